/*
 * Reads an SSO action block's nested data items: two URLs and a list of callback parameters.
 */
package lordeno.response.model.options.block

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.jsonPrimitive
import utils.getDataItemsFromOptions

/**
 * option items model for SsoActionF DS
 */
class SsoActionBlockOption(jsonData: String) : BlockOption(jsonData) {
    private val dataItems: TicketingResponseData = getDataItemsFromOptions()
    /**
     * The lambda takes each primitive's content as text, so 42 becomes "42"; jsonPrimitive throws
     * on an object or array.
     */
    internal val callbackParams: List<String>
        get() = dataItems.getListWithParseJsonElement(
            key = "callbackParams",
            function = { it.jsonPrimitive.content }
        )

    val matchUrl: String?
        get() = dataItems.getString("redirectUrl")

    val ssoWebLink: String?
        get() = dataItems.getString("webviewUrl")
}
