/*
 * Keeps the journey screen's search history in the local database: places the user picked, with
 * their lines, and past from/to journeys, all scoped to the configured coverage. Reads go through
 * the history DAO and map entities to domain objects wrapped in a successful Result. Saves insert
 * first. Only when the insert returns a row id other than -1 do they reload the coverage's rows,
 * sort them by uid and drop the oldest if the count is one over the limit. Coverage, database and
 * limit are read from JourneyUI.instance at construction, so that instance must be set up before
 * this repository is created.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType
import com.garlato.navitia.sdk.ui.journey.data.AutoCompletionEntity
import com.garlato.navitia.sdk.ui.journey.data.AutoCompletionLinesCrossRefEntity
import com.garlato.navitia.sdk.ui.journey.data.HistoryDao
import com.garlato.navitia.sdk.ui.journey.data.JourneyDatabase
import com.garlato.navitia.sdk.ui.journey.data.JourneyEntity
import com.garlato.navitia.sdk.ui.journey.data.LineEntity
import com.garlato.navitia.sdk.ui.journey.data.entityToAutoCompletionDomains
import com.garlato.navitia.sdk.ui.journey.data.entityToHistoryJourneyDomains
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain
import com.garlato.navitia.sdk.ui.journey.domain.HistoryJourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.LineDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository

import java.security.MessageDigest

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

internal class DatabaseHistoryRepository @Inject constructor() : HistoryRepository {

    /**
     * Read once, then passed to every DAO query, insert and delete, so one repository never mixes
     * histories from different coverages.
     */
    private val coverage: String = JourneyUI.instance.config.coverage
    private val database: JourneyDatabase = JourneyUI.instance.database
    private val autoCompletionHistoryLimit = JourneyUI.instance.config.features.maxHistory
    /**
     * Journey history has a fixed cap, while the place history cap comes from the feature config.
     */
    private val journeyHistoryLimit = 3

    override suspend fun fetchAutoCompletions(): Result<List<AutoCompletionItemDomain>> {

        val autoCompletions = database.historyDao().findAutoCompletions(coverage)
        return Result.success(
            autoCompletions.entityToAutoCompletionDomains()
        )
    }

    override suspend fun fetchJourneys(): Result<List<HistoryJourneyDomain>> {

        val journeys = database.historyDao().findJourneys(coverage)
        return Result.success(
            journeys.entityToHistoryJourneyDomains()
        )
    }

    /**
     * The body runs inside runBlocking, so the calling thread is held until every insert and the
     * trim have finished.
     */
    override suspend fun saveAutoCompletion(
        id: String,
        osmRegionId: String,
        name: String,
        type: AutoCompletionType,
        address: String,
        coords: LatLng?,
        lines: List<LineDomain>
    ): Result<Unit> = runBlocking {

        val dao: HistoryDao = database.historyDao()
        val linesEntities: MutableList<LineEntity> = mutableListOf()

        // insert new
        val newId = dao.insert(
            AutoCompletionEntity(
                null,
                id,
                address,
                coverage,
                coords?.latitude,
                coords?.longitude,
                osmRegionId,
                name,
                type.value
            )
        )

        // Each line gets both a cross reference keyed by the place id and a line row, so the
        // place can be rebuilt with its lines.
        lines.forEach {
            // insert line cross ref
            dao.insert(
                AutoCompletionLinesCrossRefEntity(
                    id,
                    it.id,
                    coverage
                )
            )
            // Line rows are gathered here and inserted as one batch after the loop, while cross
            // references are inserted one per line.
            linesEntities.add(
                LineEntity(
                    null,
                    it.id,
                    it.code,
                    it.color,
                    coverage,
                    it.commercialModeId,
                    it.physicalModeId,
                    it.textColor
                )
            )
        }
        // insert line entities
        dao.insert(linesEntities)

        // A -1 row id means no new row was added, so the history size is left as it was.
        if (newId != -1.toLong()) { // insert successful
            // enforce size constraint
            val items = dao.findAutoCompletions(coverage).sortedBy { it.autoCompletion.uid }
            // Trimming happens only when the count is exactly one over the limit. With a limit of
            // 10, the 11th saved place removes the entry with the lowest uid.
            if (items.size == autoCompletionHistoryLimit + 1) {
                // The oldest entry is removed by its place id, not its uid, and the call after
                // this clears the line data filed under that same id.
                dao.deleteAutoCompletionById(coverage, items.first().autoCompletion.id)
                dao.deleteAutoCompletionLine(coverage, items.first().autoCompletion.id)
            }
        }

        Result.success()
    }

    override suspend fun saveJourney(
        from: String,
        fromId: String,
        to: String,
        toId: String
    ): Result<Unit> {

        // The id is the lowercase hex SHA-256 of "fromId|toId", always 64 characters. The same
        // origin and destination pair therefore always yields the same id.
        val id = MessageDigest.getInstance("SHA-256")
            .digest("$fromId|$toId".toByteArray())
            .joinToString("") { "%02x".format(it) }

        val dao = database.historyDao()

        // insert new
        val newId = dao.insert(
            JourneyEntity(
                null,
                id,
                from,
                fromId,
                to,
                toId,
                coverage
            )
        )

        if (newId != -1.toLong()) { // insert successful
            // enforce size constraint
            val items = dao.findJourneys(coverage).sortedBy { it.uid }
            // With the cap of 3, saving a fourth journey removes the one with the lowest uid,
            // using its historyId.
            if (items.size == journeyHistoryLimit + 1) {
                dao.deleteJourneyById(coverage, items.first().historyId)
            }
        }

        return Result.success()
    }

    /**
     * Deletes the place row, then the line data the DAO keeps under the same place id.
     */
    override suspend fun deleteAutoCompletion(id: String): Result<Unit> {
        val dao = database.historyDao()

        // delete element
        dao.deleteAutoCompletionById(coverage, id)

        // delete supporting lines
        dao.deleteAutoCompletionLine(coverage, id)

        return Result.success()
    }

    /**
     * Only the journey row is removed, and success is returned once the DAO call returns.
     */
    override suspend fun deleteJourney(historyId: String): Result<Unit> {
        val dao = database.historyDao()

        // delete element
        dao.deleteJourneyById(coverage, historyId)

        return Result.success()
    }
}
