/*
 * Builds an AccountNotificationData from a CustomerModel, taking its offer flags, default user
 * type category and per-channel notification changes, without any REST call.
 */
package group.flowbird.mpp.repository

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData

class CustomerRepository : BaseRepository() {

    fun getNotificationsChanges(customer: CustomerModel): AccountNotificationData {
        return AccountNotificationData(
            emailSubscription = customer.mpp?.isAcceptOffersEmail ?: false,
            acceptOffersPush = customer.isAcceptOffersPush,
            defaultUserTypeCategory = customer.defaultUserTypeCategory,
            push = customer.pushNotificationsChanges,
            email = customer.emailNotificationsChanges,
            sms = customer.smsNotificationsChanges
        )
    }
}
