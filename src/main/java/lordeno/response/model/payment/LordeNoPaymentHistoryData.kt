package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData

/**
 * The manager of the data of the payment history.
 */
class LordeNoPaymentHistoryData : TicketingResponseData
{
	/**
	 * The constructor of this manager.
	 * @param jsonAsString The payment history information encoded with a JSON format.
	 */
	constructor(jsonAsString: String? = null) : super(jsonAsString)

	/**
	 * The list of paymentHistoryItem of this payment history.
	 * @see getList
	 */
	val paymentHistory: List<LordeNoPaymentHistoryItem>
		get() = getList("paymentHistory", ::LordeNoPaymentHistoryItem)

}
