/*
 * Maps a parking data block's JSON onto typed objects: the main order, the ticket, the extension
 * orders and an optional stop order, each built from its own sub-object. The extend and stop
 * action data combine ticket fields with the isExtendable and isStoppable flags, which are read
 * from that same ticket object. Extension orders get their start times chained from the main
 * order's end time before they are returned.
 */
package lordeno.response.model.datablock.options

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class MppParkingSpecificParams(jsonData: String? = null) : DataBlockSpecificParams(jsonData) {
    private fun getExtensionInformationList(key: String): List<MppParkingOrderExtensionInformation> {
        return getList(key) { MppExtensionOrder(it).extensionInformation }
    }

    val ticketNumber: String?
        get() = getString("ticketNumber")

    private fun getParkingOrder(): MppParkingMainOrder {
        return getDataObject("parkingOrder") { MppParkingMainOrder(it) }
    }

    val mainParkingOrderInformation: MppParkingMainOrderInformation get() {
        return getParkingOrder().mppParkingMainOrderInformation
    }

    /**
     * Joins plate and label with a hyphen, so plate "AB123" and label "X" give "AB123-X". A
     * missing label, or the literal text "null", gives just the plate, and a missing plate gives
     * null.
     */
    fun getVehicle(): String? {
        val vehicle = getParkingOrder().vehicle
        val plate = vehicle.plate ?: return null

        return "$plate${
            if (vehicle.label != null) {
                if (vehicle.label != "null") "-" + vehicle.label else ""
            } else {
                ""
            }
        }"
    }

    private fun getParkingTicket(): MppParkingTicketResponse {
        return getDataObject("parkingTicket") { MppParkingTicketResponse(it) }
    }

    val extensionActionData: MppParkingOrderExtendActionData
        get() {
            val parkingTicket = getParkingTicket()
            return MppParkingOrderExtendActionData(
                ticketNumber,
                parkingTicket.posUrl,
                parkingTicket.status,
                parkingTicket.vehiclePlate,
                parkingTicket.startTime,
                parkingTicket.duration,
                parkingTicket.parkingAmount,
                parkingTicket.freeDuration,
                parkingTicket.endTime,
                isExtendable = isExtendable()
            )
        }

    val stopOrderActionData: MppParkingOrderStopActionData
        get() {
            val ticket = getParkingTicket()
            return MppParkingOrderStopActionData(
                ticketNumber,
                ticket.ticketType,
                isStoppable()
            )
        }

    val extensionsOrderInformation: List<MppParkingOrderExtensionInformation> get() {
        val extensionOrderJson: JsonElement? =
            getJsonDataAsMap().get("extensionOrders")
        // The key may hold one object, which is wrapped into a one-element list, or an array. A
        // missing key gives null, which chainStartTimes turns into an empty list. Any other value,
        // JSON null included, gives an empty list.
        val extensionOrderInformationList = when (extensionOrderJson) {
            is JsonObject -> {
                arrayListOf(
                    getDataObject(
                        "extensionOrders"
                    ) { jsonObject -> MppExtensionOrder(jsonObject).extensionInformation })
            }

            is JsonArray -> getExtensionInformationList("extensionOrders")
            null -> null
            else -> emptyList()
        }
        return chainStartTimes(
            extensionOrderInformationList,
            mainParkingOrderInformation.endTime
        )
    }

    // Each extension starts when the previous order (the main one first) ends.
    private fun chainStartTimes(
        extensionOrderInformationList: List<MppParkingOrderExtensionInformation>?,
        mainTicketEndDate: String?,
    ): List<MppParkingOrderExtensionInformation> {
        var reformatEndDate = mainTicketEndDate
        val checkedExtensionOrderInformation: List<MppParkingOrderExtensionInformation> =
            extensionOrderInformationList ?: emptyList()
        for (info in checkedExtensionOrderInformation) {
            // This mutates each list item in place, so list order decides the chain: if the main
            // order ends at 10:00 and the first extension ends at 11:00, the second extension
            // starts at 11:00.
            info.setStartTime(reformatEndDate)
            reformatEndDate = info.endTime
        }
        return checkedExtensionOrderInformation
    }

    val stopOrderInformation: MppParkingOrderStopInformation? get() {
        // Checking the key first means an absent stop order yields null instead of calling
        // getDataObject.
        return if (getJsonDataAsMap().containsKey("stopOrder")) {
            getDataObject("stopOrder") { MppStopOrder(it) }.getStopInformation()
        } else null
    }

    fun getLocation(): String {
        val ticket = getParkingTicket()
        // Gives "posLabel, city", for example "Lot A, Lyon", or only the city when there is no
        // label.
        return (ticket.posLabel?.plus(", ") ?: "") + ticket.city
    }

    fun isExtendable(): Boolean {
        // A missing flag counts as false, and toBoolean accepts only "true" in any letter case.
        val extendableString = getParkingTicket().getString("isExtendable")
        return extendableString?.toBoolean() ?: false
    }

    fun isStoppable(): Boolean {
        val stoppableString = getParkingTicket().getString("isStoppable")
        return stoppableString?.toBoolean() ?: false
    }
}
