/*
 * Holds the customer record that the app edits and then sends back. Its read-only properties and
 * update methods reach into the nested person, address and reminder models, so each change lands
 * in the same objects that xmlBody later serialises. The reminder and organisation models live in
 * mpp and organization. These start from constructor arguments but Parcelize skips them, so each
 * unparcel rebuilds them from those arguments; clone therefore passes their current values into a
 * fresh instance before parcelling. Missing reminder settings read as false, null or zero, and
 * channel turns them into one ChannelNotificationData per channel.
 */
package group.flowbird.mpp.model.customer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.backup.ChannelNotificationData
import group.flowbird.mpp.model.xml.XmlBodyEntry
import group.flowbird.mpp.model.xml.XmlBodyElement
import group.flowbird.mpp.model.xml.XmlElementType
import group.flowbird.mpp.model.xml.XmlEntryAuthorElement
import group.flowbird.mpp.model.xml.XmlEntryTitleElement
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import java.util.Locale
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The signed-in customer as the server's Atom entry describes it (parsed by
 * CustomerModelInitializer): the person, its MPP preferences, the push token, accepted conditions
 * and the organisation of a business account. xmlBody writes it back as an entry.
 */
@Parcelize
class CustomerModel(
    var id: String = "",
    var title: String = "",
    @Expose var person: PersonModel = PersonModel(),
    private val mppReminderModel: MppReminderModel? = null,
    private var pushTokenModel: PushTokenModel? = null,
    var conditionsAccepted: ConditionsAcceptedModel? = null,
    private val company: CompanyModel? = null,
    var customerCategory: CustomerCategory? = CustomerCategory.PERSONAL,
    var updatedTime: String? = null,
    var medias: List<CustomerMedia>? = null,
    var password: String? = null,
    var countryData: Country? = null,
    private var pspReference: List<String>? = null,
    var isNeedsPushTokenUpdate: Boolean = false,
    var isFineActive: Boolean = false
) : BusinessObject, Parcelable {

    /**
     * Parcelize does not write this field, so unparcelling rebuilds it from mppReminderModel. When
     * mppOrNew creates a model, that constructor value stays null, so only mpp holds the new
     * model.
     */
    @IgnoredOnParcel
    var mpp: MppReminderModel? = mppReminderModel

    /**
     * Parcelize skips this field as it skips mpp, so unparcelling rebuilds it from the
     * constructor's company value.
     */
    @IgnoredOnParcel
    var organization: CompanyModel? = company

    /** The login is the entry's title: an email, a normalised phone number or an id. */
    var login: String
        get() = title
        set(value) {
            // Writing the login changes title, which xmlBody uses for both the title and the
            // author element.
            title = value
        }

    /**
     * A null customerCategory reads as PERSONAL, the same default xmlBody writes into the category
     * term.
     */
    val category: CustomerCategory
        get() = customerCategory ?: CustomerCategory.PERSONAL

    /** The person's status as held locally: "blocked" after unsuccessful payments, as the API's errors say. */
    val isLocalFailedPaymentStatus: Boolean
        get() = person.status == "blocked"

    /** The id's last path segment, letters and digits only. */
    val customerId: String
        get() = id.parseCustomerShortId()

    /**
     * Null when no push token model is set, for example after updatePushToken(null).
     */
    val pushToken: String?
        get() = pushTokenModel?.value

    fun updatePushToken(token: String?) {
        // A null token drops the whole model, so xmlBody then leaves the push token element out.
        pushTokenModel = token?.let { PushTokenModel(it) }
    }

    val favouriteCountryCode: String?
        get() = person.favouriteCountry

    val email: String?
        get() = person.email

    val phone: String?
        get() = person.telephone

    val platform: String?
        get() = person.platform

    /** The PSPs whose payment methods the customer may add: its own list, else its deployment country's. */
    var defaultPspReference: List<String>?
        get() = pspReference ?: TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)?.defaultPSPReference
        set(value) {
            // A non-null list overrides the deployment country's list. Setting null brings back
            // the fallback in the getter.
            pspReference = value
        }

    var defaultParkFacilityId: String?
        get() = person.defaultParkFacilityId
        set(value) {
            person.defaultParkFacilityId = value
        }

    val defaultParkFacilityName: String?
        get() = person.defaultParkFacilityName

    var travelCard: String?
        get() = person.travelCardNumber
        set(value) {
            person.travelCardNumber = value
        }

    val firstName: String?
        get() = person.givenName

    val lastName: String?
        get() = person.familyName

    val street: String?
        get() = person.getAddress().streetName

    val streetNumber: String?
        get() = person.getAddress().streetNumber

    val postalCode: String?
        get() = person.getAddress().postalCode

    val cityOfResidence: String?
        get() = person.getAddress().addressLocality

    val countryOfResidence: String?
        get() = person.getAddress().addressCountry

    val stateOfResidence: USState?
        get() = person.getAddress().getAddressRegionState()

    /** The person's language, else the device's. */
    fun getLanguage(context: Context?): String =
        person.language?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().language

    fun setLanguage(language: String?) {
        person.language = language
    }

    fun updateEmail(email: String?) {
        person.email = email
    }

    fun updatePhone(phone: String?) {
        person.telephone = phone
    }

    fun updatePassword(password: String?) {
        this.password = password
    }

    /** Records the accepted EULA and personal data policy locations in the accepted conditions. */
    fun addEULABandDPPloc(eulaUrl: String?, dppUrl: String?) {
        // The accepted-conditions model is created and stored before any add. Because of this, a
        // call with both URLs null still leaves an empty model in place.
        val accepted = conditionsAccepted ?: ConditionsAcceptedModel().also { conditionsAccepted = it }
        // Each URL is recorded only when it is non-null, with the condition type's string as the
        // first argument.
        eulaUrl?.let { accepted.add(ConditionModel(ConditionType.EULA.toString(), it, null)) }
        dppUrl?.let { accepted.add(ConditionModel(ConditionType.PDP.toString(), it, null)) }
    }

    /** A deep copy (through a Parcel) that can be edited without touching this customer; null if it cannot be copied. */
    fun clone(): CustomerModel? {
        // A Parcel obtained here must be recycled, and the finally block below does this on every
        // path, including failure.
        val parcel = Parcel.obtain()
        return try {
            // A new instance is written rather than this one, so the current mpp and organization
            // become constructor values. Parcelling this instance would carry the original
            // mppReminderModel and company and lose later changes to those models.
            parcel.writeParcelable(CustomerModel(id, title, person, mpp, pushTokenModel, conditionsAccepted, organization,
                customerCategory, updatedTime, medias, password, countryData, pspReference,
                isNeedsPushTokenUpdate, isFineActive), 0)
            // Reading starts where the writing ended unless the position is reset to 0, so without
            // this line the read would fail.
            parcel.setDataPosition(0)
            // The class-typed readParcelable overload is newer, so the older, deprecated call is
            // kept and its warning is suppressed.
            @Suppress("DEPRECATION")
            parcel.readParcelable<CustomerModel>(CustomerModel::class.java.classLoader)
        } catch (e: RuntimeException) {
            // Any runtime failure while writing or reading the parcel yields null instead of a
            // partial copy.
            null
        } finally {
            parcel.recycle()
        }
    }

    fun updateFirstName(firstName: String?) {
        person.givenName = firstName
    }

    fun updateLastName(lastName: String?) {
        person.familyName = lastName
    }

    fun updateStreet(street: String?) {
        person.getAddress().streetName = street
    }

    fun updateStreetNumber(streetNumber: String?) {
        person.getAddress().streetNumber = streetNumber
    }

    fun updatePostalCode(postalCode: String?) {
        person.getAddress().postalCode = postalCode
    }

    fun updateCityOfResidence(city: String?) {
        person.getAddress().addressLocality = city
    }

    fun updateCountryOfResidence(country: String?) {
        person.getAddress().addressCountry = country
    }

    fun updateStateOfResidence(state: USState?) {
        person.getAddress().setAddressRegionState(state)
    }

    /**
     * Sets the person's account completion and the email and telephone verification statuses
     * together. Null values overwrite what was stored.
     */
    fun updateCustomer(accountCompletion: AccountCompletion?, emailStatus: String?, telephoneStatus: String?) {
        person.accountCompletion = accountCompletion
        person.emailStatus = emailStatus
        person.setTelephoneStatus(telephoneStatus)
    }

    /**
     * Creates the reminder model on first use and stores it in mpp, so later getters and xmlBody
     * see the same instance.
     */
    private fun mppOrNew(): MppReminderModel = mpp ?: MppReminderModel().also { mpp = it }

    fun updatePhoneReminder(phone: String?) {
        // The SMS phone is stored in the reminder model, which is created first if it is missing.
        mppOrNew().phoneSMS = phone
    }

    fun updateDefaultUserTypeCategory(category: String?) {
        mppOrNew().defaultUserTypeCategory = category
    }

    fun updateIsFineActiveFlag(isActive: Boolean) {
        isFineActive = isActive
    }

    val phoneReminder: String?
        get() = mpp?.phoneSMS

    /**
     * With no reminder model, each on/off flag below reads as false, but the recurrent flags and
     * delay holders read as null.
     */
    val isReminderPush: Boolean
        get() = mpp?.isReminderPush ?: false

    val isEmailReminder: Boolean
        get() = mpp?.isReminderEmail ?: false

    val isSMSReminder: Boolean
        get() = mpp?.isReminderSMS ?: false

    val isAcknowledgeSMS: Boolean
        get() = mpp?.isAckAfterPaymentsSMS ?: false

    val isAcceptOffersPush: Boolean
        get() = mpp?.isAcceptOffersPush ?: false

    val isAcceptOffersEmail: Boolean
        get() = mpp?.isAcceptOffersEmail ?: false

    val isConfirmationEmail: Boolean
        get() = mpp?.isConfirmationEmail ?: false

    val defaultUserTypeCategory: String?
        get() = mpp?.defaultUserTypeCategory

    val isReminderRecurrentPush: Boolean?
        get() = mpp?.isReminderRecurrentPush

    val isReminderRecurrentEmail: Boolean?
        get() = mpp?.isReminderRecurrentEmail

    val isReminderRecurrentSMS: Boolean?
        get() = mpp?.isReminderRecurrentSMS

    val reminderDelayHourlyPush: DateHolder?
        get() = mpp?.reminderDelayHourlyPush

    val reminderDelayLongTermPush: DateHolder?
        get() = mpp?.reminderDelayLongTermPush

    val reminderDelayHourlyEmail: DateHolder?
        get() = mpp?.reminderDelayHourlyEmail

    val reminderDelayLongTermEmail: DateHolder?
        get() = mpp?.reminderDelayLongTermEmail

    val reminderDelayHourlySMS: DateHolder?
        get() = mpp?.reminderDelayHourlySMS

    val reminderDelayLongTermSMS: DateHolder?
        get() = mpp?.reminderDelayLongTermSMS

    val reminderRecurrentHourlyPush: DateHolder?
        get() = mpp?.reminderRecurrentHourlyPush

    val reminderRecurrentHourlyEmail: DateHolder?
        get() = mpp?.reminderRecurrentHourlyEmail

    val reminderRecurrentHourlySMS: DateHolder?
        get() = mpp?.reminderRecurrentHourlySMS

    /** The current push preferences, as a reminder screen starts from. */
    val pushNotificationsChanges: ChannelNotificationData
        get() = channel(isReminderPush, reminderDelayHourlyPush, reminderDelayLongTermPush,
            isReminderRecurrentPush, reminderRecurrentHourlyPush, false)

    /**
     * Email uses isConfirmationEmail as its confirmation flag, while push always passes false.
     */
    val emailNotificationsChanges: ChannelNotificationData
        get() = channel(isEmailReminder, reminderDelayHourlyEmail, reminderDelayLongTermEmail,
            isReminderRecurrentEmail, reminderRecurrentHourlyEmail, isConfirmationEmail)

    /**
     * For SMS, the confirmation flag comes from the acknowledge-after-payment setting.
     */
    val smsNotificationsChanges: ChannelNotificationData
        get() = channel(isSMSReminder, reminderDelayHourlySMS, reminderDelayLongTermSMS,
            isReminderRecurrentSMS, reminderRecurrentHourlySMS, isAcknowledgeSMS)

    /**
     * Null holders and flags become 0 and false. The hourly delay uses only the minute, the
     * long-term delay uses day and hour, and the recurrent interval uses hour and minute. For
     * example, a long-term holder of day 2 and hour 5 gives longTermDaysDelay 2 and
     * longTermHoursDelay 5.
     */
    private fun channel(
        isReminder: Boolean,
        hourly: DateHolder?,
        longTerm: DateHolder?,
        isRecurrent: Boolean?,
        recurrent: DateHolder?,
        isConfirmation: Boolean
    ) = ChannelNotificationData(
        isReminder = isReminder,
        hourlyMinutesDelay = hourly?.minute ?: 0,
        longTermDaysDelay = longTerm?.day ?: 0,
        longTermHoursDelay = longTerm?.hour ?: 0,
        isRecurrentReminder = isRecurrent ?: false,
        recurrentHourlyHours = recurrent?.hour ?: 0,
        recurrentHourlyMinutes = recurrent?.minute ?: 0,
        isConfirmation = isConfirmation
    )

    /** The customer as an Atom entry, for creating or updating it. */
    val xmlBody: XmlBodyEntry
        get() = XmlBodyEntry(
            "http://www.w3.org/2005/Atom",
            arrayListOf(
                XmlEntryTitleElement(value = title),
                XmlEntryAuthorElement(title),
                // The category is all in its attribute, so it is kept although it has no content.
                XmlBodyElement(
                    XmlElementType.CATEGORY,
                    hashMapOf("term" to (customerCategory ?: CustomerCategory.PERSONAL).toString()),
                    keepEvenEmpty = true
                ),
                CustomerContentXml(
                    listOfNotNull(
                        person.getXmlBody(),
                        organization?.xmlBody,
                        mpp?.xmlBody,
                        pushTokenModel?.xmlBody,
                        conditionsAccepted?.xmlBody
                    )
                )
            ),
            isRoot = true
        )

    /**
     * create gives every new customer an empty reminder model, so mppOrNew finds one already
     * there. Only BUSINESS customers get an organisation, so xmlBody adds a company element only
     * for them.
     */
    companion object {
        /** A new, empty customer of the given category, for the registration forms. */
        @JvmStatic
        fun create(category: CustomerCategory): CustomerModel = CustomerModel(
            customerCategory = category,
            mppReminderModel = MppReminderModel(),
            company = if (category == CustomerCategory.BUSINESS) CompanyModel() else null
        )
    }
}

/**
 * Takes everything after the first "/v1/", or the whole string if that text is absent, and keeps
 * only Unicode letters and digits. For example, "x/v1/ab-12" gives "ab12", "x/v1/c/ab12" gives
 * "cab12", and an empty string gives an empty string.
 */
fun String.parseCustomerShortId(): String {
    return this.substringAfter("/v1/").filter { it.isLetterOrDigit() }
}
