/*
 * Holds one parking ticket as returned by a server, parsed from JSON by Gson and passed between
 * Android components as a Parcelable. Each property's SerializedName gives its JSON key, so a
 * Kotlin property can be renamed without changing parsing; the "class" key maps to typeClass
 * because class is a reserved word in Kotlin. Most fields are nullable, so absent keys can leave
 * them null.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the primary constructor properties,
 * in declaration order. Any property added there is parcelled automatically, and its type must be
 * one Parcelize can handle; that includes the element types of the alerts, alertProposals and
 * paymentMethods lists.
 */
@Parcelize
data class ParkingTicketResponse(
    @SerializedName("class")
    val typeClass: String?,
    @SerializedName("proposalId")
    val proposalId: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("duration")
    val duration: String?,
    @SerializedName("paidDuration")
    val paidDuration: String?,
    @SerializedName("paidAndFreeDuration")
    val paidAndFreeDuration: String?,
    @SerializedName("freeDuration")
    val freeDuration: String?,
    @SerializedName("timezone")
    val timezone: String?,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("parkingAmount")
    val parkingAmount: Int?,
    @SerializedName("totalAmount")
    val totalAmount: Float,
    @SerializedName("isExtendable")
    val isExtendable: Boolean?,
    @SerializedName("isStoppable")
    val isStoppable: Boolean?,
    @SerializedName("isCancellable")
    val isCancellable: Boolean?,
    @SerializedName("isVehicleEditable")
    val isVehicleEditable: Boolean?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("confirmationAmount")
    val confirmationAmount: Int?,
    @SerializedName("remindersAmount")
    val remindersAmount: Int?,
    @SerializedName("reminderAmount")
    val reminderAmount: Int?,
    @SerializedName("serviceFeeAmount")
    val serviceFeeAmount: Int?,
    @SerializedName("theme")
    val theme: String?,
    @SerializedName("alerts")
    val alerts: List<Alerts>?,
    @SerializedName("alertProposals")
    val alertProposals: List<AlertProposals>?,
    @SerializedName("taxAmount")
    val taxAmount: Int?,
    @SerializedName("paymentMethods")
    val paymentMethods: List<PaymentMethods>?,
    @SerializedName("suggestTokenization")
    val suggestTokenization: Boolean?,
    @SerializedName("pedestrianNavigationActive")
    val pedestrianNavigationActive: Boolean?,
    @SerializedName("externalId")
    val externalId: Int,
    @SerializedName("externalAuthCode")
    val externalAuthCode: String?,
    @SerializedName("scanCodeLink")
    val scanCodeLink: String?,
    @SerializedName("additionsNames")
    val additionsNames: String?
) : Parcelable
