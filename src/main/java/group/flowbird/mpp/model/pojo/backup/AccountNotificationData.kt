/*
 * Turns notification settings into a flat list of op/path/value patch entries aimed at the
 * customer's /mpp fields. getPatchData is the only public entry point. It appends entries for
 * push, then email, then SMS, skipping any channel that is null. It then adds the two offer flags
 * and the default category. The channel builders read the supplied CustomerModel only to choose
 * between REPLACE and ADD, never copying its values into the output. The integer delay fields are
 * rendered as ISO 8601 duration text.
 */
package group.flowbird.mpp.model.pojo.backup

import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.PatchOperation

/**
 * Push, email and sms are optional: a null channel adds no entries, while the offer flags and the
 * category entry are always emitted.
 */
data class AccountNotificationData(
    val emailSubscription: Boolean,
    val acceptOffersPush: Boolean,
    val defaultUserTypeCategory: String?,
    val push: ChannelNotificationData?,
    val email: ChannelNotificationData?,
    val sms: ChannelNotificationData?
) {
    /**
     * The category is added when one is chosen and removed when there is none.
     */
    private fun getCategoryPatchOperation(defaultUserTypeCategory: String?): String =
        if (defaultUserTypeCategory != null) PatchOperation.ADD.toString() else PatchOperation.REMOVE.toString()

    /**
     * Builds six email entries. The two flags are always REPLACE, while the delay and recurrence
     * entries take their operation from getPatchOperation on the customer's matching current
     * value.
     */
    private fun getEmailDataBatchList(
        emailData: ChannelNotificationData,
        defaultCustomer: CustomerModel
    ): List<PatchReqModel> {
        val batchList = mutableListOf<PatchReqModel>()
        // The flag is sent as the text "true" or "false".
        batchList.add(
            PatchReqModel(
                PatchOperation.REPLACE.toString(),
                "/mpp/isReminderEmail",
                emailData.isReminder.toString()
            )
        )
        batchList.add(
            PatchReqModel(
                PatchOperation.REPLACE.toString(),
                "/mpp/isConfirmationEmail",
                emailData.isConfirmation.toString()
            )
        )
        // An hourlyMinutesDelay of 30 yields "PT30M". The entry is REPLACE only if the customer
        // already has reminderDelayHourlyEmail, otherwise ADD.
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.reminderDelayHourlyEmail),
                "/mpp/reminderDelayHourlyEmail",
                "PT" + emailData.hourlyMinutesDelay + 'M'
            )
        )
        // Days 2 and hours 5 give "P2DT5H". Here Char plus String yields a String, so the leading
        // 'P' is concatenated rather than added as a character code.
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.reminderDelayLongTermEmail),
                "/mpp/reminderDelayLongTermEmail",
                'P' + emailData.longTermDaysDelay.toString() + "DT" + emailData.longTermHoursDelay.toString() + 'H'
            )
        )
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.isReminderRecurrentEmail),
                "/mpp/isReminderRecurrentEmail",
                emailData.isRecurrentReminder
            )
        )
        // Hours and minutes are both written even when zero, so 0 and 15 give "PT0H15M".
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.reminderRecurrentHourlyEmail),
                "/mpp/reminderRecurrentHourlyEmail",
                "PT" + emailData.recurrentHourlyHours.toString() + 'H' + emailData.recurrentHourlyMinutes.toString() + 'M'
            )
        )
        return batchList
    }

    /**
     * Chooses REPLACE when the customer already holds a value for that field and ADD when it is
     * null, so a missing field is created rather than replaced.
     */
    private fun getPatchOperation(obj: Any?): String {
        return if (obj != null) PatchOperation.REPLACE.toString() else PatchOperation.ADD.toString()
    }

    /**
     * Same layout as the email builder but with five entries: push has no confirmation entry, so
     * isConfirmation is never read for this channel.
     */
    private fun getPushDataBatchList(
        pushData: ChannelNotificationData,
        defaultCustomer: CustomerModel
    ): List<PatchReqModel> {
        val batchList = mutableListOf<PatchReqModel>()
        batchList.add(
            PatchReqModel(
                PatchOperation.REPLACE.toString(),
                "/mpp/isReminderPush",
                pushData.isReminder.toString()
            )
        )
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.reminderDelayHourlyPush),
                "/mpp/reminderDelayHourlyPush",
                "PT" + pushData.hourlyMinutesDelay + 'M'
            )
        )
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.reminderDelayLongTermPush),
                "/mpp/reminderDelayLongTermPush",
                'P' + pushData.longTermDaysDelay.toString() + "DT" + pushData.longTermHoursDelay.toString() + 'H'
            )
        )
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.isReminderRecurrentPush),
                "/mpp/isReminderRecurrentPush",
                pushData.isRecurrentReminder
            )
        )
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.reminderRecurrentHourlyPush),
                "/mpp/reminderRecurrentHourlyPush",
                "PT" + pushData.recurrentHourlyHours.toString() + 'H' + pushData.recurrentHourlyMinutes.toString() + 'M'
            )
        )
        return batchList
    }

    /**
     * Six entries like the email builder, except that the confirmation flag is written to
     * isAckAfterPaymentsSMS.
     */
    private fun getSMSDataBatchList(
        smsData: ChannelNotificationData,
        defaultCustomer: CustomerModel
    ): List<PatchReqModel> {
        val batchList = mutableListOf<PatchReqModel>()
        batchList.add(
            PatchReqModel(
                PatchOperation.REPLACE.toString(),
                "/mpp/isReminderSMS",
                smsData.isReminder.toString()
            )
        )
        batchList.add(
            PatchReqModel(
                PatchOperation.REPLACE.toString(),
                "/mpp/isAckAfterPaymentsSMS",
                smsData.isConfirmation.toString()
            )
        )
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.reminderDelayHourlySMS),
                "/mpp/reminderDelayHourlySMS",
                "PT" + smsData.hourlyMinutesDelay + 'M'
            )
        )
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.reminderDelayLongTermSMS),
                "/mpp/reminderDelayLongTermSMS",
                'P' + smsData.longTermDaysDelay.toString() + "DT" + smsData.longTermHoursDelay.toString() + 'H'
            )
        )
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.isReminderRecurrentSMS),
                "/mpp/isReminderRecurrentSMS",
                smsData.isRecurrentReminder
            )
        )
        batchList.add(
            PatchReqModel(
                getPatchOperation(defaultCustomer.reminderRecurrentHourlySMS),
                "/mpp/reminderRecurrentHourlySMS",
                "PT" + smsData.recurrentHourlyHours.toString() + 'H' + smsData.recurrentHourlyMinutes.toString() + 'M'
            )
        )
        return batchList
    }

    /**
     * The customer only decides ADD versus REPLACE per field. With all three channels present the
     * list holds 5 push, 6 email, 6 SMS and 3 trailing entries, 20 in all. With no channels it
     * holds just the 3 trailing ones.
     */
    fun getPatchData(customer: CustomerModel): List<PatchReqModel> {
        val batchList = mutableListOf<PatchReqModel>()
        push?.let { batchList.addAll(getPushDataBatchList(it, customer)) }
        email?.let { batchList.addAll(getEmailDataBatchList(it, customer)) }
        sms?.let { batchList.addAll(getSMSDataBatchList(it, customer)) }
        batchList.add(
            PatchReqModel(
                PatchOperation.REPLACE.toString(),
                "/mpp/isAcceptOffersEmail",
                emailSubscription.toString()
            )
        )
        batchList.add(
            PatchReqModel(
                PatchOperation.REPLACE.toString(),
                "/mpp/isAcceptOffersPush",
                acceptOffersPush.toString()
            )
        )
        // With no category the entry is a REMOVE, and its value falls back to an empty string.
        batchList.add(
            PatchReqModel(
                getCategoryPatchOperation(defaultUserTypeCategory),
                "/mpp/defaultUserTypeCategory",
                defaultUserTypeCategory ?: ""
            )
        )
        return batchList
    }
}
