/*
 * A singleton that asks the user to confirm logging out of a named service, using
 * ConfirmationPopup's openPopup and passing the answer to confirm.
 */
package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

object ConfirmLogout : ConfirmationPopup() {

    fun open(context: AbstractActivity, uiParams: UiParams, serviceName: String, confirm: (Boolean) -> Unit) {
        // Every placeholder that starts with % and runs up to the next space becomes %s, so
        // String.format can insert serviceName. For example, "Log out of %1$@ ?" becomes "Log out
        // of %s ?".
        val candidateMessage = context
            .getTranslatedString(R.string.transit_services_log_out_candidate_confirm_popup_message)
            .replace(Regex("%[^ ]+"), "%s")
        val message = String.format(candidateMessage, serviceName)
        openPopup(context, uiParams, R.string.transit_services_log_out_confirm_popup_title, message, R.string.general_disconnect) {
            confirm(it)
        }
    }

}
