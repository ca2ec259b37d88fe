/*
 * Label with an optional value, parcelable for Android components.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BillingAnnotation(
    val label: String,
    val value: String?
) : Parcelable
