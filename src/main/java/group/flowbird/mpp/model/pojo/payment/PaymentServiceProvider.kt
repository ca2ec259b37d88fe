/*
 * Carries one payment service provider's settings as a Parcelable data class that Android
 * components can pass in an Intent or Bundle. Only psp, merchantId, defaultCurrency and
 * cardTypeAccepted must be given; every other property defaults to null.
 */
package group.flowbird.mpp.model.pojo.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so any added property needs a
 * parcelable type.
 */
@Parcelize
data class PaymentServiceProvider(
    val psp: String,
    val merchantId: String,
    val defaultCurrency: String,
    val tokenCreationFormUrl: String? = null,
    val tokenUpdateFormUrl: String? = null,
    val tokenOppUrl: String? = null,
    var cardTypeAccepted: List<String>,
    val certificatePinningActive: Boolean? = null,
    val shaInKey: String? = null,
    val channel: String? = null,
    val securitySender: String? = null,
    val transactionMode: String? = null,
    val userLogin: String? = null,
    val userPwd: String? = null,
    val accessToken: String? = null,
    val accessKey: String? = null,
    val profileId: String? = null,
    val secretKey: String? = null,
    val transactionKey: String? = null,
    var acceptedCardsFromOrder: List<String>? = null,
    var chosenCardTypeStr: String? = null,
): Parcelable
