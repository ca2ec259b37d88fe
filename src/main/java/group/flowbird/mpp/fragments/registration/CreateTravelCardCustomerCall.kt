/*
 * Registers the view model's pending customer against a travel card number, sending that
 * customer's password as a separate argument and suspending for the reply.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response
import retrofit2.awaitResponse

class CreateTravelCardCustomerCall(private val travelCardNumber: String, private val model: RegistrationViewModel) {
  suspend operator fun invoke(): Response<CustomerModel> {
    return Rest.createTravelCardCustomer(travelCardNumber, model.newCustomer!!, model.newCustomer!!.password).awaitResponse()
  }
}
