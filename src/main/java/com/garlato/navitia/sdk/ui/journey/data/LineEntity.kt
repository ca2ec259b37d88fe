/*
 * Room row for a line in the history table, holding its id, code, colours, coverage and modes as
 * strings, keyed by a number generated on insert when uid stays null.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * navitia_line_id is unique, so each line id can be stored only once.
 */
@Entity(
    tableName = "line_history",
    indices = [Index(value = ["navitia_line_id"], unique = true), Index(
        value = ["uid"],
        unique = true
    )]
)
data class LineEntity (
    @ColumnInfo(name = "uid")
    @PrimaryKey(autoGenerate = true) val uid: Long? = null,
    @ColumnInfo(name = "navitia_line_id") val id: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "color") val color: String,
    @ColumnInfo(name = "coverage") val coverage: String,
    @ColumnInfo(name ="commercial_mode") val commercialMode: String,
    @ColumnInfo(name ="physical_mode") val physicalMode: String,
    @ColumnInfo(name ="textColor") val textColor: String
)
