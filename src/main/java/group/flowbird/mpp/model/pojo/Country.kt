/*
 * Models one country's legal documents, FAQ pages and contact or social links as parsed from JSON,
 * with SerializedName fixing each JSON key. The class is Parcelable so it can be passed between
 * Android components, and toDBCountry copies it into the CountryLocal entity used for local
 * storage. Only iso and name are required; every other field is a nullable string, except the
 * occupancy flag, which defaults to false.
 */
package group.flowbird.mpp.model.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.db.country.entity.CountryLocal
import kotlinx.parcelize.Parcelize

/**
 * A deployment country's documents and contact links, as the countries endpoint returns them;
 * kept locally as [CountryLocal].
 */
@Parcelize
data class Country(
    @SerializedName("iso") val iso: String,
    @SerializedName("name") val name: String,
    @SerializedName("personalDataPolicy") val personalDataPolicy: String? = null,
    @SerializedName("termAndConditions") val termAndConditions: String? = null,
    @SerializedName("impressum") val impressum: String? = null,
    @SerializedName("legalReferencies") val legalReferencies: String? = null,
    @SerializedName("commercial") val commercial: String? = null,
    @SerializedName("cookiesPolicy") val cookiesPolicy: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("facebook") val facebook: String? = null,
    @SerializedName("faq") val faq: String? = null,
    @SerializedName("howItWorks") val howItWorks: String? = null,
    @SerializedName("twitter") val twitter: String? = null,
    @SerializedName("whatsApp") val whatsApp: String? = null,
    @SerializedName("instagram") val instagram: String? = null,
    @SerializedName("linkedIn") val linkedIn: String? = null,
    @SerializedName("youtube") val youtube: String? = null,
    @SerializedName("faqOnStreet") val faqOnStreet: String? = null,
    @SerializedName("faqOffStreet") val faqOffStreet: String? = null,
    @SerializedName("copyright") val copyright: String? = null,
    @SerializedName("disclaimer") val disclaimer: String? = null,
    @SerializedName("news") val news: String? = null,
    @SerializedName("ecatBusService") val ecatBusService: String? = null,
    @SerializedName("bayCruisesFerry") val bayCruisesFerry: String? = null,
    @SerializedName("birdScooter") val birdScooter: String? = null,
    @SerializedName("isOccupancyEnabled") val isOccupancyEnabled: Boolean = false
) : Parcelable

/**
 * Builds CountryLocal from positional arguments, so their order must match its constructor
 * parameters exactly, or strings would silently land in the wrong columns. The ISO code is
 * lowercased, so "DE" and "de" are stored alike.
 */
fun Country.toDBCountry() = CountryLocal(
    iso.lowercase(),
    name,
    personalDataPolicy,
    termAndConditions,
    impressum,
    legalReferencies,
    commercial,
    cookiesPolicy,
    email,
    phone,
    facebook,
    faq,
    howItWorks,
    twitter,
    whatsApp,
    instagram,
    linkedIn,
    youtube,
    faqOnStreet,
    faqOffStreet,
    copyright,
    disclaimer,
    news,
    ecatBusService,
    bayCruisesFerry,
    birdScooter
)
