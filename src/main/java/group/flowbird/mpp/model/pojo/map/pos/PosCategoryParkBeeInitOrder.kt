package group.flowbird.mpp.model.pojo.map.pos

import android.location.Location
import androidx.lifecycle.LifecycleOwner
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderCreate
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderVehicle
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/**
 * inits a parkbee order
 *
 * @param activity : the activity on which the init action is called, used to display errors.
 * @param doOnComplete : a method triggered on completion of the parkbee order initialization.
 * @param pos : pos on which the transaction should be done.
 * @param vehicle : vehicle to use.
 * @param isForce : indicates if creation of a duplicate order is forced
 */
internal suspend fun PosCategory.PARK_BEE.runParkBeeInitOrder(
    activity: AbstractActivity,
    doOnComplete: (data: OrderConfirmationJson) -> Unit,
    pos: Pos,
    vehicle: IdentifiedVehicle,
    isForce: Boolean,
    parkBee: PosCategory.PARK_BEE,
    currentLocation: Location?,
    doOnError: ((error: ParkeonApiError?) -> Unit)?,
    lifecycleOwner: LifecycleOwner
) {
    // Network failures come back as HttpResult.Error instead of being thrown, so both outcomes
    // reach the branch below.
    val response = BaseRepository.safeApiCall {
        Rest.createParkbeeOrder(
            ParkbeeOrderCreate(
                cls = pos.category.categoryName,
                channel = "android",
                pos = pos.id,
                vehicle = ParkbeeOrderVehicle(
                    plate = vehicle.plate,
                    country = vehicle.countryPlate,
                    label = vehicle.label
                )
            ),
            pos.platform,
            isForce
        )
    }
    when (response) {
        is HttpResult.Success -> {
            // The confirmation is stored on the account repository before the callback runs, so
            // the callback can already read it there.
            activity.flowbirdRepository.accountRepository.orderConfirmation = response.data
            response.data?.let(doOnComplete)
        }
        is HttpResult.Error -> {
            //scenario of duplicate order
            val errorWordingData = response.parkeonApiError.errorWording
            // A duplicate order is recognised only by this wording message id; any other error
            // goes to the generic handler.
            if (errorWordingData?.messageId == R.string.parkings_create_ticket_confirmation_duplicate_tickets_found) {
                DuplicateTicketDialog(
                    activity,
                    object : DuplicateTicketDialog.OnSubmitDuplicateTicketListener {
                        override fun onSubmitDuplicateTicket() {
                            // Retries the same order with the force flag set to true, so the
                            // server accepts the duplicate.
                            parkBee.initOrder(
                                activity,
                                pos,
                                vehicle,
                                currentLocation,
                                doOnComplete,
                                doOnError,
                                lifecycleOwner,
                                true
                            )
                        }
                    },
                    activity.uiParams
                ).let(activity::displayDialog)
            } else {
                // doOnError is not called here; it is only forwarded to the forced retry.
                activity.onUnSuccessResponse(response.parkeonApiError)
            }
        }
    }
}
