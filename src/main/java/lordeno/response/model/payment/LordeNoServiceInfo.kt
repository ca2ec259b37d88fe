/*
 * Wraps a service description held as JSON with read-only getters; each passes one fixed key to
 * the inherited getString and returns its nullable result without conversion or validation.
 */
package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData

class LordeNoServiceInfo (jsonData: String? = null) : TicketingResponseData(jsonData) {


    fun getCategory(): String? {
        return getString("category")
    }

    fun getCode(): String? {
        return getString("code")
    }

    fun getLabel(): String? {
        return getString("label")
    }

    fun getOperatorId(): String? {
        return getString("operatorId")
    }

    fun getThirdPartyAdapterId(): String? {
        return getString("thirdPartyAdapterId")
    }

    fun getType(): String? {
        return getString("type")
    }
}
