/*
 * Wraps the Places SDK for autocomplete search and place details. Construction initializes the SDK
 * once per process with the key from resources, and the client is created lazily on first use.
 * findAutocompletePredictions drops short queries, starts a fresh session token and sends the
 * request from a background coroutine. fetchRequest then fetches coordinates, address and viewport
 * for a chosen prediction under that same token. Results and errors reach the caller through the
 * single-method listener interfaces.
 */
package group.flowbird.mpp.helpers

import android.content.Context
import com.google.android.gms.tasks.CancellationToken
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.LocationBias
import com.google.android.libraries.places.api.model.LocationRestriction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.PlaceLikelihood
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import group.flowbird.mpp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale

class GooglePlacesApiHelper(private val appContext: Context) {

    companion object {
        const val PREDICTION_REQUEST_DELAY_MS = 1500L
    }

    private var searchJob: Job? = null
    private var placesClient: PlacesClient? = null
    private var sessionToken: AutocompleteSessionToken? = null
    val context
        get() = appContext

    init {
        // Initialization is skipped when the SDK is already initialized in this process, and also
        // when the key resource is empty.
        if (!Places.isInitialized()) {
            val apiKey = appContext.getString(R.string.key_places_api)

            if (apiKey.isNotEmpty()) {
                Places.initialize(context, apiKey, Locale.getDefault())
            }
        }
    }

    interface OnAutocompleteSuccessListener {
        fun onSuccess(autocompletePredictions: List<AutocompletePrediction>)
    }

    interface OnCurrentPlaceFoundListener {
        fun onSuccess(placesLikelihoodPredictions: List<PlaceLikelihood>)
    }

    interface OnFetchPlaceResponseListener {
        fun onSuccess(place: Place)
    }

    interface OnFailureListener {
        fun onFailure(exception: Exception)
    }

    private fun notifyFailure(
        onFailureListener: OnFailureListener?,
        exception: Exception
    ) {
        // With a null failure listener, the error is dropped.
        onFailureListener?.onFailure(exception)
    }

    fun fetchRequest(
        prediction: AutocompletePrediction,
        onSuccessListener: OnFetchPlaceResponseListener,
        onFailureListener: OnFailureListener? = null,
    ) {


        placesClient = getOrCreatePlacesClient()

        // Requests only LAT_LNG, ADDRESS and VIEWPORT, and passes no cancellation token.
        val request =
            object : FetchPlaceRequest() {
                override fun getPlaceFields(): List<Place.Field> =
                    mutableListOf(
                        Place.Field.LAT_LNG,
                        Place.Field.ADDRESS,
                        Place.Field.VIEWPORT
                    )
                override fun getCancellationToken(): CancellationToken? = null
                override fun getPlaceId(): String = prediction.placeId
                // Reuses the token from the latest predictions request, which groups this fetch
                // with that autocomplete session; the token is null if no search has been sent
                // yet.
                override fun getSessionToken(): AutocompleteSessionToken? = this@GooglePlacesApiHelper.sessionToken
            }

        placesClient!!.fetchPlace(request)
            .addOnFailureListener { exception ->
                notifyFailure(onFailureListener, exception)
            }
            .addOnSuccessListener { response: FetchPlaceResponse ->
                deliverPlace(onSuccessListener, response)
            }
    }

    private fun deliverPlace(
        onFetchPlaceResponseListener: OnFetchPlaceResponseListener,
        fetchPlaceResponse: FetchPlaceResponse,
    ) {
        val place = fetchPlaceResponse.place
        onFetchPlaceResponseListener.onSuccess(place!!)
    }

    fun findAutocompletePredictions(query: String,
                                    currentBroadcastedLocation: LatLng? = null,
                                    bounds: RectangularBounds? = null,
                                    restrictToCountries: List<String>? = null,
                                    onSuccessListener: OnAutocompleteSuccessListener,
                                    onFailureListener: OnFailureListener? = null,
                                    locationRestriction: LocationRestriction? = null
    ) {
        // Cancels the previous search coroutine even when the new query turns out to be too short.
        searchJob?.cancel()

        // Only request predictions once more than two word characters are entered
        if (query.replace("\\W".toRegex(), "").length <= 2) {
            // For example, "a b!" strips to "ab", length 2, and returns here, while "abc" goes on.
            return
        }

        // Runs on Dispatchers.Default; Task listeners added without an executor are called on the
        // main thread, so the success and failure listeners receive results there.
        searchJob = GlobalScope.launch(Dispatchers.Default) {
            placesClient = getOrCreatePlacesClient()

            val requestAutocomplete =
                placesPredictionsRequest(
                    query,
                    currentBroadcastedLocation,
                    bounds,
                    locationRestriction,
                    restrictToCountries
                )

            val predictionResponse =
                placesClient!!.findAutocompletePredictions(requestAutocomplete)

            predictionResponse
                .addOnSuccessListener { response: FindAutocompletePredictionsResponse? ->
                    deliverPredictions(
                        onSuccessListener,
                        response!!
                    )
                }
                .addOnFailureListener { exception ->
                    notifyFailure(onFailureListener, exception)
                }
        }
    }

    private fun placesPredictionsRequest(query: String, currentBroadcastedLocation: LatLng?, bounds: RectangularBounds?, locationRestriction: LocationRestriction?, restrictToCountries: List<String>?): FindAutocompletePredictionsRequest {
        // Each request starts a new session token, which fetchRequest then reuses.
        sessionToken = AutocompleteSessionToken.newInstance()

        val token = object : FindAutocompletePredictionsRequest() {
            override fun getCancellationToken(): CancellationToken? = null
            // A null country list becomes an empty list, meaning no country restriction; bounds
            // only biases results, while locationRestriction limits them.
            override fun getCountries(): List<String> = restrictToCountries ?: ArrayList()
            override fun getLocationBias(): LocationBias? = bounds
            override fun getLocationRestriction(): LocationRestriction? = locationRestriction
            override fun getOrigin(): LatLng? = currentBroadcastedLocation
            override fun getQuery(): String = query
            override fun getSessionToken(): AutocompleteSessionToken? = this@GooglePlacesApiHelper.sessionToken
            override fun getTypeFilter(): TypeFilter? = null
        }

        return token
    }

    private fun deliverPredictions(
        onAutocompleteSuccessListener: OnAutocompleteSuccessListener,
        response: FindAutocompletePredictionsResponse,
    ) {
        val predictions = response.autocompletePredictions
        onAutocompleteSuccessListener.onSuccess(predictions)

    }

    /**
     * Created on first use and kept for later calls; both request methods get their client through
     * here.
     */
    private fun getOrCreatePlacesClient(): PlacesClient {
        if (placesClient == null) {
            placesClient = Places.createClient(appContext)
        }
        return placesClient!!
    }
}
