/*
 * Splits a raw response string into its parsed Result and the data part as a string, and reports
 * problems through callbacks instead of throwing. Each path through the method calls one callback
 * and then returns.
 */
package lordeno.data.parser

import lordeno.domain.error.ParsingError
import lordeno.response.json.Result
import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.json.resultFromResponse

internal class ResultAndDataContentParser {
    fun parseResultAndDataContent(
        input: String?,
        onParse: (result: Result, dataContent: String?) -> Unit,
        onFailure: (error: ParsingError) -> Unit
    ) {
        if (input.isNullOrBlank()) {
            onFailure(ParsingError(EMPTY_RESPONSE_MESSAGE))
            return
        }
        val result = input.resultFromResponse()
        if (result == null) {
            onFailure(ParsingError(WRONG_STRUCTURE_MESSAGE))
            return
        }
        // The data part may be null even when a Result was found; it is passed to onParse
        // unchanged.
        val dataAsString: String? = input.dataAsStringFromResponse()
        onParse(result, dataAsString)
    }

    companion object {
        const val EMPTY_RESPONSE_MESSAGE = "Response is empty"
        const val WRONG_STRUCTURE_MESSAGE = "Response body doesn't have structure {result, data}"
    }
}
