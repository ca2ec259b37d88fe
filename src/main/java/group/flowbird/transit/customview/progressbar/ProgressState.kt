/*
 * Contract for progress renderers: init sets up from full and remaining time, and updateProgress
 * redraws.
 */
package group.flowbird.transit.customview.progressbar

@Suppress("MagicNumber")
interface ProgressState {
    fun updateProgress(time: Int)

    fun init(fullTime: Int, restTime: Int)

    companion object {
         const val ZERO_STATE_TEXT = "0"
    }
}
