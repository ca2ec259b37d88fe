/*
 * Fetches the available payment means and reports them, or GetPaymentMeansError, as a
 * TicketingResult callback.
 */
package lordeno.domain.datasource

import lordeno.domain.TicketingResult
import lordeno.response.error.GetPaymentMeansError
import lordeno.response.model.payment.LordeNoPaymentMeansSystemsData

interface PaymentMeansDataSource {
    fun getPaymentMeans(result: (TicketingResult<LordeNoPaymentMeansSystemsData, GetPaymentMeansError>) -> Unit)
}
