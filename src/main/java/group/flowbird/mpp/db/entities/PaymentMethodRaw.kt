/*
 * Room query result that joins one payment method row with its delivery methods.
 */
package group.flowbird.mpp.db.entities

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills deliveryList with every DeliveryMethodEntity whose uid equals this payment method's
 * uid.
 */
data class PaymentMethodRaw(
    @Embedded val paymentMethodEntity: PaymentMethodEntity,
    @Relation(
        entityColumn = "uid",
        parentColumn = "uid"
    ) val deliveryList: List<DeliveryMethodEntity>? = null
)
