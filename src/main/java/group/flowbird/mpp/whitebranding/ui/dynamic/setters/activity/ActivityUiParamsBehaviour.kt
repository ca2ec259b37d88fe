/*
 * Contract for every per-screen setter: apply UiParams colours to an activity.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity

import androidx.appcompat.app.AppCompatActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

interface ActivityUiParamsBehaviour {
    fun setParams(activity: AppCompatActivity, uiParams: UiParams)
}
