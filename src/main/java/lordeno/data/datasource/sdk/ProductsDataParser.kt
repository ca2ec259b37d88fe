package lordeno.data.datasource.sdk

import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.ProductsData

/**
 * Parser for responses containing product lists (e.g., getProposals response).
 *
 * Extracts the data part of the response and wraps it in a [ProductsData] object.
 */
internal object ProductsDataParser : Function1<String, ProductsData?> {

    /**
     * Parses a JSON response string and extracts products data.
     *
     * @param input The JSON response string.
     * @return A [ProductsData] instance containing the data, or null if the response has none.
     */
    override fun invoke(input: String): ProductsData? {
        // If the response has no data part, null is returned and no empty ProductsData is built.
        val dataRaw = input.dataAsStringFromResponse()
        // The raw data string is wrapped unparsed; reading the individual products is left to
        // ProductsData.
        return dataRaw?.let { ProductsData(it) }
    }
}
