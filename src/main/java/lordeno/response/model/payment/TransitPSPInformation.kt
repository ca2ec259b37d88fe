/*
 * Wraps transit PSP details held as JSON; each getter hands one fixed key to the inherited
 * getString and returns the nullable string unchanged, currency included.
 */
package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData

class TransitPSPInformation(jsonData: String? = null) : TicketingResponseData(jsonData) {
    fun getCode(): String? {
        return getString("code")
    }

    fun getCurrency(): String? {
        return getString("currency")
    }

    fun getParkFacilityId(): String? {
        return getString("parkFacilityId")
    }

    fun getType(): String? {
        return getString("type")
    }
}
