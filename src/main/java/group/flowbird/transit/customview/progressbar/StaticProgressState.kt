/*
 * Draws a fixed snapshot. init sets the bar max to the full time, picks the info label by
 * comparing remaining and full time, and then draws the remaining time once.
 */
package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.roundToMinutes

class StaticProgressState(private val progressBarWithText: ProgressBarWithText) : ProgressState {
    override fun init(fullTime: Int, restTime: Int) {
        with(progressBarWithText) {
            setProgressMax(fullTime)
            when {
                restTime > fullTime -> updateIncreaseInfoText()
                restTime == fullTime -> removeInfoText()
                else -> updateDecreaseInfoText()
            }
            this@StaticProgressState.updateProgress(restTime)
        }
    }

    override fun updateProgress(time: Int) {
        progressBarWithText.getFullTime()?.run {
            // Progress is clamped to the max: with max 60 and time 90 the progress is 60, while
            // the text is still built from the unclamped 90.
            progressBarWithText.setProgress(if (time <= this) time else this)
            progressBarWithText.setProgressText(
                if (time == 0) {
                    ProgressState.ZERO_STATE_TEXT
                } else {
                    DateUtil.getStringDateHolder(
                        progressBarWithText.context,
                        time.roundToMinutes()
                    )
                }
            )
        }
    }
}
