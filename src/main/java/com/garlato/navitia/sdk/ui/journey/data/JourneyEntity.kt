/*
 * Room row for a saved journey: origin and destination names with ids and a coverage string, keyed
 * by a number generated on insert when uid stays null.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * history_id is unique, so inserting a row with a repeated value is rejected.
 */
@Entity(
    tableName = "journey_history",
    indices = [Index(value = ["journey_uid"], unique = true), Index(
        value = ["history_id"],
        unique = true
    )]
)
data class JourneyEntity (
    @ColumnInfo(name = "journey_uid")
    @PrimaryKey(autoGenerate = true) val uid: Long? = null,
    @ColumnInfo(name = "history_id") val historyId: String,
    @ColumnInfo(name = "from") val from: String,
    @ColumnInfo(name = "from_id") val fromId: String,
    @ColumnInfo(name = "to") val to: String,
    @ColumnInfo(name = "to_id") val toId: String,
    @ColumnInfo(name ="coverage") val coverage: String
)
