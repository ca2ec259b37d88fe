/*
 * Room data access for the journey, autocompletion, line and cross-reference history tables. Each
 * read and delete filters by coverage with LIKE, so % or _ in a coverage acts as a wildcard.
 * Deleting an autocompletion leaves its cross-reference rows in place; deleteAutoCompletionLine
 * removes those separately.
 */
package com.garlato.navitia.sdk.ui.journey.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
internal interface HistoryDao {
    @Query("SELECT * FROM journey_history WHERE coverage LIKE :coverage")
    fun findJourneys(coverage: String): List<JourneyEntity>

    /**
     * With IGNORE, an insert that conflicts is skipped and returns -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(journeyEntity: JourneyEntity): Long

    /**
     * REPLACE on the unique id deletes the old row and inserts a new one with a fresh uid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(autoCompletionEntity: AutoCompletionEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(autoCompletionLinesCrossRefEntity: AutoCompletionLinesCrossRefEntity)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(lineEntities: List<LineEntity>)

    @Query("DELETE FROM journey_history WHERE coverage LIKE :coverage AND history_id LIKE :historyId")
    fun deleteJourneyById(coverage: String, historyId: String)

    @Query("DELETE FROM auto_completion_history WHERE coverage LIKE :coverage AND navitia_auto_completion_id LIKE :navitiaId")
    fun deleteAutoCompletionById(coverage: String, navitiaId: String)

    @Query("SELECT * FROM line_history WHERE coverage LIKE :coverage ORDER BY uid ASC")
    fun findLines(coverage: String): List<LineEntity>

    @Transaction
    @Query("SELECT * FROM auto_completion_history WHERE coverage LIKE :coverage ORDER BY navitia_auto_completion_id")
    fun findAutoCompletions(coverage: String): List<AutoCompletionWithLines>

    @Query("DELETE FROM auto_completion_line_history WHERE coverage LIKE :coverage AND navitia_auto_completion_id LIKE :navitiaId")
    fun deleteAutoCompletionLine(coverage: String, navitiaId:String)
}
