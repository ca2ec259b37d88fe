/*
 * Requests more time on the bike ride of a bought product. execute reads the product's id and
 * operator id, then calls requestExtendTime with the station id and optional user location as
 * context. The answer only needs an ok result, after which success receives true. Failures from
 * the id lookup, from the connection, or a result that is not ok all reach the same error
 * callback.
 */
package lordeno.request.command.extendtime

import lordeno.connection.TicketingConnection
import lordeno.request.command.KEY_STATION_ID
import lordeno.request.command.KEY_USER_LOCATION
import lordeno.request.command.contextOptionalParams
import lordeno.request.command.idToJson
import lordeno.request.command.toJson
import lordeno.request.model.UserLocation
import lordeno.response.ErrorMsg
import lordeno.response.json.successIfResponseResultOkOrError
import lordeno.response.model.Station
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.getIdAndOperatorIdOrRiseAnError

/**
 * Asks for more time on the ongoing bike ride of the product, from the station; success gets
 * true once the server accepted it.
 */
class BikeExtendTimeRequestCommand(
    private val product: BoughtProduct,
    private val station: Station,
    private val userLocation: UserLocation?,
    private val success: (Boolean) -> Unit,
    private val error: (ErrorMsg) -> Unit
) {

    internal fun execute(connection: TicketingConnection) {
        product.getIdAndOperatorIdOrRiseAnError({ dataBlockId, dataBlockOperatorId ->
            connection.requestExtendTime(
                dataBlockId,
                dataBlockOperatorId,
                contextOptionalParams(KEY_STATION_ID to station.idToJson(), KEY_USER_LOCATION to userLocation.toJson()),
                { response -> response.successIfResponseResultOkOrError({ success(true) }, error) },
                error
            )
        }, error)
    }
}
