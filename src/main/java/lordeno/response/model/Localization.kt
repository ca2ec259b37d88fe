/*
 * Reads and writes the lat, long and address fields of the wrapped JSON as plain strings; the
 * setters take only non-null values.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

data class Localization(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    fun getLat(): String? {
        return getString("lat")
    }

    fun setLat(value: String) {
        setString("lat", value)
    }

    /**
     * Coordinates are never parsed as numbers here, so callers must convert them.
     */
    fun getLong(): String? {
        return getString("long")
    }

    fun setLong(value: String) {
        setString("long", value)
    }

    fun getAddress(): String? {
        return getString("address")
    }

    fun setAddress(value: String) {
        setString("address", value)
    }
}
