/*
 * Parcelable redirect URL with its payment account uid, where only bankName can be reassigned
 * after construction.
 */
package group.flowbird.mpp.model.directDebit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IBanRedirect(
    val redirectUrl: String?,
    val paymentAccountUid: String?,
    var bankName: String?
) : Parcelable
