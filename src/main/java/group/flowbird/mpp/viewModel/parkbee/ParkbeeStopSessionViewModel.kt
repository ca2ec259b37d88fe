/*
 * Stops a parking session by confirming the initial order at the selected door, with no billing
 * account and the start flag false.
 */
package group.flowbird.mpp.viewModel.parkbee

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository
import javax.inject.Inject

class ParkbeeStopSessionViewModel @Inject constructor(
    repository: FlowbirdRepository,
    parkbeeSessionRepository: ParkbeeSessionRepository
) : BaseParkbeeViewModel(repository, parkbeeSessionRepository) {

    fun stopSession() {
        confirmParkbeeOrder()
    }
}
