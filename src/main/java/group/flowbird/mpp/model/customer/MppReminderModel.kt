/*
 * Holds a customer's reminder, offer and notification preferences, lets callers set or clamp
 * per-channel reminder delays, and turns the whole set into an XML body. Delays live in nullable
 * DateHolder fields, one per channel and delay kind. setReminderDelay swaps in a holder as given,
 * while updateHourlyDelay and updateLTTDelay route through updateReminderDelay, which creates the
 * holder on first use and then edits it in place. xmlBody reads the current field values on each
 * access, so it reflects every update made before the call. As a Parcelable data class, its
 * constructor properties can travel between Android components and take part in equality and copy.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcel
import android.os.Parcelable
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.xml.AlertDelayElement
import group.flowbird.mpp.model.xml.XmlDivElement
import group.flowbird.mpp.model.xml.XmlSpanElement
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading for every primary-constructor property, so a
 * property added here is parcelled and also joins equals, hashCode and copy. copy is shallow, so a
 * copy shares the same DateHolder objects. Because updateReminderDelay edits those holders in
 * place, changing a delay on a copy also changes the original.
 */
@Parcelize
data class MppReminderModel(
    var isAckAfterPaymentsSMS: Boolean = false,
    var isReminderSMS: Boolean = false,
    var isReminderPush: Boolean = false,
    var isReminderEmail: Boolean = false,
    var phoneSMS: String? = null,
    var isAcceptOffersSMS: Boolean = false,
    var isAcceptOffersEmail: Boolean = false,
    var isConfirmationEmail: Boolean = false,
    var reminderDelayHourlyPush: DateHolder? = null,
    var reminderDelayLongTermPush: DateHolder? = null,
    var isAcceptOffersEmailDefined: Boolean = false,
    var isAcceptOffersPush: Boolean = false,
    var defaultUserTypeCategory: String? = null,
    var isProductOrderManagementActive: Boolean = false,
    var isThirdPartyEmailChanged: Boolean = false,
    var thirdPartyChangedEmail: String? = null,
    var ongoingParkingSessionsLimit: String? = null,
    var reminderDelayHourlyEmail: DateHolder? = null,
    var reminderDelayLongTermEmail: DateHolder? = null,
    var reminderDelayHourlySMS: DateHolder? = null,
    var reminderDelayLongTermSMS: DateHolder? = null,
    var isReminderRecurrentPush: Boolean? = null,
    var isReminderRecurrentEmail: Boolean? = null,
    var isReminderRecurrentSMS: Boolean? = null,
    var reminderRecurrentHourlyPush: DateHolder? = null,
    var reminderRecurrentHourlyEmail: DateHolder? = null,
    var reminderRecurrentHourlySMS: DateHolder? = null,
    var isMaasActive: Boolean = false
) : BusinessObject, Parcelable {

    /**
     * Stores the given holder by reference, without the clamping that updateReminderDelay applies.
     * Passing null clears that delay, so xmlBody then passes null for its element. Any delay type
     * without a branch here is ignored.
     */
    fun setReminderDelay(dateHolder: DateHolder?, delayType: AlertDelayType) {
        when (delayType) {
            AlertDelayType.HOURLY_PUSH -> reminderDelayHourlyPush = dateHolder
            AlertDelayType.LONG_TERM_PUSH -> reminderDelayLongTermPush = dateHolder
            AlertDelayType.HOURLY_EMAIL -> reminderDelayHourlyEmail = dateHolder
            AlertDelayType.LONG_TERM_EMAIL -> reminderDelayLongTermEmail = dateHolder
            AlertDelayType.HOURLY_SMS -> reminderDelayHourlySMS = dateHolder
            AlertDelayType.LONG_TERM_SMS -> reminderDelayLongTermSMS = dateHolder
            AlertDelayType.RECURRENT_HOURLY_PUSH -> reminderRecurrentHourlyPush = dateHolder
            AlertDelayType.RECURRENT_HOURLY_EMAIL -> reminderRecurrentHourlyEmail = dateHolder
            AlertDelayType.RECURRENT_HOURLY_SMS -> reminderRecurrentHourlySMS = dateHolder
            else -> Unit
        }
    }

    /**
     * Only the minutes argument is forwarded, and it is read just for hourly and recurrent hourly
     * types. With a long-term type the minutes are ignored and the delay becomes zero days and
     * DEFAULT_HOURS hours; for example, updateHourlyDelay(30, LONG_TERM_SMS) stores day 0, hour 1.
     */
    fun updateHourlyDelay(minutes: Int, delayType: AlertDelayType) {
        updateReminderDelay(null, null, minutes, delayType)
    }

    /**
     * Only days and hours are forwarded, and they are read just for long-term types. With an
     * hourly type the minutes arrive as null, so the delay is set to MINIMUM_MINUTES; for example,
     * updateLTTDelay(2, 0, HOURLY_PUSH) stores minute 5.
     */
    fun updateLTTDelay(days: Int, hours: Int, delayType: AlertDelayType) {
        updateReminderDelay(days, hours, null, delayType)
    }

    // Unset recurrent flags are sent as "false"
    val xmlBody: XmlDivElement?
        get() = MppReminderXml(
            isAckAfterPaymentsSMS = XmlSpanElement(
                itemprop = "isAckAfterPaymentsSMS",
                value = isAckAfterPaymentsSMS.toString()
            ),
            isReminderSMS = XmlSpanElement(itemprop = "isReminderSMS", value = isReminderSMS.toString()),
            isReminderPush = XmlSpanElement(itemprop = "isReminderPush", value = isReminderPush.toString()),
            isReminderEmail = XmlSpanElement(itemprop = "isReminderEmail", value = isReminderEmail.toString()),
            phoneSMS = phoneSMS?.let { XmlSpanElement(itemprop = "phoneSMS", value = it) },
            isAcceptOffersSMS = XmlSpanElement(
                itemprop = "isAcceptOffersSMS",
                value = isAcceptOffersSMS.toString()
            ),
            isAcceptOffersEmail = XmlSpanElement(
                itemprop = "isAcceptOffersEmail",
                value = isAcceptOffersEmail.toString()
            ),
            isAcceptOffersPush = XmlSpanElement(
                itemprop = "isAcceptOffersPush",
                value = isAcceptOffersPush.toString()
            ),
            isConfirmationEmail = XmlSpanElement(
                itemprop = "isConfirmationEmail",
                value = isConfirmationEmail.toString()
            ),
            reminderDelayHourlyPush = reminderDelayHourlyPush?.let {
                // Each delay element is built only when its holder is set, tagged with the type
                // that matches the field it came from; a null holder is passed on as null. The
                // getter builds a new body from the current values on every access.
                AlertDelayElement(
                    it,
                    AlertDelayType.HOURLY_PUSH
                )
            },
            reminderDelayLongTermPush = reminderDelayLongTermPush?.let {
                AlertDelayElement(
                    it,
                    AlertDelayType.LONG_TERM_PUSH
                )
            },
            defaultUserTypeCategory = defaultUserTypeCategory?.let {
                // Optional strings such as this become spans only when non-null, while the
                // non-null boolean flags are always sent as their true or false text.
                XmlSpanElement(
                    itemprop = "defaultUserTypeCategory",
                    value = it
                )
            },
            isProductOrderManagementActive = XmlSpanElement(
                itemprop = "isProductOrderManagementActive",
                value = isProductOrderManagementActive.toString()
            ),
            isThirdPartyEmailChanged = XmlSpanElement(
                itemprop = "isThirdPartyEmailChanged",
                value = isThirdPartyEmailChanged.toString()
            ),
            thirdPartyChangedEmail = thirdPartyChangedEmail?.let {
                XmlSpanElement(
                    itemprop = "thirdPartyChangedEmail",
                    value = it
                )
            },
            reminderDelayHourlyEmail = reminderDelayHourlyEmail?.let {
                AlertDelayElement(
                    it,
                    AlertDelayType.HOURLY_EMAIL
                )
            },
            reminderDelayLongTermEmail = reminderDelayLongTermEmail?.let {
                AlertDelayElement(
                    it,
                    AlertDelayType.LONG_TERM_EMAIL
                )
            },
            reminderDelayHourlySMS = reminderDelayHourlySMS?.let {
                AlertDelayElement(
                    it,
                    AlertDelayType.HOURLY_SMS
                )
            },
            reminderDelayLongTermSMS = reminderDelayLongTermSMS?.let {
                AlertDelayElement(
                    it,
                    AlertDelayType.LONG_TERM_SMS
                )
            },
            isReminderRecurrentPush = XmlSpanElement(
                itemprop = "isReminderRecurrentPush",
                value = isReminderRecurrentPush?.toString() ?: "false"
            ),
            isReminderRecurrentEmail = XmlSpanElement(
                itemprop = "isReminderRecurrentEmail",
                value = isReminderRecurrentEmail?.toString() ?: "false"
            ),
            isReminderRecurrentSMS = XmlSpanElement(
                itemprop = "isReminderRecurrentSMS",
                value = isReminderRecurrentSMS?.toString() ?: "false"
            ),
            reminderRecurrentHourlyPush = reminderRecurrentHourlyPush?.let {
                // Recurrent hourly delays are sent independently of the recurrent flags above, so
                // a delay can be present while its flag is sent as false.
                AlertDelayElement(
                    it,
                    AlertDelayType.RECURRENT_HOURLY_PUSH
                )
            },
            reminderRecurrentHourlyEmail = reminderRecurrentHourlyEmail?.let {
                AlertDelayElement(
                    it,
                    AlertDelayType.RECURRENT_HOURLY_EMAIL
                )
            },
            reminderRecurrentHourlySMS = reminderRecurrentHourlySMS?.let {
                AlertDelayElement(
                    it,
                    AlertDelayType.RECURRENT_HOURLY_SMS
                )
            }
        )

    // Hourly delays are clamped to at least MINIMUM_MINUTES; long-term delays of zero days to at least DEFAULT_HOURS
    private fun updateReminderDelay(
        days: Int? = null,
        hours: Int? = null,
        minutes: Int? = null,
        delayType: AlertDelayType
    ) {
        // Each branch works on one field only. It reuses the existing holder, or creates and
        // stores a new DateHolder, then overwrites just the parts its kind uses. Hourly kinds
        // write minute and leave day and hour as they were; long-term kinds write day and hour and
        // leave minute as it was. Types without a branch leave the model unchanged.
        when (delayType) {
            AlertDelayType.HOURLY_PUSH -> {
                // The also block stores the new holder in the field before it is edited, so the
                // first update for a channel both creates and fills the delay.
                val dateHolder = reminderDelayHourlyPush ?: DateHolder().also {
                    reminderDelayHourlyPush = it
                }

                // Worked values: minutes 10 stays 10, minutes 3 becomes 5, and null becomes 5, so
                // after this call an hourly delay is never below MINIMUM_MINUTES.
                dateHolder.minute = if (minutes != null && minutes >= MINIMUM_MINUTES) {
                    minutes
                } else {
                    MINIMUM_MINUTES
                }
            }

            AlertDelayType.HOURLY_EMAIL -> {
                val dateHolder = reminderDelayHourlyEmail ?: DateHolder().also {
                    reminderDelayHourlyEmail = it
                }

                dateHolder.minute = if (minutes != null && minutes >= MINIMUM_MINUTES) {
                    minutes
                } else {
                    MINIMUM_MINUTES
                }
            }

            AlertDelayType.HOURLY_SMS -> {
                val dateHolder = reminderDelayHourlySMS ?: DateHolder().also {
                    reminderDelayHourlySMS = it
                }

                dateHolder.minute = if (minutes != null && minutes >= MINIMUM_MINUTES) {
                    minutes
                } else {
                    MINIMUM_MINUTES
                }
            }

            AlertDelayType.LONG_TERM_EMAIL -> {
                val dateHolder = reminderDelayLongTermEmail ?: DateHolder().also {
                    reminderDelayLongTermEmail = it
                }

                dateHolder.apply {
                    // Missing days or hours count as zero.
                    day = days ?: 0
                    hour = hours ?: 0
                    // The floor applies only when day is exactly zero. Days 0 with hours 0 gives
                    // hour 1, and days 0 with hours 3 keeps 3. Days 2 with hours 0 keeps hour 0.
                    if (day == 0 && hour < DEFAULT_HOURS) {
                        hour = DEFAULT_HOURS
                    }
                }
            }

            AlertDelayType.LONG_TERM_PUSH -> {
                val dateHolder = reminderDelayLongTermPush ?: DateHolder().also {
                    reminderDelayLongTermPush = it
                }

                dateHolder.apply {
                    day = days ?: 0
                    hour = hours ?: 0
                    if (day == 0 && hour < DEFAULT_HOURS) {
                        hour = DEFAULT_HOURS
                    }
                }
            }

            AlertDelayType.LONG_TERM_SMS -> {
                val dateHolder = reminderDelayLongTermSMS ?: DateHolder().also {
                    reminderDelayLongTermSMS = it
                }

                dateHolder.apply {
                    day = days ?: 0
                    hour = hours ?: 0
                    if (day == 0 && hour < DEFAULT_HOURS) {
                        hour = DEFAULT_HOURS
                    }
                }
            }

            // Recurrent hourly delays use the same minute floor as the plain hourly ones but live
            // in their own fields, so setting one never changes the other.
            AlertDelayType.RECURRENT_HOURLY_PUSH -> {
                val dateHolder = reminderRecurrentHourlyPush ?: DateHolder().also {
                    reminderRecurrentHourlyPush = it
                }

                dateHolder.minute = if (minutes != null && minutes >= MINIMUM_MINUTES) {
                    minutes
                } else {
                    MINIMUM_MINUTES
                }
            }

            AlertDelayType.RECURRENT_HOURLY_EMAIL -> {
                val dateHolder = reminderRecurrentHourlyEmail ?: DateHolder().also {
                    reminderRecurrentHourlyEmail = it
                }

                dateHolder.minute = if (minutes != null && minutes >= MINIMUM_MINUTES) {
                    minutes
                } else {
                    MINIMUM_MINUTES
                }
            }

            AlertDelayType.RECURRENT_HOURLY_SMS -> {
                val dateHolder = reminderRecurrentHourlySMS ?: DateHolder().also {
                    reminderRecurrentHourlySMS = it
                }

                dateHolder.minute = if (minutes != null && minutes >= MINIMUM_MINUTES) {
                    minutes
                } else {
                    MINIMUM_MINUTES
                }
            }

            else -> Unit
        }
    }

    /**
     * Shared floors for the clamping in updateReminderDelay.
     */
    companion object {
        /**
         * Hour value used when a long-term delay has zero days and fewer hours than this.
         */
        const val DEFAULT_HOURS = 1
        /**
         * Lowest minute value an hourly or recurrent hourly delay can hold after
         * updateReminderDelay.
         */
        const val MINIMUM_MINUTES = 5
    }
}
