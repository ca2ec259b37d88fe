/*
 * Room entity for the park_facility table with one row per customer_id, the primary key. Parcelize
 * generates the Parcelable code, so an instance can be passed in a Bundle or Intent.
 */
package group.flowbird.mpp.db.parkFacility.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
    tableName = "park_facility",
)
/**
 * theme and the two reservation flags are nullable columns, and every other column is NOT NULL; id
 * is a plain column, not the key.
 */
data class ParkFacilityLocal(
    @PrimaryKey @ColumnInfo(name = "customer_id") val customerId: String,
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "theme") val theme: String?,
    @ColumnInfo(name = "country") val country: String,
    @ColumnInfo(name = "timezone") val timezone: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "latitude") val latitude: Double,
    @ColumnInfo(name = "longitude") val longitude: Double,
    @ColumnInfo(name = "radius") val radius: Double,
    @ColumnInfo(name = "is_reservation_active") val isReservationActive: Boolean?,
    @ColumnInfo(name = "is_event_reservation_active") val isEventReservationActive: Boolean?,
) : Parcelable
