/*
 * Immutable, parcelable pair of nullable productId and batch strings.
 */
package group.flowbird.mpp.model.directDebit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ZuoraModel(
    val productId: String?,
    val batch: String?
) : Parcelable
