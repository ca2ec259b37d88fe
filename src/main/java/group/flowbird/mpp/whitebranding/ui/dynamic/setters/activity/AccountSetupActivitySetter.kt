/*
 * Colours the account setup screen: the container background and the setup account link text. It
 * does not call super, so the status bar and action bar keep whatever colours they already had.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class AccountSetupActivitySetter : ActivityWithActionBarUiParamsSetter(), ActivityUiParamsBehaviour {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        activity.findViewById<View>(R.id.container)?.let {
            setBackgroundColorForView(it, uiParams.mainBGColor)
        }

        // apply makes the TextView the receiver, so this refers to the link; when the view is
        // missing, nothing happens.
        activity.findViewById<TextView>(R.id.setupAccountLink)?.apply {
            applyTextColor(this, uiParams.textActionColor)
        }
    }
}
