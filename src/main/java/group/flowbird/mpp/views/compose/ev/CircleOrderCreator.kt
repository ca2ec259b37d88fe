/*
 * Turns a slider value into an EV order and is used as a (Float) -> Unit callback. The value is
 * read as minutes, clamped to 0..120 and formatted into the shared selectedDuration state. The
 * whole-minute value is then reported through onOrderSelectedChange. Only when a vehicle is
 * identified does it ask the view model to create an order for that duration.
 */
package group.flowbird.mpp.views.compose.ev

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

internal class CircleOrderCreator(
    private val selectedDuration: MutableState<String>,
    private val onOrderSelectedChange: (Int) -> Unit,
    private val identifiedVehicle: IdentifiedVehicle?,
    private val evViewModel: EvCircularPaymentsViewModel,
    private val pos: Pos,
    private val location: Location,
    private val zone: ChargingPoint,
    private val context: Context,
    private val uiParams: UiParams
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // Upper clamp in minutes: for example, 150 is formatted as 120 minutes, which is 7200
        // seconds.
        val minutes = 120
        val duration: Float = value
        // toLong truncates after clamping, so 90.9 becomes 90 minutes, which is 5400 seconds.
        selectedDuration.value = formatMinutes(duration, minutes)
        // Reports the unclamped value truncated toward zero, so 150.7 reports 150 even though the
        // stored duration is capped at 120.
        onOrderSelectedChange(duration.toInt())
        if (identifiedVehicle != null) {
            // Reads selectedDuration after the assignment above, so the order gets the clamped
            // string.
            evViewModel.createOrder(
                pos,
                identifiedVehicle,
                location,
                selectedDuration.value,
                zone,
                context,
                uiParams
            )
        }
    }
}

/**
 * Order duration for a slider value in minutes, capped at [maxMinutes], as an ISO 8601 duration
 * (for example 90 gives "PT1H30M").
 */
internal fun formatMinutes(duration: Float, maxMinutes: Int): String =
    DateUtils.iso860DurationStringFromSeconds(duration.coerceIn(0f, maxMinutes.toFloat()).toLong() * 60)
