/*
 * Exposes a stored credit card's display details and the data a web view needs for card actions.
 * Plain fields are strings, and the "data" sub-object is wrapped as WebViewLoadData.
 */
package lordeno.response.model.options

import lordeno.response.json.TicketingResponseData

class CreditCardOption(
    jsonData: String
) : Options(jsonData) {

    val cardExpiryDate: String?
        get() = getString("cardExpiryDate")

    val cardLastDigits: String?
        get() = getString("cardLastDigits")

    val cardName: String?
        get() = getString("cardName")

    val label: String?
        get() = getString("label")

    val matchUrl: String?
        get() = getString("matchUrl")

    val type: String?
        get() = getString("type")

    /**
     * Built anew from the "data" sub-object on each access.
     */
    val webViewLoadData: WebViewLoadData?
        get() = getDataObject("data") { WebViewLoadData(it) }

    /**
     * Read from the "webview" key rather than a key named after the property.
     */
    val webViewUrl: String?
        get() = getString("webview")

    /**
     * Holds the two redirection fields found inside the card's "data" object.
     */
    class WebViewLoadData(
        jsonData: String? = null
    ) : TicketingResponseData(jsonData) {

        val redirectionData: String?
            get() = getString("redirectionData")

        val redirectionVersion: String?
            get() = getString("redirectionVersion")
    }
}
