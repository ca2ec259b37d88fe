/*
 * Holds a customer's profile as a parcelable BusinessObject and renders it as an XML div of link
 * and span elements through getXmlBody. The postal and delivery addresses are created empty on
 * first read, so callers always get an object to edit in place. The telephone status is stored as
 * a list but read and written as one value through its first entry. The birth-date and
 * birth-region values are derived lazily, once, and are left out of the parcel.
 */
package group.flowbird.mpp.model.customer

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.i18n.phonenumbers.PhoneNumberUtil
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.xml.XmlDivElement
import group.flowbird.mpp.model.xml.XmlLinkElement
import group.flowbird.mpp.model.xml.BaseXmlBodyElement
import group.flowbird.mpp.model.xml.XmlSpanElement
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.StringUtils
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class PersonModel(

    var email: String? = "",
    var passwordStatus: String? = null,
    var sha1: String? = null,
    var hashedId: String? = null,
    var telephone: String? = null,
    var language: String? = null,
    var favouriteCountry: String? = null,
    var platform: String? = null,
    val creationDate: String? = null,
    var canEditVehicles: Boolean = true,
    var facebookId: String? = null,
    var googleId: String? = null,
    var givenName: String? = null,
    var familyName: String? = null,
    var honorificPrefix: String? = null,
    var jobTitle: String? = null,
    var birthDate: String? = null,
    var birthRegion: String? = null,
    var birthLocality: String? = null,
    var birthCountry: String? = null,

    private var addressModel: AddressModel? = null,

    private var deliverAddressModel: DeliverAddressModel? = null,

    val status: String? = null,

    val createdViaSocialNetwork: Boolean = false,

    var defaultParkFacilityId: String? = null,

    var defaultParkFacilityName: String? = null,
    var defaultParkFacility: ParkFacility? = null,

    @Expose
    var emailStatus: String? = null,

    @Expose
    private var telephoneStatusList: ArrayList<TelephoneObj>? = null,

    @Expose
    var accountCompletion: AccountCompletion? = null,

    val legalEntityId: String? = null,

    val isProductOrderManagementActive: Boolean = false,

    var travelCardNumber: String? = null,

    val canEditTelephone: Boolean? = null,

    val canEditEmail: Boolean? = null,

    val canEditNotificationsPreferences: Boolean? = null

) : BusinessObject, Parcelable {
    // Only setXmlBody writes this field, and it is left out of the parcel, so a copy made from a
    // parcel has it null again.
    @IgnoredOnParcel
    private var xmlBody: XmlDivElement? = null

    // After this, getXmlBody leaves the delivery address out until getDeliverAddress creates a new
    // empty one.
    fun clearDeliverAddress() {
        deliverAddressModel = null
    }

    // Never returns null: the first call stores a new AddressModel, so edits made to the returned
    // object stay in this model.
    fun getAddress(): AddressModel {
        return addressModel ?: run {
            val newAddress = AddressModel()
            addressModel = newAddress
            newAddress
        }
    }

    // Same pattern as getAddress: a missing delivery address is created, stored and returned.
    fun getDeliverAddress(): DeliverAddressModel {
        return deliverAddressModel ?: run {
            DeliverAddressModel().also { deliverAddressModel = it }
        }
    }

    // Null when the list is null or empty; any entries after the first are ignored.
    fun getTelephoneStatus(): String? {
        return telephoneStatusList?.firstOrNull ()?.value
    }


    // The JvmName keeps this getter from clashing on the JVM with the getAddress() function above,
    // which has the same signature.
    val address: AddressModel
        @JvmName("address") get() = getAddress()

    val deliverAddress: DeliverAddressModel
        @JvmName("deliverAddress") get() = getDeliverAddress()

    val telephoneStatus: String?
        @JvmName("telephoneStatus") get() = getTelephoneStatus()

    // Elements are added in a fixed order, and most are added only when their field is non-null.
    // favouriteCountry, canEditVehicles and createdViaSocialNetwork are always added, so the list
    // is never empty here.
    fun getXmlBody(): XmlDivElement? {
        val elements = mutableListOf<BaseXmlBodyElement>()


        this.email?.apply {
            elements += XmlLinkElement(
                    href = "mailto:$this",
                    title = this,
                    itemprop = "email"
            )
        }
        this.passwordStatus?.apply {
            elements += XmlSpanElement(value = this, itemprop = "passwordStatus")
        }
        this.sha1?.apply {
            elements += XmlSpanElement(value = this, itemprop = "sha1")
        }
        this.telephone?.apply {
            elements += XmlSpanElement(value = this, itemprop = "telephone", classProp = "mobile")
        }
        this.getTelephoneStatus()?.apply{
            elements += XmlSpanElement(value = this, itemprop = "telephoneStatus", classProp = "mobile")
        }
        this.emailStatus?.apply {
            elements += XmlSpanElement(value = this, itemprop = "emailStatus")
        }
        this.language?.apply {
            elements += XmlSpanElement(value = this, itemprop = "language")
        }
        // This span is added even when favouriteCountry is null, in which case its value is null.
        elements += XmlSpanElement(value = favouriteCountry, itemprop = "favouriteCountry")
        this.platform?.apply {
            elements += XmlSpanElement(value = this, itemprop = "platform")
        }
        this.creationDate?.apply {
            elements += XmlSpanElement(value = this, itemprop = "creationDate")
        }
        elements += XmlSpanElement(value = canEditVehicles.toString(), itemprop = "canEditVehicles")

        this.facebookId?.apply {
            elements += XmlSpanElement(value = this, itemprop = "facebookId")
        }
        this.googleId?.apply {
            elements += XmlSpanElement(value = this, itemprop = "googleId")
        }
        // This reads the backing fields rather than the getters, so building the body never
        // creates empty addresses.
        this.addressModel?.getXmlBody()?.let {elements += it}
        this.deliverAddressModel?.xmlBody?.let {elements += it}
        this.givenName?.let{
            elements += XmlSpanElement(value = it, itemprop = "givenName")
        }
        this.familyName?.let{
            elements += XmlSpanElement(value = it, itemprop = "familyName")
        }
        this.honorificPrefix?.let{
            elements += XmlSpanElement(value = it, itemprop = "honorificPrefix")
        }

        this.jobTitle?.let{
            elements += XmlSpanElement(value = it, itemprop = "jobTitle")
        }

        this.birthDate?.let{
            elements += XmlSpanElement(value = it, itemprop = "birthDate")
        }
        this.birthRegion?.let{
            elements += XmlSpanElement(value = it, itemprop = "birthRegion")
        }
        this.birthLocality?.let{
            elements += XmlSpanElement(value = it, itemprop = "birthLocality")
        }
        this.birthCountry?.let{
            elements += XmlSpanElement(value = it, itemprop = "birthCountry")
        }
        this.status?.let{
            elements += XmlSpanElement(value = it, itemprop = "status")
        }
        this.travelCardNumber?.let{
            // The itemprop is spelled "travelcardNumber" with a lowercase c, unlike the property
            // name.
            elements += XmlSpanElement(value = it, itemprop = "travelcardNumber")
        }

        elements += XmlSpanElement(value = createdViaSocialNetwork.toString(), itemprop = "createdViaSocialNetwork")
        canEditTelephone?.let {
            elements += XmlSpanElement(value = it.toString(), itemprop = "canEditTelephone")
        }
        canEditEmail?.let {
            elements += XmlSpanElement(value = it.toString(), itemprop = "canEditEmail")
        }
        canEditNotificationsPreferences?.let {
            elements += XmlSpanElement(value = it.toString(), itemprop = "canEditNotificationsPreferences")
        }

        return if(elements.isEmpty()) null else PersonXml(elements)
    }

    // A plus sign is prepended, so telephone must hold the country code without one. For example,
    // "33612345678" formats in NATIONAL style as "06 12 34 56 78" before StringUtils processes it.
    // PhoneNumberUtil.parse throws NumberParseException on input it cannot read, and the exception
    // is not caught here.
    val formattedPhoneNumber: String?
        get() {
            val instance = PhoneNumberUtil.getInstance()
            return StringUtils.getOnlyNumString(instance.format(instance.parse("+$telephone", ""), PhoneNumberUtil.PhoneNumberFormat.NATIONAL))

        }

    // The date is parsed on first access and kept. Later changes to birthDate are not reflected,
    // and the value is computed again after unparcelling.
    @IgnoredOnParcel
    val parsedBirthDate: Date? by lazy {
        birthDate?.let {
            DateUtils.getDateFromString(it)
        }
    }

    // Uses the default date style and the device's default locale. It is null whenever
    // parsedBirthDate is null.
    @IgnoredOnParcel
    val formattedBirthDate: String? by lazy {
        parsedBirthDate?.let {
            DateFormat.getDateInstance().format(it)
        }

    }

    // A null birthRegion is passed as an empty string, so the result depends on how
    // USState.valueOfAbbreviation handles that.
    @IgnoredOnParcel
    val birthRegionState: USState? by lazy {
        USState.valueOfAbbreviation(birthRegion ?: "")
    }

    // Passing null removes the address; the next getAddress call then creates an empty one.
    fun setAddress(address: AddressModel?) {
        this.addressModel = address
    }

    // The list is replaced with a single "mobile" entry. A null status still adds an entry, so
    // getTelephoneStatus then returns null.
    fun setTelephoneStatus(status: String?) {
        if (telephoneStatusList == null) {
            telephoneStatusList = arrayListOf()
        }
        telephoneStatusList?.clear()
        telephoneStatusList?.add(TelephoneObj(status, "mobile"))
    }

    fun setXmlBody(xmlBody: XmlDivElement?) {
        this.xmlBody = xmlBody
    }
}
