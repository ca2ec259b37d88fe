/*
 * Room table row describing one delivery method's fee, text and currency.
 */
package group.flowbird.mpp.db.entities

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Keyed by method, so the table holds at most one row per method.
 */
@Entity(tableName = "deliveryMethods", indices = [Index(value = ["method"])])
data class DeliveryMethodEntity(
    val uid: String,
    @PrimaryKey
    val method: String,
    val fee: Long,
    val text: String,
    val currency: String
)
