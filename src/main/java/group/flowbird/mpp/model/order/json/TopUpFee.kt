/*
 * Holds a top-up fee and its tax amount as nullable strings, both defaulting to empty when the
 * constructor omits them.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TopUpFee(
    @SerializedName("topUpFee")
    val topUpFee: String? = "",
    @SerializedName("topUpFeeTaxAmount")
    val topUpFeeTaxAmount: String? = ""
) : Parcelable
