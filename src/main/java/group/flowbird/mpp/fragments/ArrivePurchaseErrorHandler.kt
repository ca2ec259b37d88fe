/*
 * Turns an API error into a follow-up on the parking map fragment. The error is mapped to a
 * message resource, and that resource picks one of three paths. A duplicate-ticket error shows a
 * dialog whose confirmation restarts the arrive purchase flow with the same pos and vehicle. An
 * expired-time error resets the selected parking's times to now and retries. Any other error only
 * shows its message.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.helpers.toLatLng
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.utcToTimeZone
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

import java.util.Date
import kotlin.math.abs

class ArrivePurchaseErrorHandler(
    private val activity: AbstractActivity,
    private val fragment: ParkingMapFragment,
    private val vehicle: IdentifiedVehicle,
    private val pos: Pos
) {
    fun handleApiError(it: ParkeonApiError) {
        val errorId: Int = UserErrorProvider.getUserErrorMessageResID(it, Constants.ORDER_ERRORS)
        if (errorId == R.string.parkings_create_ticket_confirmation_duplicate_tickets_found) {
            //displaying a duplicate tickets message
            val dialog = DuplicateTicketDialog(activity, object : DuplicateTicketDialog.OnSubmitDuplicateTicketListener {
                    override fun onSubmitDuplicateTicket() {
                        fragment.initArrivePurchaseFlow(activity, pos, vehicle)
                    }
                }, fragment.uiParams)
            fragment.displayDialog(dialog)
        } else if (errorId == R.string.reservation_creation_time_expired_error_message) {
            //modifying times to be current one
            val startTime = Date()
            // One hour in milliseconds. The default reservation duration is multiplied by it, so a
            // duration of 2 puts the end time 7,200,000 ms after now.
            val hoursInMillis: Long = 3600000
            val endTime = Date(startTime.time + fragment.uiParams.reservationDefaultDuration * hoursInMillis)
            //correct dates to fit the new start
            (fragment.currentlySelectedParking as Pos).parkingData?.startTime =
                formatToServerPattern(
                    startTime.utcToTimeZone(fragment.timePikerDialogHelper.timeZone)
                )
            (fragment.currentlySelectedParking as Pos).parkingData?.endTime =
                formatToServerPattern(
                    endTime.utcToTimeZone(fragment.timePikerDialogHelper.timeZone)
                )
            // When the fragment's current start-to-end span is under thirty minutes, both picker
            // times are reset. Otherwise only the start moves, and the picker's end time stays as
            // it was.
            if (abs(fragment.startTimeUTC.time - fragment.endTimeUTC.time) < BaseParkingMapFragment.THIRTY_MINUTES_IN_MILLIS) {
                fragment.timePikerDialogHelper.setStartTime(startTime)
                fragment.timePikerDialogHelper.setEndTime(endTime)
            } else {
                fragment.timePikerDialogHelper.setStartTime(startTime)
            }
            fragment.onMapMoved(true, true, fragment.locationHelper?.lastLocation?.toLatLng())
            // The retry passes the fragment's selected parking, whose times were just rewritten,
            // not the pos given to the constructor.
            fragment.initArrivePurchaseFlow(activity, fragment.currentlySelectedParking as Pos, vehicle)
        } else {
            fragment.displayMessage(errorId)
        }
    }
}
