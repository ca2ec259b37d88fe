/*
 * Shows the unlock outcome in a popup that cannot be cancelled and has a single OK button. The
 * onClose callback runs only after that button has dismissed the popup.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.Popup
import group.flowbird.transit.fragment.scanner.UnlockResult

/**
 * Tells whether the vehicle was unlocked; onClose runs when it is closed.
 */
class UnlockBikeResult {

    fun showDialog(context: AbstractActivity, result: UnlockResult, onClose: () -> Unit) {
        val popup = Popup(context, context.uiParams)
        // Any result other than SUCCESS, which today is ERROR, gets the failure title and message.
        if (result == UnlockResult.SUCCESS) {
            popup.setTitle(R.string.transit_qr_scan_unlock_confirm_popup_title)
            popup.setMessage(R.string.transit_qr_scan_unlock_confirm_popup_message)
        } else {
            popup.setTitle(R.string.transit_bought_product_qr_scan_unlock_button_fail_label)
            popup.setMessage(R.string.transit_bought_product_qr_scan_unlock_fail_popup_message)
        }
        // OK is the single button.
        popup.setPositiveButton(R.string.general_ok) { dialog, _ ->
            dialog?.dismiss()
            onClose()
        }
        popup.setCancelable(false)
        context.displayDialog(popup)
    }
}
