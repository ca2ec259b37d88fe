/*
 * Serves as a Gson model, a Room entity and a Parcelable at once. The venue is flattened into the
 * same row. timeStamp has no SerializedName and is the table key. DiffUtil compares events by id
 * for identity and by data class equality for content.
 */
package group.flowbird.mpp.model.pojo.events

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An event at a venue. The events endpoint sends it; the recent searches keep it in the "event"
 * table, newest [timeStamp] first.
 */
@Parcelize
@Entity(tableName = "event")
data class Event(
    @PrimaryKey @ColumnInfo(name = "time_stamp") var timeStamp: Long?,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @ColumnInfo(name = "start_time") @SerializedName("startTime") val startTime: String?,
    @ColumnInfo(name = "end_time") @SerializedName("endTime") val endTime: String?,
    @SerializedName("timezone") val timezone: String?,
    @Embedded(prefix = "venue_") @SerializedName("venue") val venue: VenueWithinEvent
) : Parcelable {
    /**
     * The callback lets list adapters animate changes to event lists.
     */
    companion object {
        /**
         * Exposed as a plain static field, so Java reads Event.diffUtilCallback without a
         * companion accessor.
         */
        @JvmField
        val diffUtilCallback = object : DiffUtil.ItemCallback<Event>() {
            // Two rows with the same id are the same item even if their timeStamp differs.
            override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem.id == newItem.id

            // Data class equality includes timeStamp, so the same event saved at two times counts
            // as changed content and is rebound.
            override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem == newItem
        }
    }
}
