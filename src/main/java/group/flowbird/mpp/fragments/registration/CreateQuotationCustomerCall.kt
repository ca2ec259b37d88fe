/*
 * Sends the given customer model to the quotation-customer endpoint and returns the response,
 * whose body is a plain string.
 */
package group.flowbird.mpp.fragments.registration

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

class CreateQuotationCustomerCall(private val model: CustomerModel) {
  suspend operator fun invoke(): Response<String> {
    return Rest.createQuotationCustomer(model)
  }
}
