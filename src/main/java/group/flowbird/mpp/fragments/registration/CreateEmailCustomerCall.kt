/*
 * Sends a customer model to the REST layer to create an email customer; its password goes as a
 * separate argument.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

/**
 * Creates a new email-based customer.
 */
internal class CreateEmailCustomerCall(private val model: CustomerModel) {
    suspend operator fun invoke(): Response<CustomerModel> {
        return Rest.createEmailCustomer(model, model.password)
    }
}
