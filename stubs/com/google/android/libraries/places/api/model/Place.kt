// Stand-in for the old Google Places SDK's model types (com.google.android.libraries.places.api.model),
// which no registry serves in a fitting form: only the members the app reads. No service fills them
// (see net/PlacesClient.kt).
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.UUID

/**
 * Field has only ADDRESS, LAT_LNG and VIEWPORT; the public Place.Field also has ID, NAME and more.
 */
abstract class Place {
    abstract val latLng: LatLng?
    abstract val viewport: LatLngBounds?

    enum class Field { ADDRESS, LAT_LNG, VIEWPORT }
}

abstract class AutocompletePrediction {
    abstract val placeId: String
    abstract fun getFullText(matchStyle: CharacterStyle?): SpannableString
}

abstract class PlaceLikelihood

/** Groups the requests of one search; each instance is a new session. */
class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString(): String = id

    companion object {
        @JvmStatic
        fun newInstance(): AutocompleteSessionToken = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}

interface LocationBias

interface LocationRestriction

/** A rectangle given by its south-west and north-east corners. */
class RectangularBounds private constructor(
    val southwest: LatLng,
    val northeast: LatLng,
) : LocationBias, LocationRestriction {
    companion object {
        @JvmStatic
        fun newInstance(southwest: LatLng, northeast: LatLng): RectangularBounds =
            RectangularBounds(southwest, northeast)
    }
}

/**
 * No values, unlike the public TypeFilter.
 */
enum class TypeFilter
