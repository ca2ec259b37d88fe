/*
 * Holds optional delivery, pre-order, reorder, gift-card and pick-up details as one immutable,
 * Java-serializable value in which every field may be null.
 */
package group.flowbird.mpp.model.models

import java.io.Serializable

data class PayExRiskIndicator(
    val deliveryEmailAddress: String?,
    val deliveryTimeFrameIndicator: String?,
    val preOrderDate: String?,
    val preOrderPurchaseIndicator: String?,
    val shipIndicator: String?,
    val giftCardPurchase: Boolean?,
    val reOrderPurchaseIndicator: String?,
    val pickUpAddress: PayExPickUpAddress?,
) : Serializable
