/*
 * Gives Braintree a PayPal client token when it asks for one. Each request launches a coroutine in
 * the given lifecycle scope, fetches the token from the backend through safeApiCall and passes it
 * to the callback. A failed call passes a translated technical-error exception instead. The
 * launched job also drives the progress bar's visibility.
 */
package group.flowbird.mpp.payment.thirdParties.paypal

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.ClientTokenProvider
import group.flowbird.mpp.R
import group.flowbird.mpp.model.card.EagleSessionRequestBody
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.ProgressBarJobUtils.manageProgressbarVisibility
import kotlinx.coroutines.launch

class PayPalTokenProvider(
    private val context: Context,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val paymentServiceProvider: PaymentServiceProvider
) : ClientTokenProvider {

    override fun getClientToken(callback: ClientTokenCallback) {
        // The fetch is tied to lifecycleCoroutineScope, so it is cancelled with that lifecycle,
        // and the callback then gets no answer.
        lifecycleCoroutineScope.launch {
            when (val result =
                BaseRepository.safeApiCall { Rest.getEaglePaypalClientToken(paymentServiceProvider) }) {
                is HttpResult.Success -> {

                    // If the body or any field down to paypalClientToken is null, the callback
                    // gets neither onSuccess nor onFailure.
                    val eaglePaypalClientToken = result.data as EagleSessionRequestBody?
                    eaglePaypalClientToken?.sessionTypeSpecificOutput?.payPalObj?.paypalClientToken?.let {
                        callback.onSuccess(it)
                    }
                }
                is HttpResult.Error -> {
                    // This result is passed to the callback as a failure.
                    callback.onFailure(Exception(DynamicViewUtils.getTranslatedText(
                        R.string.parkings_create_ticket_confirmation_card_technical_error_message_text,
                        context.getString(R.string.parkings_create_ticket_confirmation_card_technical_error_message_text)
                    )))
                }
            }
        }.manageProgressbarVisibility()
    }
}
