/*
 * Carries the data for a stop-parking action. The constructor writes three values into a JSON
 * object, and the getters read them back by the same keys.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class MppParkingOrderStopActionData(jsonData:String?=null):TicketingResponseData(jsonData){
    val orderId: String? get() =getString("orderId")
    /**
     * The key is "parkingTicketType", not the property name.
     */
    val parkingTicketTypeName:String? get() = getString("parkingTicketType")
    /**
     * A missing key or any text other than "true" reads as false.
     */
    val isStoppable:Boolean get() = getString("isStoppable")?.toBoolean()?:false
    constructor(
        orderId :String?=null,
        parkingTicketTypeName : String?=null,
        isStoppable:Boolean = false
    ):this(
        jsonData = buildJsonObject {
            put("orderId",orderId)
            put("parkingTicketType",parkingTicketTypeName)
            put("isStoppable",isStoppable)
        }.toString()
    )
}
