/*
 * Takes the "data" or "result" member of a JSON object, turns it back into JSON text and hands
 * that text to a parser. Gives null when the element is not an object or lacks the key.
 */
package lordeno.response.json

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

private fun <T : TicketingResponseData> JsonElement.readKeyedValue(key: String, resultFunction: (String) -> T?): T? =
    if (this is JsonObject && containsKey(key)) {
        get(key)?.toString()?.let(resultFunction)
    } else {
        null
    }

internal fun <T : TicketingResponseData> JsonElement.getData(parsing: ((String?) -> T?)) = readKeyedValue(DATA_KEY, parsing)

internal fun JsonElement.getResult() = readKeyedValue(RESULT_KEY) { Result(it) }
