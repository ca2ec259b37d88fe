package group.flowbird.transit.customview.progressbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

/**
 * Base [ProgressView] that inflates a circular progress layout
 */
abstract class CommonCircleInit(private val layoutRes: Int) : ProgressView {
    private var progressBarView: ProgressBar? = null
    private var progressTextView: MTextView? = null

    /**
     * Will inflate the view
     *
     * @param context the context to use
     * @param rootView the parent view
     * @param uiParams the UI params, to apply the config to the view
     */
    override fun inflate(context: Context, rootView: ViewGroup, uiParams: UiParams) {
        // The layout is attached to rootView, so the lookups below search rootView rather than a
        // returned child.
        View.inflate(context, layoutRes, rootView)
        progressBarView = rootView.findViewById(R.id.progress)
        progressTextView = rootView.findViewById(R.id.progress_text)
        // Safe-call because not every layout passed as layoutRes need contain progress_view_info;
        // the colour is applied only when it exists.
        rootView.findViewById<TextView>(R.id.progress_view_info)?.applyTextColor(uiParams.secondary100)
        progressTextView?.applyTextColor(uiParams.secondary100)
    }

    /**
     * Returns null until inflate has been called.
     */
    override val progressBar get() = progressBarView

    override val progressText get() = progressTextView
}
