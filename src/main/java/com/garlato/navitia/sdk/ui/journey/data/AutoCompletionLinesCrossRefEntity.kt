/*
 * Defines the join table linking a stored autocompletion result to the lines serving it, tagged
 * with coverage so the DAO can filter it.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows one row per result-and-line pair. Coverage is not part of the key.
 */
@Entity(
    tableName = "auto_completion_line_history",
    primaryKeys = ["navitia_auto_completion_id", "navitia_line_id"]
)
internal data class AutoCompletionLinesCrossRefEntity(

    @ColumnInfo(name = "navitia_auto_completion_id")
    val navitiaAutoCompletionId: String,

    @ColumnInfo(name = "navitia_line_id")
    val navitiaLineId: String,

    @ColumnInfo(name = "coverage")
    val coverage: String
)
