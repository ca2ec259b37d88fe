package lordeno.domain.repository

import lordeno.domain.TicketingResult
import lordeno.response.error.GetPaymentMeansError
import lordeno.response.model.payment.LordeNoPaymentMeansSystemsData

interface PaymentMeansRepository {

    /**
     * Method to get a list of available payment means systems.
     */
    fun getPaymentMeans(
        result: (TicketingResult<LordeNoPaymentMeansSystemsData, GetPaymentMeansError>) -> Unit
    )
}
