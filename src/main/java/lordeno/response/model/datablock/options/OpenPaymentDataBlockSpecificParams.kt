/*
 * Exposes five card fields of an open-payment block as nullable strings, each read from the JSON
 * key of the same name.
 */
package lordeno.response.model.datablock.options

internal class OpenPaymentDataBlockSpecificParams(jsonData: String? = null) : DataBlockSpecificParams(jsonData) {
    fun getMaskedPAN(): String? = getString("maskedPAN")
    fun getLastFourDigitPAN(): String? = getString("lastFourDigitPAN")
    fun getCardName(): String? = getString("cardName")
    fun getExpiryDate(): String? = getString("expiryDate")
    fun getStatus(): String? = getString("status")
}
