package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData

/**
 * The manager of the data of the payment mean systems.
 */
class LordeNoPaymentMeansSystemsData : TicketingResponseData {
/**
* The constructor of this manager.
* @param jsonAsString The payment means information encoded with a JSON format.
*/
constructor(jsonAsString: String? = null) : super(jsonAsString)

/**
* The list of payment mean systems.
* @see getList
*/
val paymentMeans: List<LordeNoPaymentMeanSystem>
get() = getList("paymentMeans", ::LordeNoPaymentMeanSystem)

}
