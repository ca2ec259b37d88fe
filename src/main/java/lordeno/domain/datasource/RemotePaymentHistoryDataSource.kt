/*
 * Fetches payment summaries over an optional date range. It also fetches paged payment history,
 * optionally filtered by category. Each call reports a TicketingResult with its own error type.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.error.GetPaymentHistoryError
import lordeno.response.error.GetPaymentSummaryError
import lordeno.response.model.payment.LordeNoPaymentHistoryData
import lordeno.response.model.payment.LordeNoPaymentSummaryData

interface RemotePaymentHistoryDataSource {

    fun getPaymentSummary(
        startDate: String?,
        endDate: String?,
        result: (TicketingResult<LordeNoPaymentSummaryData, GetPaymentSummaryError>) -> Unit
    )

    /**
     * Page size and page number may be null, so a caller can leave paging unspecified.
     */
    fun getPaymentHistory(
        pageSize: Int?,
        pageNumber: Int?,
        categoryName: String?,
        result: (TicketingResult<LordeNoPaymentHistoryData, GetPaymentHistoryError>) -> Unit
    )
}
