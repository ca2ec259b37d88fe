/*
 * Holds an order's class name and a non-null status, which Gson reads from the JSON key cart.
 */
package group.flowbird.mpp.model.productOrder

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShoppingOrderJson(
    @SerializedName("class") val className: String?,
    @SerializedName("cart") var status: String
) : Parcelable
