/*
 * Asks the user to confirm creating a ticket when duplicates were found, and notifies the listener
 * only if they confirm.
 */
package group.flowbird.mpp.dialogs

import android.content.Context
import android.content.DialogInterface

import group.flowbird.mpp.R
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class DuplicateTicketDialog(context: Context, val onSubmitListener: OnSubmitDuplicateTicketListener,uiParams:UiParams) : Popup(context,uiParams) {

    /**
     * Lets callers pass a plain lambda, which is wrapped in a listener object.
     */
    constructor(context: Context, uiParams: UiParams, onConfirm: () -> Unit) : this(context, object : OnSubmitDuplicateTicketListener {
        override fun onSubmitDuplicateTicket() = onConfirm()
    }, uiParams)

    init {
        // Set the dialog views
        setMessage(context.getString(R.string.parkings_create_ticket_confirmation_duplicate_tickets_found))
        // The positive button carries the cancel label and only dismisses; the negative button
        // carries the affirmative label and confirms.
        setPositiveButton(R.string.general_cancel, DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) })
        setNegativeButton(R.string.parkings_create_ticket_confirmation_affirmative_button, DialogInterface.OnClickListener { dialog, which -> onConfirmClicked(dialog, which) })
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onConfirmClicked(dialog: DialogInterface, which: Int) {
        // The dialog closes before the listener runs.
        dialog.dismiss()

        onSubmitListener.onSubmitDuplicateTicket()
    }

    interface OnSubmitDuplicateTicketListener {
        fun onSubmitDuplicateTicket()
    }
}
