/*
 * Holds a customer's reminder and notification preferences as read from JSON by Gson, with each
 * property tied to its JSON key through @SerializedName. Boolean flags and the SMS phone number
 * are exposed as they arrive. The eight reminder-delay values are kept as private raw strings and
 * reached only through getters that convert them to DateHolder with IsoUtils.formatDate.
 */
package group.flowbird.mpp.model.customer

import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.utils.IsoUtils

data class MppReminderModelJson(
    @SerializedName("isAckAfterPaymentsSMS")
    val isAckAfterPaymentsSMS: Boolean,
    @SerializedName("isReminderSMS")
    val isReminderSMS: Boolean,
    @SerializedName("isReminderPush")
    val isReminderPush: Boolean,
    @SerializedName("isReminderEmail")
    val isReminderEmail: Boolean,
    @SerializedName("phoneSMS")
    val phoneSMS: String?,
    @SerializedName("isAcceptOffersSMS")
    val isAcceptOffersSMS: Boolean,
    @SerializedName("isAcceptOffersEmail")
    val isAcceptOffersEmail: Boolean,
    @SerializedName("isAcceptOffersPush")
    val isAcceptOffersPush: Boolean,
    @SerializedName("isConfirmationEmail")
    val isConfirmationEmail: Boolean,
    @SerializedName("isExternalTicketNotification")
    val isExternalTicketNotification: Boolean,
    @SerializedName("reminderDelayHourly")
    private val reminderDelayHourlyRaw: String,
    @SerializedName("reminderDelayLongTerm")
    private val reminderDelayLongTermRaw: String,
    @SerializedName("reminderDelayHourlySMS")
    private val reminderDelayHourlySMSRaw: String,
    @SerializedName("reminderDelayHourlyPush")
    private val reminderDelayHourlyPushRaw: String,
    @SerializedName("reminderDelayHourlyEmail")
    private val reminderDelayHourlyEmailRaw: String,
    @SerializedName("reminderDelayLongTermSMS")
    private val reminderDelayLongTermSMSRaw: String,
    @SerializedName("reminderDelayLongTermPush")
    private val reminderDelayLongTermPushRaw: String,
    @SerializedName("reminderDelayLongTermEmail")
    private val reminderDelayLongTermEmailRaw: String
) {
    // The getter has no backing field, so IsoUtils.formatDate runs again on every read; callers
    // that read a delay repeatedly can keep the result.
    val reminderDelayHourly: DateHolder
    get() =  IsoUtils.formatDate(reminderDelayHourlyRaw)
    val reminderDelayLongTerm: DateHolder
        get() = IsoUtils.formatDate(reminderDelayLongTermRaw)
    val reminderDelayHourlySMS: DateHolder
        get() = IsoUtils.formatDate(reminderDelayHourlySMSRaw)
    val reminderDelayHourlyPush: DateHolder
        get() = IsoUtils.formatDate(reminderDelayHourlyPushRaw)
    val reminderDelayHourlyEmail: DateHolder
        get() = IsoUtils.formatDate(reminderDelayHourlyEmailRaw)
    val reminderDelayLongTermSMS: DateHolder
        get() = IsoUtils.formatDate(reminderDelayLongTermSMSRaw)
    val reminderDelayLongTermPush: DateHolder
        get() = IsoUtils.formatDate(reminderDelayLongTermPushRaw)
    // Each delay follows the same pattern, so adding a delay needs both a Raw constructor property
    // with its JSON key and a getter like these.
    val reminderDelayLongTermEmail: DateHolder
        get() = IsoUtils.formatDate(reminderDelayLongTermEmailRaw)
}
