/*
 * Circle progress layout that runs the parent class's inflate and then looks up an info label in
 * rootView. It also calls setMovement on the progress text. infoText stays null until inflate
 * runs, so info-text updates before then do nothing.
 */
package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.transit.utils.view.setMovement

class SmallCircleProgress : CommonCircleInit(R.layout.transit_text_near_progress) {

    override var infoText: MTextView? = null
        private set

    override fun inflate(context: Context, rootView: ViewGroup, uiParams: UiParams) {
        super.inflate(context, rootView, uiParams)
        infoText = rootView.findViewById(R.id.progress_view_info)
        progressText?.setMovement()
    }
}
