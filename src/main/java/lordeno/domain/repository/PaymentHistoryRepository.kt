package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.error.GetPaymentHistoryError
import lordeno.response.error.GetPaymentSummaryError
import lordeno.response.model.payment.LordeNoPaymentHistoryData
import lordeno.response.model.payment.LordeNoPaymentSummaryData

interface PaymentHistoryRepository {

    /**
     * Method for getting a history of payments.
     */
    fun getPaymentHistory(
        pageSize: Int?,
        pageNumber: Int?,
        categoryName: String?,
        result: (TicketingResult<LordeNoPaymentHistoryData, GetPaymentHistoryError>) -> Unit
    )

    /**
     * Method for getting a summary of payments between startDate and endDate.
     */
    fun getPaymentSummary(
        startDate: String?,
        endDate: String?,
        result: (TicketingResult<LordeNoPaymentSummaryData, GetPaymentSummaryError>) -> Unit
    )
}
