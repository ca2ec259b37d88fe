package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.Parameters

/**
 * The manager of the data of the payment by mean system.
 */
class LordeNoPaymentMeanSystem : TicketingResponseData
{
	/**
	 * The constructor of this manager.
	 * @param jsonAsString The payment mean system information encoded with a JSON format.
	 */
	constructor(jsonAsString: String? = null) : super(jsonAsString)

	// An absent "psp" gives null, which maps to UNDEFINED.
	private fun readPspCode(): String? = getString("psp")

	/**
	 * The services list which is a list of lordeNoServiceInfo.
	 * @see getList
	 */
	val services: List<LordeNoServiceInfo>
		get() = getList("services", ::LordeNoServiceInfo)

	/**
	 * The title of this instance that is composed by the labels of all lordeNo ticketingServices.
	 */
	val title : String
		get() = services.joinToString { it.getLabel() ?: "" }

	/**
	 * Whether the system corresponds to an MPP payment service.
	 * @see pspType
	 */
	val isMpp : Boolean
		get() = pspType == EasytTickServicesPsp.MPP

	/**
	 * The list of parameters of this payment mean system.
	 * @see getList
	 */
	val parameters: List<Parameters>
		get() = getList("parameters", ::Parameters)

	/**
	 * retrieves the LordeNoPaymentMeanActions object from the "actions" array in a JSON file
	 */
	val actions: List<LordeNoPaymentMeanActions>
		get() = if (isMpp)
			// An MPP system always allows all three actions and ignores any "actions" array; other
			// systems use the array, or an empty list when it is missing.
			listOf(LordeNoPaymentMeanActions.ADD, LordeNoPaymentMeanActions.UPDATE, LordeNoPaymentMeanActions.DELETE)
		else getArray("actions")?.toActionList() ?: listOf()

	/**
	 * The psp type of the system.
	 */
	val pspType: EasytTickServicesPsp
		get() {
			// Recomputed on each read, so isMpp and actions follow the current "psp" value.
			return getServicesPspEnumType(readPspCode())
		}
}
