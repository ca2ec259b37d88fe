/*
 * Opens the shared ConfirmationPopup for a first login to an account service, supplying its title,
 * message and button strings.
 */
package group.flowbird.transit.fragment.dialog

import androidx.compose.runtime.internal.StabilityInferred
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

@StabilityInferred(parameters = 1)
object RequestServiceLogin: ConfirmationPopup() {
    /**
     * The caller's showServices callback is passed to openPopup unchanged, and openPopup decides
     * the Boolean it receives.
     */
    fun open(context: AbstractActivity, uiParams: UiParams, showServices: (Boolean) -> Unit) {
        openPopup(
            context = context,
            uiParams = uiParams,
            titleId = R.string.transit_my_account_service_first_login_confirm_popup_title,
            explainId = R.string.transit_my_account_service_first_login_confirm_popup_message,
            okLabel = R.string.transit_my_account_service_first_login_confirm_popup_ok_button_label,
            cancelId = R.string.transit_my_account_service_first_login_confirm_popup_cancel_button_label,
            showServices = showServices
        )
    }
}
