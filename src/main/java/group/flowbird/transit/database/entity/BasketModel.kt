/*
 * Room entity holding a basket string under a fixed default id, so repeated saves target the same
 * row.
 */
package group.flowbird.transit.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "basket_model")
class BasketModel(@ColumnInfo(name = "id") @PrimaryKey val id: Long = 1000000,
                  @ColumnInfo(name = "basket") val basket: String
) {
    companion object
}
