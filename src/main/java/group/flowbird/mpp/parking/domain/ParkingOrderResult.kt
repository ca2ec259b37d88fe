/*
 * Lists the outcomes a parking order flow can end in: a screen to navigate to, a dialog, or an
 * error to show. Object cases carry no data, while the class cases carry what the next step needs,
 * such as the Pos, vehicle, order or error wording.
 */
package group.flowbird.mpp.parking.domain

import android.location.Location
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.data.repository.model.UserType
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.time.OffsetDateTime

/**
 * Because the interface is sealed, all cases are declared here. A `when` over a result can
 * therefore be exhaustive without an else branch, and a new case must be handled wherever such a
 * `when` exists.
 */
sealed interface ParkingOrderResult {
    object OrderConfirmationStarted : ParkingOrderResult
    object EvOrderConfirmation : ParkingOrderResult
    object ParkingRefused : ParkingOrderResult
    /** The POS category offers no purchase in the app. */
    object NotSupported : ParkingOrderResult
    data class ParkingEligibility(val error: ErrorWording) : ParkingOrderResult
    /**
     * This is a plain class, not a data class, so two instances holding the same error are equal
     * only if they are the same object. The same holds for ShowValidFpsError and ShowErrorWording.
     */
    class ShowError(val parkeonApiError: ParkeonApiError) : ParkingOrderResult
    class ShowValidFpsError(val parkeonApiError: ParkeonApiError, val offsetDateTime: OffsetDateTime?): ParkingOrderResult
    data class ShowDuplicateTicketForParkingOrderConfirmationInit(
        val order: Order,
        val isForce: Boolean
    ) : ParkingOrderResult
    data class ShowDuplicateTicketFound(
        val pos: Pos,
        val vehicle: IdentifiedVehicle,
        val currentLocation: Location?,
        val isForce: Boolean
    ) : ParkingOrderResult
    object ParkingRefusedDueToForceRotation : ParkingOrderResult
    data class GoToArriveParking(val pos: Pos) : ParkingOrderResult
    object GoToVarioflexParking : ParkingOrderResult
    data class GoToSelectParkingProducts(val parkingTheme: String?) : ParkingOrderResult
    /**
     * noParkingRightsCheck defaults to false here, in GoToParkingStatusList and in
     * ShowExistingPermitFound, whereas ShowCMIDialog requires it to be passed explicitly.
     */
    data class GoToSelectParkingTimeCircular(
        val parkingTheme: String?,
        val noParkingRightsCheck: Boolean = false
    ) : ParkingOrderResult
    data class ShowCreationExpiredError(val error: ErrorWording) : ParkingOrderResult
    class ShowErrorWording(val error: ErrorWording) : ParkingOrderResult
    object GoToPayBySpaceParking : ParkingOrderResult
    data class GoToParkbeeParking(val pos: Pos) : ParkingOrderResult
    data class GoToParkingStatusList(val noParkingRightsCheck: Boolean = false) : ParkingOrderResult
    data class ShowExistingPermitFound(
        val isPermitExisting: Boolean,
        val noParkingRightsCheck: Boolean = false
    ) : ParkingOrderResult
    object ShowResidentRequired : ParkingOrderResult
    data class ShowCMIDialog(
        val isRequestDetails: Boolean,
        val userType: UserType,
        val currency: String?,
        val noParkingRightsCheck: Boolean
    ) : ParkingOrderResult
    data class ParkingMotorcycleRefused(
        val wordingKeyPrefix: String
    ) : ParkingOrderResult
}
