/*
 * Groups facilities, cars and payment accounts; paymentAccount is read from the JSON key
 * "paymentMethod" and may be null.
 */
package group.flowbird.mpp.model.pojo.searchFields

import com.google.gson.annotations.SerializedName

data class Data(
    val parkFacility: List<ParkFacility>,
    val car: List<Car>,
    @SerializedName(value = "paymentMethod")
    val paymentAccount: List<PaymentAccount>?
)
