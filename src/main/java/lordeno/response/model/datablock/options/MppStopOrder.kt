/*
 * Builds stop information from the inherited response's "timestamp", with the flag always set to
 * true.
 */
package lordeno.response.model.datablock.options

internal class MppStopOrder(jsonData: String? = null) : MppOrder(jsonData) {
    internal fun getStopInformation(): MppParkingOrderStopInformation {
        return MppParkingOrderStopInformation(
            response.getString("timestamp"), true
        )
    }
}
