/*
 * Carries the data for an extend-parking action as a JSON object. The secondary constructor writes
 * each value under a fixed key, and each getter reads its key back through getString on every
 * access, so both sides must use the same key names.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class MppParkingOrderExtendActionData(jsonData:String?=null):TicketingResponseData(jsonData){
    val orderId: String? get() = getString("orderId")
    val posUrl: String? get() = getString("posUrl")
    val userType: String? get() = getString("userType")
    val vehiclePlate: String? get() = getString("vehiclePlate")
    val startTime: String? get() = getString("startTime")
    val duration: String? get() = getString("duration")
    val parkingAmount: String? get() = getString("parkingAmount")
    val freeDuration: String? get() = getString("freeDuration")
    val paidEndTime: String? get() = getString("paidEndTime")
    val parkingTheme: String? get() = getString("parkingTheme")
    /**
     * The constructor stores this as a JSON boolean. A missing key or any text other than "true",
     * ignoring case, reads as false.
     */
    val isExtendable:Boolean get() = getString("isExtendable")?.toBoolean()?:false
    constructor(
        orderId :String?=null,
        pos :String?=null,
        userType : String?=null,
        vehiclePlate : String?=null,
        startTime : String?=null,
        duration:String?=null,
        parkingAmount : String?=null,
        freeDuration : String?=null,
        paidEndTime : String?=null,
        parkingTheme : String?=null,
        isExtendable :Boolean=false
    ):this(
        jsonData = buildJsonObject {
            // Null arguments are written as JSON null, so every key is present in the built
            // object.
            put("orderId",orderId)
            // The parameter pos is stored under "posUrl", the key that posUrl reads.
            put("posUrl",pos)
            put("userType",userType)
            put("vehiclePlate",vehiclePlate)
            put("startTime",startTime)
            put("duration",duration)
            put("parkingAmount",parkingAmount)
            put("freeDuration",freeDuration)
            put("paidEndTime",paidEndTime)
            put("parkingTheme",parkingTheme)
            put("isExtendable",isExtendable)
        }.toString()
    )
}
