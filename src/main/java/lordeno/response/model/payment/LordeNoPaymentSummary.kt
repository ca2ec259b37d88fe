package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.LayoutType
import lordeno.response.model.getLayoutTypeFromCode

/**
 * The wrapper class of the payment summary response data.
 */
class LordeNoPaymentSummary(jsonAsString: String? = null) : TicketingResponseData(jsonAsString) {

	/**
	* The currency of this payment summary.
	*/
	val currency: String?
		get() = getString("currency")

	/**
	 * The endDate of this payment summary.
	 */
	val endDate: String?
		get() = getString("endDate")

	/**
	 * The layout types of this payment summary.
	 */
	val layoutType: LayoutType
		get() = getLayoutTypeFromCode(getString("layoutType"))

	/**
	 * The list of lordeno payment summary categories of this payment summary.
	 * @see getList
	 */
	val paymentSummaryCategories: List<LordeNoPaymentSummaryCategory>
		get() = getList("categories", ::LordeNoPaymentSummaryCategory)

	/**
	 * The totalAmount of this payment summary.
	 */
	val totalAmount: String?
		get() = getString("totalAmount")

	/**
	 * The totalFormattedAmount of this payment summary.
	 */
	val totalFormattedAmount: String?
		get() = getString("totalFormattedAmount")

	/**
	 * The startDate of this payment summary.
	 */
	val startDate: String?
		get() = getString("startDate")
}
