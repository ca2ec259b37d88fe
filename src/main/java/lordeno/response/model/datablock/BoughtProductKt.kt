/*
 * Hands a bought product's data block id and operator id to success, or reports an empty-response
 * error.
 */
@file:JvmName("BoughtProductKt")

package lordeno.response.model.datablock

import lordeno.response.ErrorMsg

fun BoughtProduct.getIdAndOperatorIdOrRiseAnError(
	success: (String, String) -> Unit,
	error: (ErrorMsg) -> Unit
) {
	dataBlock?.let {
		it.getIdAndOperatorId({ id, operatorId ->
			if (id != null && operatorId != null) {
				success(id, operatorId)
			} else {
				error(ErrorMsg.EmptyResponse("Data block id or operator id is null"))
			}
		})
	} ?: error(ErrorMsg.EmptyResponse("Data block is null or empty"))
}
