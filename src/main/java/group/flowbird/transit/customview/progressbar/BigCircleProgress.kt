package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Progress View of the app when the progress is big
 * Will show the progress bar, the progress text, and the progress info
 */
class BigCircleProgress : CommonCircleInit(R.layout.transit_text_inside_progress) {
    private var infoTextView: MTextView? = null

    override fun inflate(context: Context, rootView: ViewGroup, uiParams: UiParams) {
        super.inflate(context, rootView, uiParams)
        // The info view is looked up only after super.inflate has added the layout to rootView;
        // before that call the lookup would return null.
        infoTextView = rootView.findViewById(R.id.progress_view_info)
    }

    /**
     * Null until inflate has run, or when the layout has no progress_view_info view.
     */
    override val infoText get() = infoTextView
}
