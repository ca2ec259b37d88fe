/*
 * Wraps the stop result of a parking order and holds only its stop timestamp as JSON.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class MppParkingOrderStopInformation(jsonData :String?=null):TicketingResponseData(jsonData){
    val stopTimeStamp:String? get() = getString("timestamp")
    constructor(
        stopTimeStamp :String ?= null,
        confirmed:Boolean = true
    ):this(
        buildJsonObject {
            // Written under "timestamp", the key that stopTimeStamp reads; a null value becomes
            // JSON null.
            put("timestamp",stopTimeStamp)
        }.toString()
    )
}
