/*
 * Room table row for a payment method, keyed by uid; the nested PaymentMethodDataEntity fields are
 * flattened into this same row through @Embedded, so their column names share this table.
 */
package group.flowbird.mpp.db.entities

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on uid repeats the primary key, so a second row with the same uid conflicts on
 * insert.
 */
@Entity(tableName = "paymentMethods", indices = [Index("uid", unique = true)])
data class PaymentMethodEntity(
    @PrimaryKey val uid: String,
    val privateClass: String,
    val label: String? = null,
    val isDefault: Boolean = false,
    val suggestTokenization: Boolean? = null,
    val customerId: String,
    val created: String? = null,
    val updated: String? = null,
    val isValid: Boolean? = null,
    val status: String? = null,
    val validationStatus: String? = null,
    @Embedded val data: PaymentMethodDataEntity
)
