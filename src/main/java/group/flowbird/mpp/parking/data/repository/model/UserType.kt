/*
 * Holds one user type's settings and products as a parcelable recycler row, and turns its stored
 * period end time string into a zoned offset date-time.
 */
package group.flowbird.mpp.parking.data.repository.model

import android.os.Parcelable
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, so nested
 * TariffGeneralInfo and Product values must be parcelable too.
 */
@Parcelize
data class UserType(
    val id: String,
    val label: String,
    val category: String?,
    val wordingKeyPrefix: String?,
    val specificPeriodEndTime: String?,
    val isNoOrderAllowed: Boolean,
    val isRequestDetails: Boolean,
    val isPermitExisting: Boolean,
    val expirationDate: String?,
    val isTicketQueuingApplied: Boolean,
    val orderClass: String?,
    val isCodesServiceActive: Boolean,
    val isAutoRenewalActive: Boolean,
    val isFpsActive: Boolean,
    val fpsAmount: String,
    val isPayByAdvanceMaxTimeExceeded: Boolean,
    val payByAdvanceMaxTime: String?,
    val isPayByAdvanceActive: Boolean,
    val isEndTimeExpertModeActive: Boolean,
    val endTimeExpertModeMax: String?,
    val tariffGeneralInfo: TariffGeneralInfo,
    val forcedRotationNextOpenTime: String?,
    val products: List<Product>,
) : Parcelable, AbstractRecyclerViewFragment.RecyclerItemEntity {
    /**
     * Rows count as unchanged when id and label match; changes to products or flags are not
     * checked here.
     */
    override fun <T> contentsTheSame(newItem: T): Boolean {
        // Precondition: newItem must be a UserType, or this cast throws ClassCastException.
        val type = newItem as UserType
        return this.id == type.id && this.label == type.label
    }

    fun getSpecificPeriodEndTime(zoneId: ZoneId): OffsetDateTime? {
        // The stored string is parsed first and treated as UTC by the next step.
        val dateTime = getDateFromString(specificPeriodEndTime)
        // Gives null whenever parsing yields null; otherwise utcToOffset shifts the time into
        // zoneId.
        return if (dateTime != null)
            utcToOffset(dateTime, zoneId)
        else
            null
    }
}
