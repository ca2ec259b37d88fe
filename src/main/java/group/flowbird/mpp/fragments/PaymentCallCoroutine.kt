package group.flowbird.mpp.fragments

import retrofit2.Response

/**
 * Suspending wrapper that forwards the flag to getOrderConfirmationCall and returns its Response.
 */
internal suspend fun paymentCallCoroutine(abstractFragmentInstance: AbstractSummaryFragment, isFirstCallOrRetry: Boolean): Response<Any> {
    return abstractFragmentInstance.getOrderConfirmationCall(isFirstCallOrRetry)
}
