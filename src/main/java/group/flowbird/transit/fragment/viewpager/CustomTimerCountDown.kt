/*
 * Passes each tick to the owning CustomTimer's listener, but only while that timer is active.
 * Finishing does nothing.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.CountDownTimer

class CustomTimerCountDown(millisInFuture: Long, countDownInterval: Long, private val timer: CustomTimer ) :
    CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        if (timer.active)
            timer.onTimerListener(true)
    }
    override fun onFinish() {
    }
}
