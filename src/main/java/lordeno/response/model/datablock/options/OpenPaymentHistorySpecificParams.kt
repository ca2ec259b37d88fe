/*
 * Reads a journey's taps, each built from its own JSON element, along with the integer journey id
 * and the passenger number.
 */
package lordeno.response.model.datablock.options

import lordeno.response.model.openpayment.OpenPaymentTap

internal class OpenPaymentHistorySpecificParams(jsonData: String? = null) : DataBlockSpecificParams(jsonData) {
    fun getTaps(): List<OpenPaymentTap> = getList("taps") { OpenPaymentTap(it) }
    fun getJourneyId(): Int? = getInt("journeyId")
    fun getPassengerNumber(): String? = getString("passengerNumber")

}
