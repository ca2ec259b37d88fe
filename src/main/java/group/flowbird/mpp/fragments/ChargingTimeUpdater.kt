/*
 * Turns a slider percentage into a charging duration and an estimated end time, writes both
 * strings into Compose states that the fragment's UI reads, and moves the view model to the
 * maximum-duration state when the slider is full.
 */
package group.flowbird.mpp.fragments

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.formatTime
import group.flowbird.mpp.utils.getCurrentTime
import group.flowbird.mpp.views.compose.ev.ChargingStates
import java.time.format.FormatStyle
import java.util.concurrent.TimeUnit

internal class ChargingTimeUpdater(
    private val fragment: EvCircularPaymentFragment,
    private val activity: FragmentActivity,
    private val durationState: MutableState<String>,
    private val timeState: MutableState<String>,
) : Function1<Int, Unit> {
    override fun invoke(percent: Int) {
        // 100 percent corresponds to a charging duration of 120 minutes
        val chargingDurationMinutes = (percent * 120) / 100
        // Integer division truncates. For example, 50 percent gives 60 minutes, shown as 1 hour
        // and 0 minutes, and 37 percent gives 44 minutes, shown as 0 hours and 44 minutes.
        val chargingDurationHours = TimeUnit.MINUTES.toHours(chargingDurationMinutes.toLong())
        val minutes = chargingDurationMinutes % TimeUnit.HOURS.toMinutes(1)
        val duration =
            "$chargingDurationHours ${fragment.getTranslatedString(R.string.general_hour)} : $minutes ${
                fragment.getTranslatedString(
                    R.string.general_minute,
                )
            }"
        durationState.value = duration
        val timeNow = getCurrentTime(null)
        // The end time is the current time plus the duration, formatted in the short locale style.
        val timeEnd = timeNow.plusMinutes(chargingDurationMinutes.toLong())
        timeState.value = formatTime(timeEnd, null, FormatStyle.SHORT, activity)
        if (percent == 100) {
            fragment.viewModel().setChargingState(ChargingStates.MAX_DURATION)
        }
    }
}
