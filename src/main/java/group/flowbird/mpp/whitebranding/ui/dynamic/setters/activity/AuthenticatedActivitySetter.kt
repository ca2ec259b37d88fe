/*
 * Styles screens that use content_frame instead of container for the background, then the action
 * bar, then the status bar colour.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class AuthenticatedActivitySetter : ActivityWithActionBarUiParamsSetter() {

    /**
     * super is not called, so the base container step never runs here; setColorForStatusBar
     * supplies the status bar colour instead.
     */
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.findViewById<View>(R.id.content_frame)?.let { setBackgroundColorForView(it, uiParams.mainBGColor) }
        setUpActionBarParams(activity, uiParams)
        setColorForStatusBar(activity, uiParams)
    }
}
