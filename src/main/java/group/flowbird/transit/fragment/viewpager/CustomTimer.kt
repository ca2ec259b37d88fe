/*
 * Fires onTimerListener(true) once per interval for as long as the timer is active, using an
 * underlying CountDownTimer that starts at construction. Because active starts false, nothing
 * fires until startTimer is called. The lifecycle observer stops the timer on pause, and on resume
 * it fires the listener at once and restarts the timer only if it had been stopped. Destroy
 * cancels the countdown. The flags only gate the callbacks, so the countdown keeps ticking while
 * the timer is paused.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.CountDownTimer
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

@StabilityInferred(parameters = 0)
class CustomTimer(millisInFuture: Long= Long.MAX_VALUE, countDownInterval: Long = 1000, lifecycle: Lifecycle, val onTimerListener: (Boolean) -> Unit) {


    /**
     * Only stopTimer sets this, so resume restarts a timer that was stopped but not one that was
     * never started.
     */
    private var wasStopped = false
    private var running: Boolean = false
     /**
      * Read by CustomTimerCountDown on every tick.
      */
     internal var active: Boolean = false

    private fun createTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer {
        return CustomTimerCountDown(millisInFuture, countDownInterval ,this)
    }

    init {
        val countDownTimer = createTimer(millisInFuture, countDownInterval).start()

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                countDownTimer.cancel()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                if (running)
                    stopTimer()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                if (wasStopped) {
                    onTimerListener(true)
                    startTimer()
                }
            }
        })
    }

    fun startTimer() {
        active = true
        running = true
        wasStopped = false
    }

    fun stopTimer() {
        active = false
        running = false
        wasStopped = true
    }
}
