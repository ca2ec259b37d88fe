/*
 * Holds a duration as a type code plus a value, both stored as strings, with setters that write
 * under the same keys the getters read.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.model.options.DurationOption

class Duration(val jsonData: String? = null) : TicketingResponseData(jsonData) {

    val type: String? get() = getString("type")
    val durationValue: String? get() = getString("value")

    val durationType: DurationOption.DurationType get() = DurationOption.DurationType.Factory.getType(type)

    fun setDurationValue(value: String) {
        setString("value", value)
    }

    fun setType(value: String) {
        setString("type", value)
    }
}
