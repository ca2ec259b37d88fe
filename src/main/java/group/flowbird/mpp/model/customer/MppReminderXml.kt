/*
 * Models a customer's reminder and notification settings as an XML div whose children are span and
 * delay elements. While the data class is being constructed, it hands every setting to the
 * companion's getXmlSubs. That method flattens them into one ordered child list, which goes to the
 * XmlDivElement superclass along with a fixed itemtype. Required settings are always present, and
 * nullable ones are left out when null, so where a later element lands depends on which optional
 * ones exist.
 */
package group.flowbird.mpp.model.customer

import group.flowbird.mpp.model.xml.AlertDelayElement
import group.flowbird.mpp.model.xml.BaseXmlBodyElement
import group.flowbird.mpp.model.xml.XmlDivElement
import group.flowbird.mpp.model.xml.XmlSpanElement

/**
 * Each property is also forwarded by name to getXmlSubs in the superclass call. A new setting
 * therefore needs adding here, in that call, and as a parameter with an add step in getXmlSubs;
 * otherwise it stays a property but never becomes a child. Because this is a data class, equality
 * and copy cover these properties, and copy rebuilds the child list through the same call.
 */
data class MppReminderXml(
    val isAckAfterPaymentsSMS: XmlSpanElement,
    val isReminderSMS: XmlSpanElement,
    val isReminderPush: XmlSpanElement,
    val isReminderEmail: XmlSpanElement,
    val phoneSMS: XmlSpanElement?,
    val isAcceptOffersSMS: XmlSpanElement,
    val isAcceptOffersEmail: XmlSpanElement,
    val isConfirmationEmail: XmlSpanElement,
    val reminderDelayHourlyPush: AlertDelayElement? = null,
    val reminderDelayLongTermPush: AlertDelayElement? = null,
    val isAcceptOffersPush: XmlSpanElement,
    val defaultUserTypeCategory: XmlSpanElement? = null,
    val isProductOrderManagementActive: XmlSpanElement,
    val isThirdPartyEmailChanged: XmlSpanElement,
    val thirdPartyChangedEmail: XmlSpanElement? = null,
    val reminderDelayHourlyEmail: AlertDelayElement? = null,
    val reminderDelayLongTermEmail: AlertDelayElement? = null,
    val reminderDelayHourlySMS: AlertDelayElement? = null,
    val reminderDelayLongTermSMS: AlertDelayElement? = null,

    val isReminderRecurrentPush: XmlSpanElement,
    val isReminderRecurrentEmail: XmlSpanElement,
    val isReminderRecurrentSMS: XmlSpanElement,

    val reminderRecurrentHourlyPush: AlertDelayElement? = null,
    val reminderRecurrentHourlyEmail: AlertDelayElement? = null,
    val reminderRecurrentHourlySMS: AlertDelayElement? = null,
) : XmlDivElement(
    subElements = getXmlSubs(
        isAckAfterPaymentsSMS = isAckAfterPaymentsSMS,
        isReminderSMS = isReminderSMS,
        isReminderPush = isReminderPush,
        isReminderEmail = isReminderEmail,
        phoneSMS = phoneSMS,
        isAcceptOffersSMS = isAcceptOffersSMS,
        isAcceptOffersEmail = isAcceptOffersEmail,
        isConfirmationEmail = isConfirmationEmail,
        reminderDelayHourlyPush = reminderDelayHourlyPush,
        reminderDelayLongTermPush = reminderDelayLongTermPush,
        isAcceptOffersPush = isAcceptOffersPush,
        defaultUserTypeCategory = defaultUserTypeCategory,
        isProductOrderManagementActive = isProductOrderManagementActive,
        isThirdPartyEmailChanged = isThirdPartyEmailChanged,
        thirdPartyChangedEmail = thirdPartyChangedEmail,
        reminderDelayHourlyEmail = reminderDelayHourlyEmail,
        reminderDelayLongTermEmail = reminderDelayLongTermEmail,
        reminderDelayHourlySMS = reminderDelayHourlySMS,
        reminderDelayLongTermSMS = reminderDelayLongTermSMS,
        isReminderRecurrentPush = isReminderRecurrentPush,
        isReminderRecurrentEmail = isReminderRecurrentEmail,
        isReminderRecurrentSMS = isReminderRecurrentSMS,
        reminderRecurrentHourlyPush = reminderRecurrentHourlyPush,
        reminderRecurrentHourlyEmail = reminderRecurrentHourlyEmail,
        reminderRecurrentHourlySMS = reminderRecurrentHourlySMS,
    ),
    itemtype = "http://vendor.example/MPP"
) {
    companion object {
        /**
         * Adds children in a fixed order that interleaves required and optional settings instead
         * of grouping them. A null optional argument is skipped rather than written as an empty
         * element. With every optional argument null the list holds twelve entries. The data class
         * always passes isProductOrderManagementActive, so its instances start from thirteen.
         */
        fun getXmlSubs(
            isAckAfterPaymentsSMS: XmlSpanElement,
            isReminderSMS: XmlSpanElement,
            isReminderPush: XmlSpanElement,
            isReminderEmail: XmlSpanElement,
            phoneSMS: XmlSpanElement?,
            isAcceptOffersSMS: XmlSpanElement,
            isAcceptOffersEmail: XmlSpanElement,
            isConfirmationEmail: XmlSpanElement,
            reminderDelayHourlyPush: AlertDelayElement? = null,
            reminderDelayLongTermPush: AlertDelayElement? = null,
            isAcceptOffersPush: XmlSpanElement,
            defaultUserTypeCategory: XmlSpanElement?,
            isProductOrderManagementActive: XmlSpanElement? = null,
            isThirdPartyEmailChanged: XmlSpanElement,
            thirdPartyChangedEmail: XmlSpanElement? = null,
            reminderDelayHourlyEmail: AlertDelayElement? = null,
            reminderDelayLongTermEmail: AlertDelayElement? = null,
            reminderDelayHourlySMS: AlertDelayElement? = null,
            reminderDelayLongTermSMS: AlertDelayElement? = null,
            isReminderRecurrentPush: XmlSpanElement,
            isReminderRecurrentEmail: XmlSpanElement,
            isReminderRecurrentSMS: XmlSpanElement,
            reminderRecurrentHourlyPush: AlertDelayElement? = null,
            reminderRecurrentHourlyEmail: AlertDelayElement? = null,
            reminderRecurrentHourlySMS: AlertDelayElement? = null,
        ): MutableList<BaseXmlBodyElement>? {
            // A fresh list is created on every call, so instances never start from a shared list.
            val toReturn = mutableListOf<BaseXmlBodyElement>()

            toReturn.add(isAckAfterPaymentsSMS)
            toReturn.add(isReminderSMS)
            toReturn.add(isReminderPush)
            toReturn.add(isReminderEmail)
            // phoneSMS sits between the reminder flags and the offer flags. When it is null,
            // isAcceptOffersSMS moves from index 5 to index 4.
            if (phoneSMS != null) { toReturn.add(phoneSMS) }
            toReturn.add(isAcceptOffersSMS)
            toReturn.add(isAcceptOffersEmail)
            toReturn.add(isConfirmationEmail)
            // The push delays come before isAcceptOffersPush. The email and SMS delays are added
            // only after the third-party email fields below.
            if (reminderDelayHourlyPush != null) { toReturn.add(reminderDelayHourlyPush) }
            if (reminderDelayLongTermPush != null) { toReturn.add(reminderDelayLongTermPush) }
            toReturn.add(isAcceptOffersPush)
            if (defaultUserTypeCategory != null) { toReturn.add(defaultUserTypeCategory) }
            // This argument is optional here even though the data class always supplies it, so
            // direct callers may leave it out.
            if (isProductOrderManagementActive != null) { toReturn.add(isProductOrderManagementActive) }
            toReturn.add(isThirdPartyEmailChanged)
            // The changed address is added only when supplied, while the flag before it is always
            // added.
            if (thirdPartyChangedEmail != null) { toReturn.add(thirdPartyChangedEmail) }
            if (reminderDelayHourlyEmail != null) { toReturn.add(reminderDelayHourlyEmail) }
            if (reminderDelayLongTermEmail != null) { toReturn.add(reminderDelayLongTermEmail) }
            if (reminderDelayHourlySMS != null) { toReturn.add(reminderDelayHourlySMS) }
            if (reminderDelayLongTermSMS != null) { toReturn.add(reminderDelayLongTermSMS) }

            // Recuring Reminder Options.
            toReturn.add(isReminderRecurrentPush)
            toReturn.add(isReminderRecurrentEmail)
            toReturn.add(isReminderRecurrentSMS)
            // The recurrent intervals follow all three recurrent flags in the same push, email,
            // SMS order as those flags.
            if (reminderRecurrentHourlyPush != null) { toReturn.add(reminderRecurrentHourlyPush) }
            if (reminderRecurrentHourlyEmail != null) { toReturn.add(reminderRecurrentHourlyEmail)  }
            if (reminderRecurrentHourlySMS != null) { toReturn.add(reminderRecurrentHourlySMS) }

            // The caller gets the mutable list built above, not a copy.
            return if (toReturn.isEmpty()) null else toReturn
        }
    }
}
