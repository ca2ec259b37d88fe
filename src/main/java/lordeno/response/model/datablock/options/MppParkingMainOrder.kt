/*
 * Reads a main parking order: the timing and amount fields come from the inherited response
 * object, and the vehicle comes from the request object.
 */
package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

class MppParkingMainOrder(jsonData:String?=null):MppOrder(jsonData){
    internal val mppParkingMainOrderInformation:MppParkingMainOrderInformation
        get() {
            val data: TicketingResponseData = response
            // The response's "totalAmount" fills price, and formattedPrice is always passed as
            // null here.
            return MppParkingMainOrderInformation(
                data.getString("startTime"),
                data.getString("endTime"),
                data.getString("duration"),
                null,
                data.getString("totalAmount"),
                data.getString("currency")
            )
        }
    /**
     * A new Vehicle is built on each read.
     */
    internal val vehicle: Vehicle
        get() = request.getDataObject("vehicle"){
            Vehicle(it)
        }
}
