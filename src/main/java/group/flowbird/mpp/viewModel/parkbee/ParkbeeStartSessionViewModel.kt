/*
 * Starts a parking session by confirming the initial order with a billing account and the start
 * flag set.
 */
package group.flowbird.mpp.viewModel.parkbee

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository
import javax.inject.Inject

class ParkbeeStartSessionViewModel @Inject constructor(
    repository: FlowbirdRepository,
    parkbeeSessionRepository: ParkbeeSessionRepository
) : BaseParkbeeViewModel(repository, parkbeeSessionRepository) {

    fun startSession() {
        // Only the first payment method is used; an empty or missing list leaves this null, so
        // nothing is sent.
        val billingAccountId = initialOrder.value?.paymentMethods?.firstOrNull()?.billingAccountId
        if (billingAccountId != null) {
            confirmParkbeeOrder(billingAccountId, true)
        }
    }
}
