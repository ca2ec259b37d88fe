/*
 * Protocol version and public key, serialized by Gson as protocolVersion and publicKey.
 */
package group.flowbird.mpp.model.googlePay.request

import com.google.gson.annotations.SerializedName

data class ParametersDirect(
    @SerializedName("protocolVersion")
    val protocolVersion: String,
    @SerializedName("publicKey")
    val publicKey: String
)
