package lordeno.response.model.datablock.options

import lordeno.response.json.TicketingResponseData

/**
 * Base class for defining data block activation specific parameters.
 *
 * @param jsonData Optional String - JSON data string to parse
 */
sealed class DataBlockSpecificParams(jsonData: String? = null) :
    TicketingResponseData(jsonData) {
    /**
     * Defines whether we are allowed to activate a ticket immediately
     * after its purchase, without any consent from the user.
     */
    internal val isAllowToActivateAfterPayment: Boolean
        get() = ("${getString("activationAfterPurchase")}").toBoolean()

    /**
     * Defines whether we need to remind the user that he needs to present his ticket to a profile validator.
     */
    internal val isShowProfileValidationMessage: Boolean
        get() = ("${getString("profileValidationMessage")}").toBoolean()
}
