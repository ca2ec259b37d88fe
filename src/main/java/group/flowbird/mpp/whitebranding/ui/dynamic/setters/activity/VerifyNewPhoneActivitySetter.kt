/*
 * Sets only the status bar colour for the verify new phone screen; the layout's own views keep
 * their colours.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class VerifyNewPhoneActivitySetter : ActivityWithActionBarUiParamsSetter(), ActivityUiParamsBehaviour {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        setColorForStatusBar(activity, uiParams)
    }
}
