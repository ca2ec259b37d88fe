/*
 * Declares the parking screen's contract. Callers start a parking flow from a Pos, from a
 * duplicate ticket or from an existing Order, then adjust options. They observe order results,
 * available and selected options, and API errors as Flows.
 */
package group.flowbird.mpp.parking.presentation

import android.location.Location
import group.flowbird.mpp.model.customer.UserTypeCategory
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

interface ParkingViewModelDelegate {
    val parkingOrderResult: Flow<ParkingOrderResult>
    val parkingOptions: Flow<ParkingOptions>

    val selectedParkingOptions: Flow<ParkingOptions>

    val requestError: Flow<ParkeonApiError>

    fun setUserTypeCategory(category: UserTypeCategory)

    fun initParking(
        pos: Pos,
        vehicle: IdentifiedVehicle?,
        currentLocation: Location?,
        isForce: Boolean = false
    )

    /**
     * Unlike initParking, the vehicle here must not be null, and isForce defaults to true instead
     * of false.
     */
    fun initDuplicateTicketParking(
        pos: Pos,
        vehicle: IdentifiedVehicle,
        currentLocation: Location?,
        isForce: Boolean = true
    )

    fun initParkingOrderConfirmation(
        order: Order,
        isForce: Boolean = false,
        noParkingRightsCheck: Boolean = false
    )

    /**
     * noParkingRightsCheck has no default, so every caller must pass it; startTime and space are
     * optional strings.
     */
    fun initParkingBySpace(
        order: Order,
        startTime: String? = null,
        space: String? = null,
        noParkingRightsCheck: Boolean
    )

    fun handleParkingOptions(
        isForce: Boolean = false,
        noParkingRightsCheck: Boolean = false,
        pos: Pos? = null
    )

    /**
     * startTime is nullable, so implementations must handle a missing time.
     */
    fun updateParkingOptions(
        startTime: LocalDateTime?,
        noParkingRightsCheck: Boolean = false
    )
}
