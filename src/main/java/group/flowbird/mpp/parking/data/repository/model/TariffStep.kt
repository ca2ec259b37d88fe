/*
 * Describes one tariff step whose amount, durations and end time are kept as raw strings. It
 * parses them only when asked: the end time into an OffsetDateTime for a caller-given zone, and
 * each duration into a DateHolder through IsoUtils.
 */
package group.flowbird.mpp.parking.data.repository.model

import android.os.Parcelable
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.parcelize.Parcelize

@Parcelize
data class TariffStep(
    val amount: String,
    val duration: String,
    val paidDuration: String,
    val paidAndFreeDuration: String,
    val freeDuration: String,
    val endTime: String
) : Parcelable{

    /**
     * Yields null when getDateFromString returns null, so callers must handle an end time that
     * could not be parsed.
     */
    fun getEndTimeDate(timeZone: ZoneId): OffsetDateTime? = endTime.getDateFromString()?.utcToOffset(timeZone)

    /**
     * These are computed getters: each access runs formatDate again, and their results are not
     * parcelled.
     */
    val paidDurationDateHolder: DateHolder get() = IsoUtils.formatDate(paidDuration)
    val paidAndFreeDurationDateHolder: DateHolder get() = IsoUtils.formatDate(paidAndFreeDuration)
    val freeDurationDateHolder: DateHolder get() = IsoUtils.formatDate(freeDuration)

}
