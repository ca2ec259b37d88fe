/*
 * Builds the optional context JSON sent with station requests. Each value is first turned into a
 * JsonElement or null, and contextOptionalParams keeps only the non-null pairs.
 */
package lordeno.request.command

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import lordeno.request.model.UserLocation
import lordeno.response.model.Station
import utils.ContextOptionalParams

/**
 * Context values sent along with a request; entries without a value are left out.
 */
internal fun contextOptionalParams(vararg entries: Pair<String, JsonElement?>): ContextOptionalParams =
    ContextOptionalParams(
        JsonObject(entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()).toString()
    )

/**
 * A null location gives null, so contextOptionalParams drops its key.
 */
internal fun UserLocation?.toJson(): JsonElement? = this?.let { JsonObject(it.getUserLocationAsMap()) }

/**
 * A station without an id gives null, so its key is left out too.
 */
internal fun Station.idToJson(): JsonElement? = id?.let { JsonPrimitive(it) }

internal const val KEY_USER_LOCATION = "userLocation"
internal const val KEY_STATION_ID = "stationId"
