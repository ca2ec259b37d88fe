/*
 * Gson and Parcelize model of one order alert: its channel, phone, email, and optional
 * confirmation and reminder settings.
 */
package group.flowbird.mpp.model.order.json

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertJson(
    @SerializedName("class") val `class`: String?,
    @SerializedName("phone") val phoneNumber: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("confirmation") val confirmation: ConfirmationJson?,
    @SerializedName("reminder") val reminder: ReminderJson?,
    @SerializedName("recurrentReminder") val recurrentReminder: RecurrentReminderJson?,
) : Parcelable {
    /** The alert channel ("sms", "push"...), which the JSON sends as "class". */
    val type: String?
        get() = `class`

    /**
     * A second alias of the backing field, so type and class_ always return the same value.
     */
    val class_: String?
        get() = `class`
}
