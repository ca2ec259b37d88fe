/*
 * Carries parking start data, optional fine state and user types, and derives one flag from those
 * user types.
 */
package group.flowbird.mpp.parking.data.repository.model

import group.flowbird.mpp.utils.isNotNullOrBlank
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

data class ParkingOptions(
    val startTime: LocalDateTime,
    val timezone: ZoneId,
    val currency: String,
    val isValidFine: Boolean? = null,
    val fineEndTime: OffsetDateTime? = null,
    val userTypes: List<UserType>
) {

    fun forcedRotation(): Boolean {
        // An empty userTypes list yields false, and scanning stops at the first match.
        return userTypes.any {
            it.forcedRotationNextOpenTime.isNotNullOrBlank()
        }
    }
}
