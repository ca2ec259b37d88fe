package group.flowbird.mpp.parking.data.dataSource.remote.allOptions

import com.google.gson.annotations.SerializedName

/**
 * Holds Product Name, Product Label, Duration etc
 */
data class ProductsRemote(
    @SerializedName("productName") val productName: String,
    @SerializedName("productLabel")  val productLabel : String,
    @SerializedName("duration") val duration : String,
    @SerializedName("amount")val amount: String,
    @SerializedName("taxAmount") val taxAmount: String?,
    @SerializedName("taxRate") val taxRate: String?,
    @SerializedName("currency")val currency: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("startTime")val startTime: String,
    @SerializedName("endTime")val endTime: String
)
