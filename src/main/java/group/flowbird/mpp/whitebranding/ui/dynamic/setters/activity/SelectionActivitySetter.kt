/*
 * Runs the base status bar and container step, then applies the action bar background and title
 * colour, then sets the container background colour through an explicit lookup.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class SelectionActivitySetter : ActivityWithActionBarUiParamsSetter() {

    override fun setParams(activity: AppCompatActivity, uiParams: UiParams) {
        super.setParams(activity, uiParams)
        setUpActionBarParams(activity, uiParams)
        activity.findViewById<View>(R.id.container)?.apply {
            setBackgroundColorForView(this, uiParams.mainBGColor)
        }
    }
}
