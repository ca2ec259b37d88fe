package group.flowbird.mpp.helpers

import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.ONE_HOUR_IN_MILLIS
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.utils.utcToTimeZone
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.util.Date
import java.util.TimeZone

/**
 * A helper class for managing time picker dialogs with timezone support.
 *
 * Handles time calculations in UTC and adjusts times based on the event's timezone.
 * Provides callbacks for time changes and validation.
 *
 * @property timeListener Listener for time change events and validation.
 * @property event The event associated with this time picker.
 * @property startTimeUTC Start time in UTC.
 * @property endTimeUTC End time in UTC.
 * @property timeZone Timezone for converting times (defaults to the system's timezone).
 * @property uiParams UI parameters providing the default reservation duration.
 *
 * Functionality:
 * - Converts times between UTC and the event's timezone.
 * - Validates time ranges and adjusts start/end times as needed.
 * - Notifies listeners of time changes or invalid selections.
 * - Provides methods to set start/end times and show date/time pickers.
 *
 * Interfaces:
 * - `OnTimeSelectedListener`: Callback for time updates and validation.
 */
class TimePikerDialogHelper(
    private val timeListener: OnTimeSelectedListener,
    private var event: Event?,
    private var startTimeUTC: Date,
    private var endTimeUTC: Date,
    timeZone: TimeZone = TimeZone.getDefault(),
    private val uiParams: UiParams
) {
    /**
     * Replaced by setEvent with the event's own timezone, or the device default when the event has
     * none; every zoned value passed to the listener is computed with it.
     */
    var timeZone: TimeZone = timeZone
        private set

    // Widens the range to one hour before the event start and one hour after the event end
    private fun setEventRangeWithMargin(startEventUTC: Long, endEventUTC: Long) {
        // One hour in milliseconds, so an event from 10:00 to 12:00 UTC becomes a range from 09:00
        // to 13:00.
        val margin = 3600000L
        startTimeUTC = Date(startEventUTC - margin)
        endTimeUTC = Date(endEventUTC + margin)
        timeListener.onTimeChanged(
            startTimeUTC,
            startTimeUTC.utcToTimeZone(timeZone),
            endTimeUTC,
            endTimeUTC.utcToTimeZone(timeZone),
        )
    }

    /**
     * Takes a UTC date, shifts it into the current timezone and passes it through the zoned
     * overload, which converts it back to UTC.
     */
    fun setEndTime(endDateUTC: Date) {
        val endDateZoned = endDateUTC.utcToTimeZone(timeZone)
        setEndTime(endDateZoned.time)
    }

    fun setEvent(event: Event?) {
        this.event = event
        val eventTimezone = event?.timezone
        // The timezone string is not validated here; the event's start and end are not re-applied,
        // so callers set the times again after changing the event.
        this.timeZone = if (eventTimezone != null) {
            TimeZone.getTimeZone(eventTimezone)
        } else {
            TimeZone.getDefault()
        }
    }

    fun setStartTime(startDateUTC: Date) {
        val startDateZoned = startDateUTC.utcToTimeZone(timeZone)
        setStartTime(startDateZoned.time)
    }

    fun showDateTimePicker(
        fragmentManager: FragmentManager,
        initTimeUTC: Date,
        onDateTimePicked: (selectedDateTime: Long) -> Unit
    ) {
        // The dialog works in zoned wall-clock time, so the picker opens at the local time of the
        // current timezone rather than at raw UTC.
        val initTimeZoned = initTimeUTC.utcToTimeZone(timeZone)

        val dialog =
            DateTimePickerDialog(
                callback =
                object : DateTimePickerDialog.DateTimePickerCallback {
                    override fun onDateTimePicked(timestamp: Long?) {
                        // A null timestamp leaves the callback uncalled.
                        timestamp?.let { onDateTimePicked(it) }
                    }
                },
                currentTimeStamp = initTimeZoned.time
            )
        dialog.show(fragmentManager, DateTimePickerDialog::class.java.name)
    }

    fun setEndTime(timestampZoned: Long) {
        val endTimeZoned = Date(timestampZoned)
        val endTimeUtcFromZoned = endTimeZoned.toUTC(timeZone)
        // Silently return in case endTimeUTC < startTimeUTC
        if (startTimeUTC.time > endTimeUtcFromZoned.time) {
            return
        }
        endTimeUTC = endTimeUtcFromZoned

        // With an event, an end before the event starts resets the range around the event and
        // reports no parking; an unparsable event start notifies nothing at all.
        event?.let { event ->
            DateUtils.getDateFromString(event.startTime)?.let { eventStart ->
                if (eventStart.after(endTimeUTC)) {
                    DateUtils.getDateFromString(event.endTime)?.let { eventEnd ->
                        setEventRangeWithMargin(eventStart.time, eventEnd.time)
                    }
                    // Called even when the event end cannot be parsed and the range was left
                    // unchanged.
                    timeListener.onNoParkingAvailable()
                } else {
                    timeListener.onTimeChanged(
                        startTimeUTC,
                        startTimeUTC.utcToTimeZone(timeZone),
                        endTimeUTC,
                        endTimeUTC.utcToTimeZone(timeZone),
                    )
                }
            }
        }
            ?: run {
                // Without an event, an end less than 30 minutes after the start is replaced by
                // start plus the default duration in hours, for example 2 hours gives start plus
                // 7,200,000 ms.
                if (endTimeUTC.time < (startTimeUTC.time + 1800000)) {
                    // This mutates the Date instance in place, so any holder of the same
                    // endTimeUTC object sees the change.
                    endTimeUTC.time = startTimeUTC.time + (uiParams.reservationDefaultDuration * ONE_HOUR_IN_MILLIS)
                }
                timeListener.onTimeChanged(
                    startTimeUTC,
                    startTimeUTC.utcToTimeZone(timeZone),
                    endTimeUTC,
                    endTimeUTC.utcToTimeZone(timeZone),
                )
            }
    }

    /**
     * The start is never earlier than the current time; a past pick is clamped to now.
     */
    fun setStartTime(timestampZoned: Long) {
        val now = Date()
        val currentTimeUTC = now.toUTC()
        val pickedStartTimeZoned = Date(timestampZoned)
        val pickedStartTimeUtc = pickedStartTimeZoned.toUTC(timeZone)
        startTimeUTC = if (currentTimeUTC.time > pickedStartTimeUtc.time) currentTimeUTC else pickedStartTimeUtc

        event?.let { event ->
            DateUtils.getDateFromString(event.endTime)?.let { eventEnd ->
                if (startTimeUTC.after(eventEnd)) {
                    DateUtils.getDateFromString(event.startTime)?.let { eventStart ->
                        setEventRangeWithMargin(eventStart.time, eventEnd.time)
                    }
                    timeListener.onNoParkingAvailable()
                } else {
                    timeListener.onTimeChanged(
                        startTimeUTC,
                        startTimeUTC.utcToTimeZone(timeZone),
                        endTimeUTC,
                        endTimeUTC.utcToTimeZone(timeZone),
                    )
                }
            }
        }
            ?: run {
                // Unlike setEndTime, only an end strictly before the start is corrected; an equal
                // or very short range is kept.
                if (startTimeUTC.after(endTimeUTC)) {
                    endTimeUTC.time = startTimeUTC.time + (uiParams.reservationDefaultDuration * ONE_HOUR_IN_MILLIS)
                }
                timeListener.onTimeChanged(
                    startTimeUTC,
                    startTimeUTC.utcToTimeZone(timeZone),
                    endTimeUTC,
                    endTimeUTC.utcToTimeZone(timeZone),
                )
            }
    }

    interface OnTimeSelectedListener {
        fun onTimeChanged(
            startDateUtc: Date,
            startDateWithTimeZone: Date,
            endDateUtc: Date,
            endDateWithTimeZone: Date
        )

        fun onNoParkingAvailable()
    }
}
