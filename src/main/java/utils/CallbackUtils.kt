/*
 * Helpers that adapt ticketing connection callbacks to a caller's typed success and error
 * callbacks.
 */
package utils

import lordeno.response.ErrorMsg
import lordeno.response.json.successIfResponseResultOkOrError
import lordeno.response.model.Product

/**
 * Hands an error reported by the ticketing connection on to the caller's error callback.
 */
fun doLambdaError(errorMsg: ErrorMsg, error: (ErrorMsg) -> Unit) {
    error(errorMsg)
}

/**
 * Builds the success callback of a ticketing call: a response whose result is ok is parsed by
 * parser and given to success; an error result, or a response without data, goes to error.
 */
fun <T> successStringInput(
    callName: String,
    success: (T) -> Unit,
    error: (ErrorMsg) -> Unit,
    parser: (String) -> T?
): (String) -> Unit = { response ->
    response.successIfResponseResultOkOrError(
        {
            // A parser that returns null counts as no data, so success never receives null;
            // callName starts the message, e.g. "Request code: response has no data".
            parser(response)?.let(success)
                ?: error(ErrorMsg.EmptyResponse("$callName: response has no data"))
        },
        error
    )
}

/**
 * Reads the type, third party adapter id and operator id of the first filter product and passes
 * them to onData; when one of them is missing, onMissingField gets its name instead.
 */
fun getDataForProposalsFilter(
    filterProducts: List<Product>,
    onData: (type: String, thirdPartyAdapterId: String, operatorId: String) -> Unit,
    onMissingField: (fieldName: String) -> Unit
) {
    // Only the first product is read, so an empty list reports "type" as missing. Fields are
    // checked in the order type, adapter id, operator id, and only the first missing one is named.
    val product = filterProducts.firstOrNull()
    val type = product?.type ?: return onMissingField("type")
    val adapterId = product.thirdPartyAdapterId ?: return onMissingField("thirdPartyAdapterId")
    val operatorId = product.operatorId ?: return onMissingField("operatorId")
    onData(type, adapterId, operatorId)
}
