/*
 * Defines the Room row for the "country" table: one record per country, keyed by its ISO string.
 * Each row holds the country's name plus optional text for legal pages, contact details, social
 * links, FAQs and transport services. Room maps each constructor property to the column named in
 * its ColumnInfo annotation. Parcelize generates the Parcelable code so a row can be passed
 * between Android components.
 */
package group.flowbird.mpp.db.country.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * Only iso and name are non-null, so any other field may be absent. Several property names differ
 * from their column names (termAndConditions is terms_and_conditions, faqOnStreet is
 * faq_on_street_parking_trafikkontor), so SQL queries must use the column names.
 */
@Entity(tableName = "country")
@Parcelize
data class CountryLocal(
    @PrimaryKey
    @ColumnInfo(name = "iso")
    val iso: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "personal_data_policy")
    val personalDataPolicy: String?,
    @ColumnInfo(name = "terms_and_conditions")
    val termAndConditions: String?,
    @ColumnInfo(name = "impressum")
    val impressum: String?,
    @ColumnInfo(name = "legal_referencies")
    val legalReferencies: String?,
    @ColumnInfo(name = "commercial")
    val commercial: String?,
    @ColumnInfo(name = "cookies_policy")
    val cookiesPolicy: String?,
    @ColumnInfo(name = "email")
    val email: String?,
    @ColumnInfo(name = "phone")
    val phone: String?,
    @ColumnInfo(name = "facebook")
    val facebook: String?,
    @ColumnInfo(name = "faq")
    val faq: String?,
    @ColumnInfo(name = "how_it_works")
    val howItWorks: String?,
    @ColumnInfo(name = "twitter")
    val twitter: String?,
    @ColumnInfo(name = "whatsapp")
    val whatsApp: String?,
    @ColumnInfo(name = "instagram")
    val instagram: String?,
    @ColumnInfo(name = "linkedin")
    val linkedIn: String?,
    @ColumnInfo(name = "youtube")
    val youtube: String?,
    @ColumnInfo(name = "faq_on_street_parking_trafikkontor")
    val faqOnStreet: String?,
    @ColumnInfo(name = "faq_off_street_parking_parkering")
    val faqOffStreet: String?,
    @ColumnInfo(name = "copyright")
    val copyright: String?,
    @ColumnInfo(name = "disclaimer")
    val disclaimer: String?,
    @ColumnInfo(name = "news")
    val news: String?,
    @ColumnInfo(name = "ecat_bus_service")
    val ecatBusService: String?,
    @ColumnInfo(name = "bay_cruises_ferry")
    val bayCruisesFerry: String?,
    @ColumnInfo(name = "bird_scooter")
    val birdScooter: String?
): Parcelable
