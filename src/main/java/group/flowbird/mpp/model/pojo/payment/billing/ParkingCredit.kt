package group.flowbird.mpp.model.pojo.payment.billing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * ParkingCredit class use for maintained the parking credit data.
 *
 * @param issuedAmount:String?, stores the issued amount
 * @param consumedAmount:String?, stores the consumed amount
 * @param remainingAmount:String?, stores the remaining amount
 */

@Parcelize
data class ParkingCredit(
    val issuedAmount: String?,
    val consumedAmount: String?,
    val remainingAmount: String?
) : Parcelable
