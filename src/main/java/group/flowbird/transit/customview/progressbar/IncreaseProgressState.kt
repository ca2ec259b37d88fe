/*
 * Runs a count-up on a ProgressBarWithText. The bar is set full at fullTime and stays there, while
 * a coroutine shows the elapsed time once per second, starting from restTime.
 */
package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.roundToMinutes
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class IncreaseProgressState(private val progressBar: ProgressBarWithText) : DynamicProgressState() {

    /**
     * Reading this before init has set it throws.
     */
    private var progressTimeText by Delegates.notNull<Int>()
    override fun init(fullTime: Int, restTime: Int) {
        // The info text changes only when restTime has already reached fullTime.
        if (restTime >= fullTime) {
            progressBar.updateIncreaseInfoText()
        }

        progressTimeText = restTime
        progressBar.setProgressMax(fullTime)
        progressBar.setProgress(fullTime)

        launch {
            coroutineScope {
                // This loop never exits on its own.
                while (true) {
                    progressBar.setProgressText(
                        DateUtil.getStringDateHolder(
                            progressBar.context,
                            roundToMinutes(progressTimeText)
                        )
                    )
                    progressTimeText++
                    delay(1000)
                }
            }
        }
    }

    override fun updateProgress(time: Int) {
        // This only replaces the counter, and the loop shows the new value on its next tick.
        progressTimeText = time
    }
}
