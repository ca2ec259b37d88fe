/*
 * Holds the pay parameters that the backend returns for a confirmed WeChat order.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the lowercase JSON key in its annotation, and buildPayReq copies
 * every field onto a PayReq.
 */
data class WeChatPayResult(
        @SerializedName("appid") val appID: String,
        @SerializedName("noncestr") val nonceString: String,
        @SerializedName("package") val packageValue: String,
        @SerializedName("partnerid") val partnerId: String,
        @SerializedName("prepayid") val prepayId: String,
        @SerializedName("sign") val sign: String,
        @SerializedName("timestamp") val timestamp: String
) {
    /**
     * Prints every field in declaration order under its Kotlin name.
     */
    override fun toString(): String {
        return "WechatPayResult(appID='$appID', nonceString='$nonceString', packageValue='$packageValue', partnerId='$partnerId', prepayId='$prepayId', sign='$sign', timestamp='$timestamp')"
    }
}
