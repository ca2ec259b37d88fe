/*
 * Applies the UI colour parameters to the accept screen. It runs the inherited status bar and
 * container step, then styles the action bar, and then styles the accept button when the layout
 * has one.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class AcceptActivitySetter : ActivityWithActionBarUiParamsSetter(),
    ActivityUiParamsBehaviour {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        // super resolves to ActivityWithBackgroundUiParamsSetter.setParams, because the action bar
        // class does not override it, so the status bar colour and container background are set
        // first.
        super.setParams(activity, uiParams)
        setUpActionBarParams(activity, uiParams)
        val acceptButton = activity.findViewById<Button>(R.id.acceptButton)
        // A layout without acceptButton skips the button styling without error.
        acceptButton?.let {
            applyMainThemeButtonBackground(it, uiParams)
            applyTextColor(it, uiParams.primaryButton100)
        }
    }
}
