/*
 * Colours the container background first and the status bar second. It skips the action bar
 * styling, even though it inherits from the action bar setter.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class MessageSentActivitySetter : ActivityWithActionBarUiParamsSetter() {
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.findViewById<View>(R.id.container)?.let { setBackgroundColorForView(it, uiParams.mainBGColor) }
        setStatusBarColor(activity, uiParams.statusBarColor)
    }
}
