package lordeno.response.model.payment

import lordeno.response.json.TicketingResponseData

class LordeNoPaymentSummaryData(jsonData: String? = null) : TicketingResponseData(jsonData) {
    /**
     * Wraps the nested "paymentSummary" object in an LordeNoPaymentSummary.
     */
    fun getPaymentSummary(): LordeNoPaymentSummary {
        return getDataObject("paymentSummary") {
            LordeNoPaymentSummary(it)
        }
    }
}
