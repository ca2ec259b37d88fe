/*
 * Sets the customer's fine flag active on the server and mirrors it on the local customer model
 * only after a successful patch; an error result is handed to the confirmation fragment.
 */
package group.flowbird.mpp.fragments.confirmation

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest

internal suspend fun activateFineFlagCoroutine(
    customer: CustomerModel,
    fragment: BaseConfirmationFragment
) {
    val httpResponse = BaseRepository.safeApiCall {
        Rest.patchCustomer(
            customer.login,
            PatchReqModel.initSetFineActiveFlag(true)
        )
    }
    if (httpResponse is HttpResult.Success) {
        customer.updateIsFineActiveFlag(true)
    } else if (httpResponse is HttpResult.Error) {
        fragment.onUnSuccessResponse(httpResponse.parkeonApiError)
    }
}
