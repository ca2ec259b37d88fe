/*
 * Parcelable holder of a billing account's personal and setting details, whose annotations map can
 * be turned into a list of label and value pairs.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BillingData(
    val email: String?,
    val currency: String?,
    val givenName: String?,
    val familyName: String?,
    val favouriteCountry: String?,
    val billingAccountNumber: String?,
    val blacklistExemptActive: Boolean?,
    val parkingCredit: ParkingCredit?,
    val annotations: Map<String, String>?,
    val afterInvoiceActive: Boolean?,
    val directDebitValidationExemptActive: Boolean?,
) : Parcelable{
    /**
     * Returns null for a null or empty map, so callers never get an empty list; otherwise it
     * returns one entry per key in the map's iteration order, e.g. {"a" to "1"} gives
     * [BillingAnnotation("a", "1")].
     */
    fun annotationList(): ArrayList<BillingAnnotation>? {
        return annotations?.takeIf { it.isNotEmpty() }?.let {annotations->
            val annolst = ArrayList<BillingAnnotation>()
            annotations.keys.forEach { annoString ->
                annolst.add(BillingAnnotation(label = annoString, value = annotations[annoString]))
            }
            annolst
        }

    }
}
