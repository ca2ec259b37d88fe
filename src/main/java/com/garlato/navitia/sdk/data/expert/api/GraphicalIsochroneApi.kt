/*
 * Declares the Retrofit endpoints that fetch isochrones from a coverage. A coverage can be
 * addressed either by a longitude and latitude pair or by a region identifier. Both methods take
 * the same optional query parameters and differ only in how the path is built. Each returns the
 * raw Response around a GraphicalIsrochone1 body. Any parameter left at its null default is left
 * out of the URL, so callers set only the filters they need.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.GraphicalIsrochone1
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit.create builds the implementation at runtime. The relative paths below are resolved
 * against the Retrofit base URL, so that base URL must end with a slash or its last segment is
 * replaced. Because the methods suspend and return Response<T>, an HTTP error status does not
 * throw: the caller must check isSuccessful before reading body(), which is null on failure.
 * Network and conversion failures still surface as exceptions from the call.
 */
interface GraphicalIsochroneApi {
   /**
    * Longitude comes first in the path, then latitude, joined by a literal semicolon. For example,
    * lon 2.35 and lat 48.85 produce coverage/2.35;48.85/isochrones. Swapping the two arguments
    * still gives a valid URL but addresses a different point. The list parameters whose names end
    * in [] repeat the key once per element, so firstSectionMode of walking and bike becomes
    * first_section_mode[]=walking&first_section_mode[]=bike. An empty list adds nothing to the
    * URL. The datetime value is sent as its toString text unless a string converter for
    * LocalDateTime is registered on the Retrofit instance.
    */
   @GET("coverage/{lon};{lat}/isochrones")
   suspend fun getCoverageLonLatIsochrones(
       @Path("lon") lon: Double,
       @Path("lat") lat: Double,
       @Query("from") from: String? = null,
       @Query("to") to: String? = null,
       @Query("datetime") datetime: LocalDateTime? = null,
       @Query("datetime_represents") datetimeRepresents: String? = null,
       @Query("max_nb_transfers") maxNbTransfers: Int? = null,
       @Query("min_nb_transfers") minNbTransfers: Int? = null,
       @Query("first_section_mode[]") firstSectionMode: List<String>? = null,
       @Query("last_section_mode[]") lastSectionMode: List<String>? = null,
       @Query("max_duration_to_pt") maxDurationToPt: Int? = null,
       @Query("max_walking_duration_to_pt") maxWalkingDurationToPt: Int? = null,
       @Query("max_bike_duration_to_pt") maxBikeDurationToPt: Int? = null,
       @Query("max_bss_duration_to_pt") maxBssDurationToPt: Int? = null,
       @Query("max_car_duration_to_pt") maxCarDurationToPt: Int? = null,
       @Query("max_ridesharing_duration_to_pt") maxRidesharingDurationToPt: Int? = null,
       @Query("max_car_no_park_duration_to_pt") maxCarNoParkDurationToPt: Int? = null,
       @Query("max_taxi_duration_to_pt") maxTaxiDurationToPt: Int? = null,
       @Query("walking_speed") walkingSpeed: Float? = null,
       @Query("bike_speed") bikeSpeed: Float? = null,
       @Query("bss_speed") bssSpeed: Float? = null,
       @Query("car_speed") carSpeed: Float? = null,
       @Query("ridesharing_speed") ridesharingSpeed: Float? = null,
       @Query("car_no_park_speed") carNoParkSpeed: Float? = null,
       @Query("taxi_speed") taxiSpeed: Float? = null,
       @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
       @Query("allowed_id[]") allowedId: List<String>? = null,
       @Query("disruption_active") disruptionActive: Boolean? = null,
       @Query("data_freshness") dataFreshness: String? = null,
       @Query("max_duration") maxDuration: Int? = null,
       @Query("wheelchair") wheelchair: Boolean? = null,
       @Query("traveler_type") travelerType: String? = null,
       @Query("direct_path") directPath: String? = null,
       @Query("free_radius_from") freeRadiusFrom: Int? = null,
       @Query("free_radius_to") freeRadiusTo: Int? = null,
       @Query("direct_path_mode[]") directPathMode: List<String>? = null,
       @Query("partner_services[]") partnerServices: List<String>? = null,
       @Query("additional_time_after_first_section_taxi") additionalTimeAfterFirstSectionTaxi: Int? = null,
       @Query("additional_time_before_last_section_taxi") additionalTimeBeforeLastSectionTaxi: Int? = null,
       @Query("criteria") criteria: String? = null,
       @Query("min_duration") minDuration: Int? = null,
       @Query("boundary_duration[]") boundaryDuration: List<Int>? = null,
       @Query("_app_id") appId: String? = null,
       @Query("_screen_id") screenId: String? = null,
   ): Response<GraphicalIsrochone1>
   /**
    * The region string is URL-encoded into the single path segment, so its characters are escaped
    * rather than read as extra path structure. The query parameters, their null handling and the
    * repeated-key form of the [] lists behave exactly as in the longitude and latitude variant
    * above. Any new filter therefore has to be added to both methods to keep the two endpoints in
    * step.
    */
   @GET("coverage/{region}/isochrones")
   suspend fun getCoverageRegionIsochrones(
       @Path("region") region: String,
       @Query("from") from: String? = null,
       @Query("to") to: String? = null,
       @Query("datetime") datetime: LocalDateTime? = null,
       @Query("datetime_represents") datetimeRepresents: String? = null,
       @Query("max_nb_transfers") maxNbTransfers: Int? = null,
       @Query("min_nb_transfers") minNbTransfers: Int? = null,
       @Query("first_section_mode[]") firstSectionMode: List<String>? = null,
       @Query("last_section_mode[]") lastSectionMode: List<String>? = null,
       @Query("max_duration_to_pt") maxDurationToPt: Int? = null,
       @Query("max_walking_duration_to_pt") maxWalkingDurationToPt: Int? = null,
       @Query("max_bike_duration_to_pt") maxBikeDurationToPt: Int? = null,
       @Query("max_bss_duration_to_pt") maxBssDurationToPt: Int? = null,
       @Query("max_car_duration_to_pt") maxCarDurationToPt: Int? = null,
       @Query("max_ridesharing_duration_to_pt") maxRidesharingDurationToPt: Int? = null,
       @Query("max_car_no_park_duration_to_pt") maxCarNoParkDurationToPt: Int? = null,
       @Query("max_taxi_duration_to_pt") maxTaxiDurationToPt: Int? = null,
       @Query("walking_speed") walkingSpeed: Float? = null,
       @Query("bike_speed") bikeSpeed: Float? = null,
       @Query("bss_speed") bssSpeed: Float? = null,
       @Query("car_speed") carSpeed: Float? = null,
       @Query("ridesharing_speed") ridesharingSpeed: Float? = null,
       @Query("car_no_park_speed") carNoParkSpeed: Float? = null,
       @Query("taxi_speed") taxiSpeed: Float? = null,
       @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
       @Query("allowed_id[]") allowedId: List<String>? = null,
       @Query("disruption_active") disruptionActive: Boolean? = null,
       @Query("data_freshness") dataFreshness: String? = null,
       @Query("max_duration") maxDuration: Int? = null,
       @Query("wheelchair") wheelchair: Boolean? = null,
       @Query("traveler_type") travelerType: String? = null,
       @Query("direct_path") directPath: String? = null,
       @Query("free_radius_from") freeRadiusFrom: Int? = null,
       @Query("free_radius_to") freeRadiusTo: Int? = null,
       @Query("direct_path_mode[]") directPathMode: List<String>? = null,
       @Query("partner_services[]") partnerServices: List<String>? = null,
       @Query("additional_time_after_first_section_taxi") additionalTimeAfterFirstSectionTaxi: Int? = null,
       @Query("additional_time_before_last_section_taxi") additionalTimeBeforeLastSectionTaxi: Int? = null,
       @Query("criteria") criteria: String? = null,
       @Query("min_duration") minDuration: Int? = null,
       @Query("boundary_duration[]") boundaryDuration: List<Int>? = null,
       @Query("_app_id") appId: String? = null,
       @Query("_screen_id") screenId: String? = null,
   ): Response<GraphicalIsrochone1>
}
