package com.garlato.navitia.sdk.ui.journey.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.util.MutablePair
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.CyclePathType
import org.joda.time.DateTime

/**
 * Model used for sections's roadmap.
 */
data class RoadmapModel(
  val destinationRidesharingCoords: LatLng?,
  val items: List<RoadmapItemModel>,
  val originRidesharingCoords: LatLng?,
  val path: PathModel,
  val sections: List<SectionModel>,
  val travelDuration: Int,
  val startTime: DateTime,
  val endTime: DateTime,
  /**
   * Code type of Bike Journey
   */
  val bikeJourneyType: BikeJourneyType? = null,

  /**
   * Code percentage of cycle path in bike journey
   */
  val cyclePathPercent: Int = -1,

  /**
   * A list of cycle paths
   */
  val cyclePaths: List<MutablePair<CyclePathType, Float>> = emptyList(),

  /**
   * Estimated price for the trip
   */
  val price: PriceModel? = null,

  /**
   * Estimated calorie used for the trip
   */
  val calorie: String? = null,

  /**
   * Estimated carbon emission for the trip
   */
  val carbon: Float = -1f,

  /**
   * Real route path distance
   */
  val distance: Float = -1f,
)
