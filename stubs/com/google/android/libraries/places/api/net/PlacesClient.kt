// Stand-in for the old Google Places SDK's request/response types and client
// (com.google.android.libraries.places.api.net), which no registry serves in a fitting form.
// The Places service is not rebuilt: every request ends in a failed Task.
package com.google.android.libraries.places.api.net

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.model.LocationRestriction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter

/**
 * A class here; the public PlacesClient is an interface.
 */
class PlacesClient internal constructor() {
    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> = unavailable()

    fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest
    ): Task<FindAutocompletePredictionsResponse> = unavailable()

    /**
     * The request is never read, so its cancellation token does nothing; the Task returned has
     * already failed.
     */
    private fun <T> unavailable(): Task<T> = Tasks.forException(
        ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "The Places service is not available"))
    )
}

abstract class FetchPlaceRequest {
    abstract fun getPlaceId(): String
    abstract fun getPlaceFields(): List<Place.Field>
    abstract fun getSessionToken(): AutocompleteSessionToken?
    abstract fun getCancellationToken(): CancellationToken?
}

/**
 * No newInstance or builder, unlike the public request types.
 */
abstract class FindAutocompletePredictionsRequest {
    abstract fun getQuery(): String
    abstract fun getCountries(): List<String>
    abstract fun getLocationBias(): LocationBias?
    abstract fun getLocationRestriction(): LocationRestriction?
    abstract fun getOrigin(): LatLng?
    abstract fun getTypeFilter(): TypeFilter?
    abstract fun getSessionToken(): AutocompleteSessionToken?
    abstract fun getCancellationToken(): CancellationToken?
}

abstract class FetchPlaceResponse {
    abstract val place: Place?
}

abstract class FindAutocompletePredictionsResponse {
    abstract val autocompletePredictions: List<AutocompletePrediction>
}
