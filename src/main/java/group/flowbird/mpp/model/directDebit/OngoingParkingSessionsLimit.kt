/*
 * Parcelable holder of four nullable string values; @Parcelize generates the code that writes and
 * reads the parcel.
 */
package group.flowbird.mpp.model.directDebit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OngoingParkingSessionsLimit(
    val member: String?,
    val business: String?,
    val employee: String?,
    val personal: String?
) : Parcelable
