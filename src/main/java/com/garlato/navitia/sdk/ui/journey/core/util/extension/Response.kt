/*
 * Converts a Retrofit Response into a Result, failing when the response carries a Navitia error.
 * An error body is decoded as NavitiaRawResponse with JourneyUI.instance.json and takes
 * precedence. Otherwise the body's own error field is checked for six known body types, and any
 * other type counts as having no error.
 */
package com.garlato.navitia.sdk.ui.journey.core.util.extension

import com.garlato.navitia.sdk.data.expert.Departures
import com.garlato.navitia.sdk.data.expert.Journeys
import com.garlato.navitia.sdk.data.expert.Places
import com.garlato.navitia.sdk.data.expert.PlacesNearby
import com.garlato.navitia.sdk.data.expert.Pois
import com.garlato.navitia.sdk.data.expert.VehiclePositions1
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import com.garlato.navitia.sdk.engine.toolbox.io.FailureCode
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaError
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaRawResponse
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import retrofit2.Response

internal fun <T> Response<T>.handleNavitiaResponse(): Result<T> {
    val body = body()
    // The error body stream is consumed by string(), and a decoding failure throws from this
    // function instead of producing a Failure.
    val error = errorBody()?.let {
        JourneyUI.instance.json.decodeFromString(NavitiaRawResponse.serializer(), it.string()).error.toNavitiaError()
    }?: when (body) {
        is Departures -> body.error?.let { NavitiaError.from(it.id ?: "") }
        is Journeys -> body.error?.let { NavitiaError.from(it.id ?: "") }
        is Places -> body.error?.let { NavitiaError.from(it.id ?: "") }
        is PlacesNearby -> body.error?.let { NavitiaError.from(it.id ?: "") }
        is Pois -> body.error?.let { NavitiaError.from(it.id ?: "") }
        is VehiclePositions1 -> body.error?.let { NavitiaError.from(it.id ?: "") }
        else -> null
    }

    // The failure keeps the HTTP status code, so a 200 response whose body has an error field
    // still fails, with code 200.
    return if (error != null) {
        Result.fail(Failure().apply {
            code = FailureCode(code())
            reason = error
        })
    } else {
        Result.success(body as T)
    }
}
