@file:JvmName("LordeNoPaymentMeanSystemKt")

package lordeno.response.model.payment

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * A function that converts a list of JsonElement in a list of LordeNoPaymentMeansAction.
 */
internal fun JsonArray.toActionList(): List<LordeNoPaymentMeanActions> = map { getPaymentMeansActionsEnumType(it.jsonPrimitive.content) }

/**
 * A function that converts a String to a PaymentMeansActions enum.
 */
fun getPaymentMeansActionsEnumType(text: String?): LordeNoPaymentMeanActions
{
	// Matching is case-sensitive; null, "add" or any unknown code becomes UNDEFINED, so an unknown
	// action never throws.
	return when (text)
	{
		"ADD" -> LordeNoPaymentMeanActions.ADD
		"UPDATE" -> LordeNoPaymentMeanActions.UPDATE
		"DELETE" -> LordeNoPaymentMeanActions.DELETE
		else -> LordeNoPaymentMeanActions.UNDEFINED
	}
}

/**
 * A function that converts a String to a ServicesPsp enum.
 */
fun getServicesPspEnumType(text: String?): EasytTickServicesPsp
{
	// The codes differ in case: "MPP" is all capitals while "Mercanet" is mixed, so "MERCANET" or
	// "mpp" maps to UNDEFINED.
	return when (text)
	{
		"MPP" -> EasytTickServicesPsp.MPP
		"Mercanet" -> EasytTickServicesPsp.MERCANET
		else -> EasytTickServicesPsp.UNDEFINED
	}
}
