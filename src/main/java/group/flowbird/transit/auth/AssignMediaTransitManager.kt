/*
 * Attaches a media to a customer and pushes the changed customer to the server through Rest,
 * returning the most up-to-date model available.
 */
package group.flowbird.transit.auth

import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.CustomerMedia
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.addMedia
import group.flowbird.mpp.model.customer.isMediaAlreadyAdded
import group.flowbird.mpp.rest.Rest
import javax.inject.Inject

class AssignMediaTransitManager @Inject constructor() {

    private suspend fun addMediaAndUpdate(
        rest: Rest,
        customerModel: CustomerModel,
        credentialsKeeper: CredentialsKeeper,
        assignMediaData: AssignMediaData,
    ): CustomerModel {
        // A null mediaClass defaults to "mobilePhone"; mediaId and operatorId pass through even
        // when null.
        val media = CustomerMedia(
            mediaClass = assignMediaData.mediaClass ?: "mobilePhone",
            mediaId = assignMediaData.mediaId,
            operatorId = assignMediaData.operatorId,
        )

        // When the media is already present, both the local change and the server call are skipped
        // and the model comes back unchanged.
        if (!customerModel.isMediaAlreadyAdded(media)) {
            customerModel.addMedia(media)
            // The server's model wins when it returns one. On null, the locally modified
            // customerModel, which already holds the new media, is returned instead.
            rest.updateCustomerModel(customerModel, credentialsKeeper)?.let {
                return it
            }
        }
        return customerModel
    }

    suspend fun assignMediaToCustomer(
        assignMediaData: AssignMediaData,
        customerModel: CustomerModel,
        credentialsKeeper: CredentialsKeeper,
    ): CustomerModel = addMediaAndUpdate(Rest, customerModel, credentialsKeeper, assignMediaData)
}
