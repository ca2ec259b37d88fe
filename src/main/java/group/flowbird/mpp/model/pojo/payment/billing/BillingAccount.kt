/*
 * Immutable billing account record, parcelable so it can pass between Android components; data
 * holds the optional personal and setting details.
 */
package group.flowbird.mpp.model.pojo.payment.billing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BillingAccount(
    val id: Long,
    val productId: Long,
    val customerId: String,
    val externalId: String?,
    val status: String?,
    val exportStatus: String?,
    val exportMessage: String?,
    val createdAt: String?,
    val exportedAt: String?,
    val data: BillingData?
) : Parcelable
