/*
 * Requests the unlock codes of a bought product at a station. execute first reads the product's id
 * and operator id, and only with both does it call requestCode, sending the station id and
 * optional user location as context. The string answer passes through successStringInput, whose
 * parser reads the data array and wraps each element's text as an UnlockCode. The same error
 * callback receives failures from the id lookup, from the connection and from the answer.
 */
package lordeno.request.command.codes

import lordeno.connection.TicketingConnection
import lordeno.request.command.KEY_STATION_ID
import lordeno.request.command.KEY_USER_LOCATION
import lordeno.request.command.contextOptionalParams
import lordeno.request.command.idToJson
import lordeno.request.command.toJson
import lordeno.request.model.UserLocation
import lordeno.response.ErrorMsg
import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.json.jsonArrayAsStringToList
import lordeno.response.model.Station
import lordeno.response.model.bike.UnlockCode
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.getIdAndOperatorIdOrRiseAnError
import utils.successStringInput

/**
 * Asks for the codes that unlock the bought product at the station; success gets the codes the
 * server gave, possibly none.
 */
class UnlockCodeRequestCommand(
    private val boughtProduct: BoughtProduct,
    private val station: Station,
    private val userLocation_: UserLocation? = null,
    private val success: (List<UnlockCode>) -> Unit,
    private val error: (ErrorMsg) -> Unit
) {

    internal fun execute(connection: TicketingConnection) {
        // The request is only made inside the first lambda, which receives the product's id and
        // operator id; the other outcome goes to error without any call to the connection.
        boughtProduct.getIdAndOperatorIdOrRiseAnError({ dataBlockId, dataBlockOperatorId ->
            connection.requestCode(
                dataBlockId,
                dataBlockOperatorId,
                contextOptionalParams(KEY_STATION_ID to station.idToJson(), KEY_USER_LOCATION to userLocation_.toJson()),
                successStringInput("Request code", success, error) { response ->
                    response.dataAsStringFromResponse()?.jsonArrayAsStringToList { UnlockCode(it.toString()) }
                },
                error
            )
        }, error)
    }
}
