package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import org.joda.time.DateTime

/**
 * Last row of the roadmap: the arrival place and time, with the carbon of the journey and of the
 * same trip by car.
 */
data class ArrivalRoadmapItemModel(
    val arrivalTime: DateTime,
    val arrival: String,
    val arrivalCoord: LatLng,
    val journeyCarbon: Float,
    val carCarbon: Float
) : RoadmapItemModel(0)
