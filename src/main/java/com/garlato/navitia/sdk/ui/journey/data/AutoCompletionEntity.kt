/*
 * Defines the Room table that stores past autocompletion results. Each row is keyed by its own id
 * and also carries the result's place details and coverage.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows only one row per navitia_auto_completion_id, so saving the same result
 * again is a conflict that the DAO's REPLACE insert settles by swapping in the new row.
 */
@Entity(
    tableName = "auto_completion_history",
    indices = [Index(value = ["navitia_auto_completion_id"], unique = true)]
)
/**
 * Leaving uid null lets Room assign it on insert.
 */
data class AutoCompletionEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uid")
    val uid: Long? = null,

    @ColumnInfo(name = "navitia_auto_completion_id")
    val id: String,

    @ColumnInfo(name = "address")
    val address: String,

    @ColumnInfo(name = "coverage")
    val coverage: String,

    @ColumnInfo(name = "lat")
    val lat: Double?,

    @ColumnInfo(name = "lon")
    val lon: Double?,

    @ColumnInfo(name = "osmRegionId")
    val osmRegionId: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "type")
    val type: String
)
