/*
 * Fetches the payment service provider for one provider id through BaseRepository.safeApiCall and
 * turns the result into callbacks. On success it builds a provider with PaymentProviderFactory and
 * passes it to the PSP callback, and on error it sends the API error to onError.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.card.PaymentProviderFactory
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

internal class FetchPaymentProviderAction(
    private val callback: AbstractSummaryFragment.PSPCallback,
    private val onError: (ParkeonApiError) -> Unit,
    private val serviceProviderId: String,
    private val activity: AbstractActivity,
) {
    suspend operator fun invoke() {
        when (val res = BaseRepository.safeApiCall {
            Rest.getPaymentServiceProvider(serviceProviderId)
        }) {
            is HttpResult.Success -> {
                // A success with no body still calls the callback, passing null.
                val psp = res.data?.let { PaymentProviderFactory.create(activity, it) }
                callback.call(psp)
            }

            is HttpResult.Error -> {
                onError(res.parkeonApiError)
            }
        }
    }
}
