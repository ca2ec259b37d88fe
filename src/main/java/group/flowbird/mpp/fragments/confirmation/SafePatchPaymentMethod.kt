/*
 * Patches the payment method with the given id, sending smooth-payment update flags, wrapped in
 * BaseRepository.safeApiCall.
 */
package group.flowbird.mpp.fragments.confirmation

import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.Rest

internal suspend fun safePatchPaymentMethod(id: String) {
    BaseRepository.safeApiCall {
        Rest.patchPaymentMethod(id, PatchReqModel.initSmoothPaymentUpdateFlags())
    }
}
