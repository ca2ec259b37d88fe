/*
 * Sets the status bar colour and the container background, without using the inherited tab layout
 * or action bar helpers.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class WhooshRegistrationActivitySetter : ActivityWithTabLayoutUiParamsSetter() {
    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        setStatusBarColor(activity, uiParams.statusBarColor)

        activity.findViewById<View>(R.id.container)?.let {
            setBackgroundColorForView(it, uiParams.mainBGColor)
        }
    }
}
