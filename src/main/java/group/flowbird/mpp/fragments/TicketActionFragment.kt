/*
 * Base for fragments that can ask the server to stop a ticket. A subclass stores that request in
 * orderStopCall, and both response handlers compare each call against it. A successful
 * OrderConfirmationJson is saved in the account repository before the app moves to
 * StopTicketSummaryFragment.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.UserErrorProvider
import retrofit2.Call
import retrofit2.Response

abstract class TicketActionFragment : HeaderAbstractFragment() {

    /**
     * The handlers compare incoming calls to this field with ==, so it must hold the call that was
     * actually enqueued.
     */
    var orderStopCall: Call<OrderConfirmationJson>? = null

    /**
     * Tracks the event only while attached to a context, then stores the current time as the
     * stop-ticket start time before opening the summary.
     */
    private fun goToStopTicketSummary() {
        context?.let {
            trackEvent(
                getString(R.string.stats_category_feature),
                getString(R.string.stats_action_request),
                getString(R.string.stats_label_ticket_stop),
            )
        }
        (activity?.applicationContext as? ApplicationParkeon)?.setRememberStopTicketStartTime(
            System.currentTimeMillis())
        screenManager?.goToFragment(
            StopTicketSummaryFragment::class.java.canonicalName,
            null,
            false,
        )
    }

    override fun onSuccessResponse(
        call: Call<Any>,
        successResponse: Response<Any>,
    ) {
        super.onSuccessResponse(call, successResponse)

        // Both checks must pass; a stop call with any other body type leaves the progress dialog
        // in place.
        if (call == orderStopCall && successResponse.body() is OrderConfirmationJson) {
            hideProgressDialog()

            val orderConfirmation = successResponse.body() as OrderConfirmationJson
            repository.accountRepository.setOrderConfirmation(orderConfirmation)
            goToStopTicketSummary()
        }
    }

    override fun onUnSuccessResponse(
        call: Call<Any>,
        unSuccessResponse: Response<Any>,
    ) {
        if (call == orderStopCall) {
            // Closes the progress dialog, then shows the error message from UserErrorProvider,
            // which is given STOP_ORDER_ERROR for this response.
            hideProgressDialog()
            displayMessage(UserErrorProvider.getUserErrorMessageResID(unSuccessResponse, Constants.STOP_ORDER_ERROR))
        } else {
            // For any other call, the alert is dismissed before the base class handles the
            // failure.
            dismissAlertDialog()
            super.onUnSuccessResponse(call, unSuccessResponse)
        }
    }
}
