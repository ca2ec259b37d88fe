/*
 * Callback contract for reacting when a reservation's start or end time changes.
 */
package group.flowbird.mpp.model.offstreet.models

import java.time.OffsetDateTime

interface ReservationTimeChangeListener {
    fun onStartTimeChanged(startTime: OffsetDateTime)
    fun onEndTimeChanged(endTime: OffsetDateTime)
}
