/*
 * Sets only the status bar colour and the container background for the main screen, and leaves the
 * action bar untouched. The result matches the inherited base setParams.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class MainActivitySetter : ActivityWithActionBarUiParamsSetter(),
    ActivityUiParamsBehaviour {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        setColorForStatusBar(activity, uiParams)
        activity.findViewById<View>(R.id.container)?.let {
            setBackgroundColorForView(it, uiParams.mainBGColor)
        }
    }
}
