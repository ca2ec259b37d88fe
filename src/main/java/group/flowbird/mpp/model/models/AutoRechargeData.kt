/*
 * Holds auto-recharge settings as a Gson-mapped, parcelable data class whose fields are all
 * mutable; paymentMethod may be omitted and then stays null.
 */
package group.flowbird.mpp.model.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoRechargeData(
        @field:SerializedName("amount")
        var amount: Double,

        @field:SerializedName("isActive")
        var isActive: Boolean,

        @field:SerializedName("paymentMethod")
        var paymentMethod: String? = null
) : Parcelable
