/*
 * Room reads an autocompletion row together with its lines by going through the cross-reference
 * table.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Room first takes the result's navitia_auto_completion_id and finds the matching cross-reference
 * rows. It then loads each LineEntity whose navitia_line_id appears in them.
 */
data class AutoCompletionWithLines(
    @Embedded
    val autoCompletion: AutoCompletionEntity,

    @Relation(
        parentColumn = "navitia_auto_completion_id",
        entityColumn = "navitia_line_id",
        associateBy = Junction(
            value = AutoCompletionLinesCrossRefEntity::class,
            parentColumn = "navitia_auto_completion_id",
            entityColumn = "navitia_line_id"
        )
    )
    val lines: List<LineEntity>
)
