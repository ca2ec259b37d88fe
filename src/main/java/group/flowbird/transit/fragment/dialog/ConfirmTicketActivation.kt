/*
 * Shows a popup asking the user to confirm a ticket activation, using the titles and messages in
 * texts and the colours in uiParams. The positive button reports true and the negative button
 * reports false. Back calls onBackPressedDialog and closes the popup without calling confirm.
 */
package group.flowbird.transit.fragment.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import utils.ActivationProductTextsToShow

class ConfirmTicketActivation {

    fun open(
        texts: ActivationProductTextsToShow,
        context: AbstractActivity,
        uiParams: UiParams,
        onBackPressedDialog:(() -> Unit)? = null,
        confirm: (Boolean) -> Unit
    ) {
        val popup = Popup(context, uiParams)
        popup.setTitle(texts.popUpTitle)
        popup.setMessage(texts.popUpMessage)
        popup.setPositiveButton(
            context.getTranslatedString(R.string.transit_bought_product_activate_product_confirm_popup_title)
        ) { dialog, _ ->
            dialog?.dismiss()
            confirm(true)
        }
        popup.setNegativeButton(
            context.getTranslatedString(R.string.transit_my_account_service_first_login_confirm_popup_cancel_button_label)
        ) { _, _ ->
            confirm(false)
        }

        // Back is handled here because setCancelable(false) stops back from cancelling the popup;
        // returning true consumes the key. The back key arrives twice, as down and as up. The down
        // event runs the callback and dismisses the popup. By the up event, isShowing is false, so
        // it is left unhandled.
        popup.setOnKeyListener(
            fun(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                var handled = false
                if (keyCode == KeyEvent.KEYCODE_BACK && popup.isShowing) {
                    onBackPressedDialog?.invoke()
                    popup.dismiss()
                    handled = true
                }

                return handled
            }
        )

        context.displayDialog(popup)
        // With cancelling turned off, back presses reach only the key listener above.
        popup.setCancelable(false)
    }
}
