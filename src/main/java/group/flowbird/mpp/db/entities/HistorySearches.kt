/*
 * Room row for a past search query, keyed by the millisecond time it was saved.
 */
package group.flowbird.mpp.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history_searches")
data class HistorySearches(
    @PrimaryKey
    @ColumnInfo(name = "time_stamp")
    val timeStampInMillis: Long,
    @ColumnInfo(name = "query_search")
    val query: String
)
