/*
 * Styles the new password screen through its tab strip and container, without touching the status
 * bar or action bar.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class NewPasswordActivitySetter : ActivityWithTabLayoutUiParamsSetter() {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        // The tab layout receives the navigation bar gradient only when the gradient is enabled;
        // otherwise its background stays as the layout defined it, because setUpTabLayout is not
        // called.
        if (uiParams.navBarGradientEnabled) {
            activity.findViewById<View>(R.id.tabLayout)?.background = UiParamsSetter.getLinearGradientDrawable(
                uiParams.navBarGradientFirstColor, uiParams.navBarGradientSecondColor)
        }
        activity.findViewById<View>(R.id.container)?.let {
            setBackgroundColorForView(it, uiParams.mainBGColor)
        }
    }
}
