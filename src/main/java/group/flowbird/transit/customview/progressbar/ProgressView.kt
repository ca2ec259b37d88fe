/*
 * Supplies the views that ProgressBarWithText drives; each may be null, and the owner's setters
 * skip null ones. inflate builds them into rootView.
 */
package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.ViewGroup
import android.widget.ProgressBar
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

interface ProgressView {
    val progressText: MTextView?
    val infoText: MTextView?
    val progressBar: ProgressBar?

    fun inflate(
        context: Context,
        rootView: ViewGroup,
        uiParams: UiParams
    )
}
