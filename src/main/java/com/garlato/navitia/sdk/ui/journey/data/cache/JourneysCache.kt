/*
 * Caches journeys in memory and as JSON files named rj_ plus an id in the app's files directory.
 * save adds to memory, writes each file, then deletes rj_ files older than twelve hours; lookups
 * try memory before the file.
 */
package com.garlato.navitia.sdk.ui.journey.data.cache

import android.content.Context
import androidx.ui.unit.Duration
import androidx.ui.unit.inMilliseconds
import java.io.File
import kotlin.io.readText
import kotlin.io.writeText
import kotlinx.serialization.json.Json

internal class JourneysCache {
    private val maxAgeMillis = Duration(hours = 12).inMilliseconds()

    /**
     * Only appended to and never pruned, so for a repeated id the earliest saved entry wins.
     */
    private val journeys = mutableListOf<IdentifiableJourney>()

    fun get(context: Context, journeyId: String): IdentifiableJourney {
        // On a memory miss, a missing file makes readText throw instead of returning null.
        return journeys.firstOrNull { journey ->
            journey.id == journeyId
        } ?: Json.decodeFromString(
            IdentifiableJourney.serializer(),
            File(context.filesDir, "rj_$journeyId").readText()
        )
    }

    fun getByTravelId(context: Context, travelId: String): IdentifiableJourney {
        return journeys.firstOrNull { journey ->
            journey.travelId == travelId
        } ?: Json.decodeFromString(
            IdentifiableJourney.serializer(),
            File(context.filesDir, "rj_$travelId").readText()
        )
    }

    fun save(context: Context, identifiableJourneys: List<IdentifiableJourney>, isFavorite: Boolean = false) {
        identifiableJourneys.forEach {
            journeys.add(it)

            // Favorites are stored under travelId, which is the file name getByTravelId reads.
            val id = if (isFavorite) it.travelId else it.id

            val file = File(context.filesDir, "rj_$id")
            file.writeText(Json.encodeToString(IdentifiableJourney.serializer(), it))
        }

        context.filesDir.listFiles()?.forEach { file ->
            if (file.name.startsWith("rj_")) {
                val lastModified = file.lastModified()

                val deadlineTimestamp = lastModified + maxAgeMillis
                val currentTimestamp = System.currentTimeMillis()

                // A file written exactly twelve hours ago already counts as outdated.
                val isOutdated = currentTimestamp >= deadlineTimestamp

                if (isOutdated) {
                    file.delete()
                }
            }
        }
    }

}
