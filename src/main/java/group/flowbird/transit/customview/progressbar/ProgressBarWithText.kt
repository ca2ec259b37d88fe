/*
 * A FrameLayout that hosts a pluggable ProgressView and hands progress drawing to a ProgressState
 * chosen from a full time and a remaining time. initProgress inflates the view once and then calls
 * applyState. applyState cancels any running dynamic state, picks a new state and initialises it.
 * States call back into the internal setters to change the bar max, progress, label and info text.
 * setOnCallbackFull must be called before decreaseIsFinished runs, because timeIsFinished is
 * lateinit.
 */
package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

@Suppress("TooManyFunctions", "MagicNumber")
class ProgressBarWithText(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private lateinit var timeIsFinished: (Boolean) -> Unit
    private lateinit var progressView: ProgressView
    private lateinit var state: ProgressState

    /**
     * Hides the info text and then reports completion with true; it throws if setOnCallbackFull
     * was never called.
     */
    internal fun decreaseIsFinished() {
        removeInfoText()
        timeIsFinished.invoke(true)
    }

    private fun cancelDynamicState() {
        // The guard lets this run before the first applyState and when a never-initialised view is
        // detached.
        if (::state.isInitialized) {
            state.run {
                if (this is DynamicProgressState) {
                    cancel()
                }
            }
        }
    }

    internal fun updateIncreaseInfoText() {
        progressView.infoText?.text =
            context.getString(R.string.transit_bought_product_detail_time_elapsed_screen_label)
    }

    internal fun updateDecreaseInfoText() {
        progressView.infoText?.text =
            context.getString(R.string.transit_bought_product_activated_product_list_label)
    }

    fun setOnCallbackFull(callback: (Boolean) -> Unit) {
        timeIsFinished = callback
    }

    internal fun removeInfoText() {
        progressView.infoText?.visibility = View.GONE
    }

    /**
     * Needs a state already set by applyState.
     */
    internal fun updateProgress(restTime: Int) {
        state.updateProgress(restTime)
    }

    internal fun setProgressText(text: String) {
        progressView.progressText?.text = text
    }

    internal fun setProgressMax(maxValue: Int) {
        progressView.progressBar?.max = maxValue
    }

    /**
     * The bar max doubles as the stored full time; it is null without a progress bar, which turns
     * StaticProgressState.updateProgress into a no-op.
     */
    internal fun getFullTime(): Int? {
        return progressView.progressBar?.max
    }

    internal fun setProgress(number: Int) {
        progressView.progressBar?.progress = number
    }

    private fun inflateProgressView(progressView: ProgressView, uiParams: UiParams) {
        // Only the first ProgressView is kept; later calls with another view or other uiParams are
        // ignored.
        if (!::progressView.isInitialized) {
            this.progressView = progressView
            this.progressView.inflate(context, this, uiParams)
        }
    }

    private fun chooseState(
        fullTime: Int,
        restTime: Int,
        needToRefresh: Boolean?
    ): ProgressState {
        return when {
            // A null needToRefresh is treated like true and falls through to a dynamic state.
            needToRefresh == false -> obtainStaticState()
            // For example, full 60 and rest 90 gives the increasing state, while full 60 with rest
            // 60 or 30 gives the decreasing one.
            restTime > fullTime -> IncreaseProgressState(this)
            fullTime >= restTime -> DecreaseProgressState(this)
            else -> obtainStaticState()
        }
    }

    // Reuses the current static state if there is one
    private fun obtainStaticState(): ProgressState =
        if (::state.isInitialized && state is StaticProgressState) state else StaticProgressState(this)

    internal fun applyState(
        fullTime: Int,
        restTime: Int,
        needToRefresh: Boolean? = true
    ) {
        // The previous dynamic state is cancelled before it is replaced and no longer referenced.
        cancelDynamicState()
        state = chooseState(fullTime, restTime, needToRefresh)
        state.init(fullTime, restTime)
    }

    fun initProgress(
        progressView: ProgressView,
        uiParams: UiParams,
        fullTime: Int,
        restProgressTime: Int,
        needToRefresh: Boolean? = true
    ) {
        inflateProgressView(progressView, uiParams)
        applyState(fullTime, restProgressTime, needToRefresh)
    }

    /**
     * Cancels a dynamic state once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelDynamicState()
    }
}
