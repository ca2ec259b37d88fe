/*
 * Patches the customer with the given ID using a body built from the login type; the Void response
 * leaves only the status to check.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class PatchMigratedCustomer(
    private val customerId: String,
    private val logInType: LoginActivity.LogInType
) {
    suspend operator fun invoke(): Response<Void> = Rest.patchCustomer(customerId, PatchReqModel.initPatchForMigratedSSOUser(logInType))
}
