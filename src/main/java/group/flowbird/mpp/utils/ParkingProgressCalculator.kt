/*
 * Computes what fraction of a parking period is used up from a total duration and the remaining
 * time, both taken as DateHolder seconds. The secondary constructor first converts a duration
 * string through IsoUtils.formatDate.
 */
package group.flowbird.mpp.utils

import group.flowbird.mpp.model.DateHolder

/**
 * Calculates mark for how much time was consumed from parking duration
 */
class ParkingProgressCalculator (durationDateHolder: DateHolder, remainingTimeDateHolder: DateHolder) {
    constructor(durationString: String, remainingTimeDateHolder: DateHolder) : this(IsoUtils.formatDate(durationString), remainingTimeDateHolder)

    private val durationSeconds = durationDateHolder.durationInSeconds.toFloat()
    private val remainingSeconds = remainingTimeDateHolder.durationInSeconds.toFloat()

    fun calcParkingProgress(): Float {
        // Example: 600 s total with 150 s left gives (600 - 150) / 600 = 0.75; any result below 0
        // or above 1 returns 0.
        val progress = (durationSeconds - remainingSeconds) / durationSeconds
        return if (progress < 0 || progress > 1) {
            0F
        } else progress
    }
}
