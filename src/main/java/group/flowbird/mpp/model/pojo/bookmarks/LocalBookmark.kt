package group.flowbird.mpp.model.pojo.bookmarks

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Class representing a local Bookmark object
 */
@Entity(tableName = "bookmark")
data class LocalBookmark(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "time_stamp", defaultValue = "0")
    var timeStamp: Long?,
    val login: String,
    val type: String,
    val userType: String,
    val userTypeLabel: String,
    @Embedded(prefix = "vehicle")
    val vehicle: Vehicle,
    val parkCode: String,
    val posNumber: String,
    val posLabel: String,
    val city: String,
    val paymentAccountUid: String,
    var duration: String?,
    var reminderDelay: String,
    var label: String?,
)
