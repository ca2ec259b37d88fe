/*
 * Shows a popup that cannot be cancelled, saying location is turned off and asking to enable it.
 * The callback runs only after its single OK button closes it.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Tells that the position of the device is needed (to unlock or extend a ride) and not available;
 * onClose runs when it is closed.
 */
object WarningLocationPopup {

    fun open(context: AbstractActivity, uiParams: UiParams, onClose: () -> Unit) {
        val popup = Popup(context, uiParams)
        popup.setTitle(R.string.general_location_turnoff)
        popup.setMessage(R.string.general_android_location_enable)
        // Dismisses the popup before running onClose.
        popup.setPositiveButton(R.string.general_ok) { dialog, _ ->
            dialog?.dismiss()
            onClose()
        }
        popup.setCancelable(false)
        context.displayDialog(popup)
    }
}
