package group.flowbird.mpp.activities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * What an order hands to the card registration when a card must be added to pay it.
 */
@Parcelize
data class AddingWithPaymentData(
    var cardCreationToken: String? = null,
    var paymentSystemName: String? = null,
    var acceptedCardTypeNames: List<String>? = null,
    var orderId: String? = null,
    var productType: String? = null,
) : Parcelable
