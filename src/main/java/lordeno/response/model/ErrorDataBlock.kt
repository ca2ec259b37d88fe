/*
 * Wraps one error entry and classifies it. The adapter id, the operator id and the status in the
 * nested data object together decide whether the entry is an expired token for one of two specific
 * providers.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.options.MppTokenExpired
import lordeno.response.model.options.PBSCTokenExpired
import lordeno.response.model.options.TokenExpiredType

class ErrorDataBlock(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val code: String? get() = getString("code")
    val data: ErrorData get() = getDataObject("data") { ErrorData(it) }
    val message: String? get() = getString("message")
    val operatorId: String? get() = getString("operatorId")
    val thirdPartyAdapterId: String? get() = getString("thirdPartyAdapterId")

    /**
     * A type is returned only when the adapter id, the operator id and a 401 status all match. For
     * example, ext-parking-mpp with MPP and status 403 gives null.
     */
    val tokenExpiredType: TokenExpiredType?
        get() = when {
            thirdPartyAdapterId == "ext-pbsc" && operatorId == "PBSC" && isUnauthorized() -> PBSCTokenExpired()
            thirdPartyAdapterId == "ext-parking-mpp" && operatorId == "MPP" && isUnauthorized() -> MppTokenExpired()
            else -> null
        }

    internal fun isUnauthorized(): Boolean = data.status == 401

}
