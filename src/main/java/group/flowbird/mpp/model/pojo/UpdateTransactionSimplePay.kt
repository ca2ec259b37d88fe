/*
 * Holds psp, trademark and orderId strings, which Gson maps to JSON keys of the same names.
 */
package group.flowbird.mpp.model.pojo

import com.google.gson.annotations.SerializedName

class UpdateTransactionSimplePay(
    @SerializedName("psp")
    val psp: String,
    @SerializedName("trademark")
    val trademark: String,
    @SerializedName("orderId")
    val orderId: String)
