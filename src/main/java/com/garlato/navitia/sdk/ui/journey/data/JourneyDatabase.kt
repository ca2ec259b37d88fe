/*
 * Declares the Room database holding the four history tables and exposes them through one DAO.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Changing any entity requires raising this version.
 */
@Database(
    entities = [AutoCompletionEntity::class, AutoCompletionLinesCrossRefEntity::class, JourneyEntity::class, LineEntity::class],
    version = 9,
    exportSchema = true
)
internal abstract class JourneyDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao
}
