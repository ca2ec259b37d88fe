/*
 * Runs a countdown on a ProgressBarWithText. init sets the bar's maximum to fullTime, then a
 * coroutine ticks once per second from restTime down to zero, updating the text and the progress
 * together, and finally calls decreaseIsFinished.
 */
package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.roundToMinutes
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DecreaseProgressState(private val progressBar: ProgressBarWithText) : DynamicProgressState() {

    override fun init(fullTime: Int, restTime: Int) {
        progressBar.updateDecreaseInfoText()

        var progressTime = restTime
        progressBar.setProgressMax(fullTime)

        launch {
            var progress = restTime
            coroutineScope {
                // With restTime 3 the loop runs four times, showing 3, 2, 1 and "0" one second
                // apart; a negative restTime skips the loop and finishes at once.
                while (progressTime >= 0) {
                    progressBar.setProgressText(
                        if (progressTime == 0) "0" else DateUtil.getStringDateHolder(
                            progressBar.context,
                            roundToMinutes(progressTime)
                        )
                    )
                    progressBar.setProgress(progress--)
                    progressTime -= 1
                    delay(1000)
                }

                progressBar.decreaseIsFinished()
            }
        }
    }

    override fun updateProgress(time: Int) {
        // A new time is sent back through applyState with the bar's full time, and nothing happens
        // if that is null.
        progressBar.getFullTime()?.toInt()?.let {
            progressBar.applyState(it, time)
        }
    }
}
