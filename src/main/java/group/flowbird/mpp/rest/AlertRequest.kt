/*
 * Gson request body carrying optional SMS and push alerts under the JSON keys SMS and push.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

data class AlertRequest(
    @SerializedName("SMS")
    var smsAlert: SmsAlert? = null,
    @SerializedName("push")
    var pushAlert: PushAlert? = null
)
