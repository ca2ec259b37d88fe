/*
 * Defines an order-confirmation request body as an immutable data class whose properties Gson maps
 * to JSON keys through @SerializedName. Every property is nullable and defaults to null, so a
 * caller sets only the fields a given confirmation needs, usually with named arguments. Some
 * Kotlin names differ from their keys: cardType is written as paymentCardType, token as
 * paymentToken and pspId as psp.
 */
package group.flowbird.mpp.rest

import com.google.gson.annotations.SerializedName

/**
 * Flag-like values such as force and enableAutoRenewal are typed String, so they serialize as JSON
 * strings. The browser Java and JavaScript flags are Boolean and the screen, colour and time-zone
 * fields are Int, giving JSON booleans and numbers. alerts and alertProposals share the
 * AlertRequest type but go out under separate keys.
 */
data class OrderConfirmRequest(

    @SerializedName("paymentAccountUid")
    val paymentAccountUid: String? = null,

    @SerializedName("maskedPANNumber")
    val maskedPANNumber: String? = null,

    @SerializedName("paymentCardType")
    val cardType: String? = null,

    @SerializedName("paymentToken")
    val token: String? = null,

    @SerializedName("psp")
    val pspId: String? = null,

    @SerializedName("force")
    val force: String? = null,

    @SerializedName("alerts")
    val alerts: AlertRequest? = null,

    @SerializedName("reminderDelay")
    val reminderDelay: String? = null,

    @SerializedName("amountToReload")
    val amountToReload: String? = null,

    @SerializedName("enableAutoRenewal")
    val enableAutoRenewal: String? = null,

    @SerializedName("billingAccountId")
    val billingAccountId: String? = null,

    @SerializedName("shopperResultUrl")
    val shopperResultUrl: String? = null,

    @SerializedName("declineUrl")
    val declineUrl: String? = null,

    @SerializedName("acceptUrl")
    val acceptUrl: String? = null,

    @SerializedName("exceptionUrl")
    val exceptionUrl: String? = null,

    @SerializedName("browserAcceptHeader")
    val browserAcceptHeader: String? = null,

    @SerializedName("browserColorDepth")
    val browserColorDepth: Int? = null,

    @SerializedName("browserJavaEnabled")
    val browserJavaEnabled: Boolean? = null,

    @SerializedName("browserJavascriptEnabled")
    val browserJavascriptEnabled: Boolean? = null,

    @SerializedName("browserLanguage")
    val browserLanguage: String? = null,

    @SerializedName("browserScreenHeight")
    val browserScreenHeight: Int? = null,

    @SerializedName("browserScreenWidth")
    val browserScreenWidth: Int? = null,

    @SerializedName("browserTimeZoneOffset")
    val browserTimeZoneOffset: Int? = null,

    @SerializedName("browserUserAgent")
    val browserUserAgent: String? = null,

    @SerializedName("browserAuthenticationWindow")
    val browserAuthenticationWindow: String? = null,

    @SerializedName("alertProposals")
    val alertProposals: AlertRequest? = null,

    @SerializedName("reminderRecurrentDelay")
    val reminderRecurrentDelay: String? = null,

)
