/*
 * Opens the shared confirmation popup with the transfer title, description and button label. The
 * caller's callback gets true to go on with the transfer and false on cancel.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Asks to confirm the transfer of the tickets of a Transfolio account to this app.
 */
object TransferConfirmDialog : ConfirmationPopup() {

    /**
     * The explainId overload is used here, so the description is the translated string of that
     * resource.
     */
    fun open(context: AbstractActivity, uiParams: UiParams, confirm: (Boolean) -> Unit) {
        openPopup(
            context = context,
            uiParams = uiParams,
            titleId = R.string.transit_services_transfolio_transfer_title,
            explainId = R.string.transit_services_transfolio_transfer_description,
            okLabel = R.string.transit_services_transfolio_transfer_button_title,
            cancelId = R.string.general_cancel,
            showServices = confirm
        )
    }
}
