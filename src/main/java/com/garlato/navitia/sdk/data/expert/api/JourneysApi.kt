package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Journeys
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Expert resource interface
 */
interface JourneysApi {

    /**
     * Get informations about public transport journeys. The only application of this call is the determination of public transport journeys.
     * Responses list journeys.
     *
     * @param lon Longitude
     * @param lat Latitude
     * @param from Coordinates from which the journeys are requested
     * @param to Coordinates to which the journeys are requested
     * @param datetime Date and time to go to or from, depending on datetime_represents
     * @param datetimeRepresents datetime_represents
     * @param maxNbTransfers Maximum number of allowed transitions
     * @param minNbTransfers Minimum number of expected transitions
     * @param firstSectionMode First section mode.
     * @param lastSectionMode Last section mode.
     * @param maxDurationToPt This parameter defines a duration in seconds which sets the limit of the maximum journey duration before and after pt section in three_modes section mode
     * @param maxWalkingDurationToPt Maximum walking duration from or to public transport.
     * @param maxBikeDurationToPt Maximum bike duration from or to public transport.
     * @param maxBssDurationToPt Maximum bss duration from or to public transport.
     * @param maxCarDurationToPt Maximum car duration from or to public transport.
     * @param maxRidesharingDurationToPt Maximum ridesharing duration from or to public transport.
     * @param maxCarNoParkDurationToPt Maximum car_no_park duration from or to public transport.
     * @param maxTaxiDurationToPt Maximum taxi duration from or to place for three mode.
     * @param walkingSpeed Walking speed.
     * @param bikeSpeed Bike speed.
     * @param bssSpeed Bike sharing speed.
     * @param carSpeed Car speed.
     * @param ridesharingSpeed Ridesharing speed.
     * @param carNoParkSpeed Car no park speed.
     * @param taxiSpeed Taxi speed.
     * @param forbiddenUris Forbidden Uris
     * @param allowedId allowed_id
     * @param disruptionActive disruption_active
     * @param dataFreshness Use base_schedule or adapted_schedule or realtime
     * @param maxDuration Maximum duration of journey calculation in seconds.
     * @param wheelchair wheelchair
     * @param travelerType traveler_type
     * @param directPath This parameter modifies the behavior of direct path
     * @param freeRadiusFrom This parameter, in meters, is representing the beginning of the circle with centre based on origin
     * @param freeRadiusTo This parameter, in meters, is representing the finish of the circle with centre based on origin
     * @param directPathMode direct_path_mode
     * @param partnerServices partner_services
     * @param additionalTimeAfterFirstSectionTaxi Represents the minimum additional time taxi after a ride with this.
     * @param additionalTimeBeforeLastSectionTaxi Represents the minimum additional time taxi before a ride with this.
     * @param criteria criteria
     * @param count Number of elements to display
     * @param isJourneySchedules is_journey_schedules
     * @param minNbJourneys Forces search algorithm to find at least this many different journeys
     * @param maxNbJourneys Forces search algorithm to find at most this many different journeys.
     * @param bssStands bss_stands
     * @param addPoiInfos Add extra data for stop_points
     * @param timeframeDuration Duration of the time slots for calculation in seconds
     * @param language Modify the languages used (using IETF tags RFC5646).
     * @param equipmentDetails Flag for add Stop Point equipments details in your journeys.
     * @param maxTaxiDirectPathDuration Maximum taxi direct path duration.
     * @param maxCarNoParkDirectPathDuration Maximum car_no_park direct path duration.
     * @param maxWalkingDirectPathDuration Maximum walking direct path duration.
     * @param maxBikeDirectPathDuration Maximum bike direct path duration.
     * @param maxCarDirectPathDuration Maximum car direct path duration.
     * @param maxBssDirectPathDuration Maximum bss direct path duration.
     * @param maxRidesharingDirectPathDuration Maximum ridesharing direct path duration.
     * @param depth depth
     * @param maxWaitingDuration maximum waiting duration
     * @param appId app_id
     * @param screenId screen_id
     * @return [Response]<[Journeys]>
     */
    @GET("coverage/{lon};{lat}/journeys")
    suspend fun getCoverageLonLatJourneys(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("from") from: String? = null, @Query("to") to: String? = null, @Query("datetime") datetime: LocalDateTime? = null, @Query("datetime_represents") datetimeRepresents: String? = null, @Query("max_nb_transfers") maxNbTransfers: Int? = null, @Query("min_nb_transfers") minNbTransfers: Int? = null, @Query("first_section_mode[]") firstSectionMode: List<String>? = null, @Query("last_section_mode[]") lastSectionMode: List<String>? = null, @Query("max_duration_to_pt") maxDurationToPt: Int? = null, @Query("max_walking_duration_to_pt") maxWalkingDurationToPt: Int? = null, @Query("max_bike_duration_to_pt") maxBikeDurationToPt: Int? = null, @Query("max_bss_duration_to_pt") maxBssDurationToPt: Int? = null, @Query("max_car_duration_to_pt") maxCarDurationToPt: Int? = null, @Query("max_ridesharing_duration_to_pt") maxRidesharingDurationToPt: Int? = null, @Query("max_car_no_park_duration_to_pt") maxCarNoParkDurationToPt: Int? = null, @Query("max_taxi_duration_to_pt") maxTaxiDurationToPt: Int? = null, @Query("walking_speed") walkingSpeed: Float? = null, @Query("bike_speed") bikeSpeed: Float? = null, @Query("bss_speed") bssSpeed: Float? = null, @Query("car_speed") carSpeed: Float? = null, @Query("ridesharing_speed") ridesharingSpeed: Float? = null, @Query("car_no_park_speed") carNoParkSpeed: Float? = null, @Query("taxi_speed") taxiSpeed: Float? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("allowed_id[]") allowedId: List<String>? = null, @Query("disruption_active") disruptionActive: Boolean? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("max_duration") maxDuration: Int? = null, @Query("wheelchair") wheelchair: Boolean? = null, @Query("traveler_type") travelerType: String? = null, @Query("direct_path") directPath: String? = null, @Query("free_radius_from") freeRadiusFrom: Int? = null, @Query("free_radius_to") freeRadiusTo: Int? = null, @Query("direct_path_mode[]") directPathMode: List<String>? = null, @Query("partner_services[]") partnerServices: List<String>? = null, @Query("additional_time_after_first_section_taxi") additionalTimeAfterFirstSectionTaxi: Int? = null, @Query("additional_time_before_last_section_taxi") additionalTimeBeforeLastSectionTaxi: Int? = null, @Query("criteria") criteria: String? = null, @Query("count") count: Int? = null, @Query("is_journey_schedules") isJourneySchedules: Boolean? = null, @Query("min_nb_journeys") minNbJourneys: Int? = null, @Query("max_nb_journeys") maxNbJourneys: Int? = null, @Query("bss_stands") bssStands: Boolean? = null, @Query("add_poi_infos[]") addPoiInfos: List<String>? = null, @Query("timeframe_duration") timeframeDuration: Int? = null, @Query("language") language: String? = null, @Query("equipment_details") equipmentDetails: Boolean? = null, @Query("max_taxi_direct_path_duration") maxTaxiDirectPathDuration: Int? = null, @Query("max_car_no_park_direct_path_duration") maxCarNoParkDirectPathDuration: Int? = null, @Query("max_walking_direct_path_duration") maxWalkingDirectPathDuration: Int? = null, @Query("max_bike_direct_path_duration") maxBikeDirectPathDuration: Int? = null, @Query("max_car_direct_path_duration") maxCarDirectPathDuration: Int? = null, @Query("max_bss_direct_path_duration") maxBssDirectPathDuration: Int? = null, @Query("max_ridesharing_direct_path_duration") maxRidesharingDirectPathDuration: Int? = null, @Query("depth") depth: Int? = null, @Query("max_waiting_duration") maxWaitingDuration: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<Journeys>
    /**
     * Get informations about public transport journeys. The only application of this call is the determination of public transport journeys.
     * Responses list journeys.
     *
     * @param region Region
     * @param from Coordinates from which the journeys are requested
     * @param to Coordinates to which the journeys are requested
     * @param datetime Date and time to go to or from, depending on datetime_represents
     * @param datetimeRepresents datetime_represents
     * @param maxNbTransfers Maximum number of allowed transitions
     * @param minNbTransfers Minimum number of expected transitions
     * @param firstSectionMode First section mode.
     * @param lastSectionMode Last section mode.
     * @param maxDurationToPt This parameter defines a duration in seconds which sets the limit of the maximum journey duration before and after pt section in three_modes section mode
     * @param maxWalkingDurationToPt Maximum walking duration from or to public transport.
     * @param maxBikeDurationToPt Maximum bike duration from or to public transport.
     * @param maxBssDurationToPt Maximum bss duration from or to public transport.
     * @param maxCarDurationToPt Maximum car duration from or to public transport.
     * @param maxRidesharingDurationToPt Maximum ridesharing duration from or to public transport.
     * @param maxCarNoParkDurationToPt Maximum car_no_park duration from or to public transport.
     * @param maxTaxiDurationToPt Maximum taxi duration from or to place for three mode.
     * @param walkingSpeed Walking speed.
     * @param bikeSpeed Bike speed.
     * @param bssSpeed Bike sharing speed.
     * @param carSpeed Car speed.
     * @param ridesharingSpeed Ridesharing speed.
     * @param carNoParkSpeed Car no park speed.
     * @param taxiSpeed Taxi speed.
     * @param forbiddenUris Forbidden Uris
     * @param allowedId allowed_id
     * @param disruptionActive disruption_active
     * @param dataFreshness Use base_schedule or adapted_schedule or realtime
     * @param maxDuration Maximum duration of journey calculation in seconds.
     * @param wheelchair wheelchair
     * @param travelerType traveler_type
     * @param directPath This parameter modifies the behavior of direct path
     * @param freeRadiusFrom This parameter, in meters, is representing the beginning of the circle with centre based on origin
     * @param freeRadiusTo This parameter, in meters, is representing the finish of the circle with centre based on origin
     * @param directPathMode direct_path_mode
     * @param partnerServices partner_services
     * @param additionalTimeAfterFirstSectionTaxi Represents the minimum additional time taxi after a ride with this.
     * @param additionalTimeBeforeLastSectionTaxi Represents the minimum additional time taxi before a ride with this.
     * @param criteria criteria
     * @param count Number of elements to display
     * @param isJourneySchedules is_journey_schedules
     * @param minNbJourneys Forces search algorithm to find at least this many different journeys
     * @param maxNbJourneys Forces search algorithm to find at most this many different journeys.
     * @param bssStands bss_stands
     * @param addPoiInfos Add extra data for stop_points
     * @param timeframeDuration Duration of the time slots for calculation in seconds
     * @param language Modify the languages used (using IETF tags RFC5646).
     * @param equipmentDetails Flag for add Stop Point equipments details in your journeys.
     * @param maxTaxiDirectPathDuration Maximum taxi direct path duration.
     * @param maxCarNoParkDirectPathDuration Maximum car_no_park direct path duration.
     * @param maxWalkingDirectPathDuration Maximum walking direct path duration.
     * @param maxBikeDirectPathDuration Maximum bike direct path duration.
     * @param maxCarDirectPathDuration Maximum car direct path duration.
     * @param maxBssDirectPathDuration Maximum bss direct path duration.
     * @param maxRidesharingDirectPathDuration Maximum ridesharing direct path duration.
     * @param depth depth
     * @param maxWaitingDuration maximum waiting duration
     * @param appId app_id
     * @param screenId screen_id
     * @return [Response]<[Journeys]>
     */
    @GET("coverage/{region}/journeys")
    suspend fun getCoverageRegionJourneys(@Path("region") region: String, @Query("from") from: String? = null, @Query("to") to: String? = null, @Query("datetime") datetime: LocalDateTime? = null, @Query("datetime_represents") datetimeRepresents: String? = null, @Query("max_nb_transfers") maxNbTransfers: Int? = null, @Query("min_nb_transfers") minNbTransfers: Int? = null, @Query("first_section_mode[]") firstSectionMode: List<String>? = null, @Query("last_section_mode[]") lastSectionMode: List<String>? = null, @Query("max_duration_to_pt") maxDurationToPt: Int? = null, @Query("max_walking_duration_to_pt") maxWalkingDurationToPt: Int? = null, @Query("max_bike_duration_to_pt") maxBikeDurationToPt: Int? = null, @Query("max_bss_duration_to_pt") maxBssDurationToPt: Int? = null, @Query("max_car_duration_to_pt") maxCarDurationToPt: Int? = null, @Query("max_ridesharing_duration_to_pt") maxRidesharingDurationToPt: Int? = null, @Query("max_car_no_park_duration_to_pt") maxCarNoParkDurationToPt: Int? = null, @Query("max_taxi_duration_to_pt") maxTaxiDurationToPt: Int? = null, @Query("walking_speed") walkingSpeed: Float? = null, @Query("bike_speed") bikeSpeed: Float? = null, @Query("bss_speed") bssSpeed: Float? = null, @Query("car_speed") carSpeed: Float? = null, @Query("ridesharing_speed") ridesharingSpeed: Float? = null, @Query("car_no_park_speed") carNoParkSpeed: Float? = null, @Query("taxi_speed") taxiSpeed: Float? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("allowed_id[]") allowedId: List<String>? = null, @Query("disruption_active") disruptionActive: Boolean? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("max_duration") maxDuration: Int? = null, @Query("wheelchair") wheelchair: Boolean? = null, @Query("traveler_type") travelerType: String? = null, @Query("direct_path") directPath: String? = null, @Query("free_radius_from") freeRadiusFrom: Int? = null, @Query("free_radius_to") freeRadiusTo: Int? = null, @Query("direct_path_mode[]") directPathMode: List<String>? = null, @Query("partner_services[]") partnerServices: List<String>? = null, @Query("additional_time_after_first_section_taxi") additionalTimeAfterFirstSectionTaxi: Int? = null, @Query("additional_time_before_last_section_taxi") additionalTimeBeforeLastSectionTaxi: Int? = null, @Query("criteria") criteria: String? = null, @Query("count") count: Int? = null, @Query("is_journey_schedules") isJourneySchedules: Boolean? = null, @Query("min_nb_journeys") minNbJourneys: Int? = null, @Query("max_nb_journeys") maxNbJourneys: Int? = null, @Query("bss_stands") bssStands: Boolean? = null, @Query("add_poi_infos[]") addPoiInfos: List<String>? = null, @Query("timeframe_duration") timeframeDuration: Int? = null, @Query("language") language: String? = null, @Query("equipment_details") equipmentDetails: Boolean? = null, @Query("max_taxi_direct_path_duration") maxTaxiDirectPathDuration: Int? = null, @Query("max_car_no_park_direct_path_duration") maxCarNoParkDirectPathDuration: Int? = null, @Query("max_walking_direct_path_duration") maxWalkingDirectPathDuration: Int? = null, @Query("max_bike_direct_path_duration") maxBikeDirectPathDuration: Int? = null, @Query("max_car_direct_path_duration") maxCarDirectPathDuration: Int? = null, @Query("max_bss_direct_path_duration") maxBssDirectPathDuration: Int? = null, @Query("max_ridesharing_direct_path_duration") maxRidesharingDirectPathDuration: Int? = null, @Query("depth") depth: Int? = null, @Query("max_waiting_duration") maxWaitingDuration: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<Journeys>
    /**
     * Get informations about public transport journeys. The only application of this call is the determination of public transport journeys.
     * Responses list journeys.
     *
     * @param from Coordinates from which the journeys are requested
     * @param to Coordinates to which the journeys are requested
     * @param datetime Date and time to go to or from, depending on datetime_represents
     * @param datetimeRepresents datetime_represents
     * @param maxNbTransfers Maximum number of allowed transitions
     * @param minNbTransfers Minimum number of expected transitions
     * @param firstSectionMode First section mode.
     * @param lastSectionMode Last section mode.
     * @param maxDurationToPt This parameter defines a duration in seconds which sets the limit of the maximum journey duration before and after pt section in three_modes section mode
     * @param maxWalkingDurationToPt Maximum walking duration from or to public transport.
     * @param maxBikeDurationToPt Maximum bike duration from or to public transport.
     * @param maxBssDurationToPt Maximum bss duration from or to public transport.
     * @param maxCarDurationToPt Maximum car duration from or to public transport.
     * @param maxRidesharingDurationToPt Maximum ridesharing duration from or to public transport.
     * @param maxCarNoParkDurationToPt Maximum car_no_park duration from or to public transport.
     * @param maxTaxiDurationToPt Maximum taxi duration from or to place for three mode.
     * @param walkingSpeed Walking speed.
     * @param bikeSpeed Bike speed.
     * @param bssSpeed Bike sharing speed.
     * @param carSpeed Car speed.
     * @param ridesharingSpeed Ridesharing speed.
     * @param carNoParkSpeed Car no park speed.
     * @param taxiSpeed Taxi speed.
     * @param forbiddenUris Forbidden Uris
     * @param allowedId allowed_id
     * @param disruptionActive disruption_active
     * @param dataFreshness Use base_schedule or adapted_schedule or realtime
     * @param maxDuration Maximum duration of journey calculation in seconds.
     * @param wheelchair wheelchair
     * @param travelerType traveler_type
     * @param directPath This parameter modifies the behavior of direct path
     * @param freeRadiusFrom This parameter, in meters, is representing the beginning of the circle with centre based on origin
     * @param freeRadiusTo This parameter, in meters, is representing the finish of the circle with centre based on origin
     * @param directPathMode direct_path_mode
     * @param partnerServices partner_services
     * @param additionalTimeAfterFirstSectionTaxi Represents the minimum additional time taxi after a ride with this.
     * @param additionalTimeBeforeLastSectionTaxi Represents the minimum additional time taxi before a ride with this.
     * @param criteria criteria
     * @param count Number of elements to display
     * @param isJourneySchedules is_journey_schedules
     * @param minNbJourneys Forces search algorithm to find at least this many different journeys
     * @param maxNbJourneys Forces search algorithm to find at most this many different journeys.
     * @param bssStands bss_stands
     * @param addPoiInfos Add extra data for stop_points
     * @param timeframeDuration Duration of the time slots for calculation in seconds
     * @param language Modify the languages used (using IETF tags RFC5646).
     * @param equipmentDetails Flag for add Stop Point equipments details in your journeys.
     * @param maxTaxiDirectPathDuration Maximum taxi direct path duration.
     * @param maxCarNoParkDirectPathDuration Maximum car_no_park direct path duration.
     * @param maxWalkingDirectPathDuration Maximum walking direct path duration.
     * @param maxBikeDirectPathDuration Maximum bike direct path duration.
     * @param maxCarDirectPathDuration Maximum car direct path duration.
     * @param maxBssDirectPathDuration Maximum bss direct path duration.
     * @param maxRidesharingDirectPathDuration Maximum ridesharing direct path duration.
     * @param depth depth
     * @param maxWaitingDuration maximum waiting duration
     * @param appId app_id
     * @param screenId screen_id
     * @return [Response]<[Journeys]>
     */
    @GET("journeys")
    suspend fun getJourneys(@Query("from") from: String? = null, @Query("to") to: String? = null, @Query("datetime") datetime: LocalDateTime? = null, @Query("datetime_represents") datetimeRepresents: String? = null, @Query("max_nb_transfers") maxNbTransfers: Int? = null, @Query("min_nb_transfers") minNbTransfers: Int? = null, @Query("first_section_mode[]") firstSectionMode: List<String>? = null, @Query("last_section_mode[]") lastSectionMode: List<String>? = null, @Query("max_duration_to_pt") maxDurationToPt: Int? = null, @Query("max_walking_duration_to_pt") maxWalkingDurationToPt: Int? = null, @Query("max_bike_duration_to_pt") maxBikeDurationToPt: Int? = null, @Query("max_bss_duration_to_pt") maxBssDurationToPt: Int? = null, @Query("max_car_duration_to_pt") maxCarDurationToPt: Int? = null, @Query("max_ridesharing_duration_to_pt") maxRidesharingDurationToPt: Int? = null, @Query("max_car_no_park_duration_to_pt") maxCarNoParkDurationToPt: Int? = null, @Query("max_taxi_duration_to_pt") maxTaxiDurationToPt: Int? = null, @Query("walking_speed") walkingSpeed: Float? = null, @Query("bike_speed") bikeSpeed: Float? = null, @Query("bss_speed") bssSpeed: Float? = null, @Query("car_speed") carSpeed: Float? = null, @Query("ridesharing_speed") ridesharingSpeed: Float? = null, @Query("car_no_park_speed") carNoParkSpeed: Float? = null, @Query("taxi_speed") taxiSpeed: Float? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("allowed_id[]") allowedId: List<String>? = null, @Query("disruption_active") disruptionActive: Boolean? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("max_duration") maxDuration: Int? = null, @Query("wheelchair") wheelchair: Boolean? = null, @Query("traveler_type") travelerType: String? = null, @Query("direct_path") directPath: String? = null, @Query("free_radius_from") freeRadiusFrom: Int? = null, @Query("free_radius_to") freeRadiusTo: Int? = null, @Query("direct_path_mode[]") directPathMode: List<String>? = null, @Query("partner_services[]") partnerServices: List<String>? = null, @Query("additional_time_after_first_section_taxi") additionalTimeAfterFirstSectionTaxi: Int? = null, @Query("additional_time_before_last_section_taxi") additionalTimeBeforeLastSectionTaxi: Int? = null, @Query("criteria") criteria: String? = null, @Query("count") count: Int? = null, @Query("is_journey_schedules") isJourneySchedules: Boolean? = null, @Query("min_nb_journeys") minNbJourneys: Int? = null, @Query("max_nb_journeys") maxNbJourneys: Int? = null, @Query("bss_stands") bssStands: Boolean? = null, @Query("add_poi_infos[]") addPoiInfos: List<String>? = null, @Query("timeframe_duration") timeframeDuration: Int? = null, @Query("language") language: String? = null, @Query("equipment_details") equipmentDetails: Boolean? = null, @Query("max_taxi_direct_path_duration") maxTaxiDirectPathDuration: Int? = null, @Query("max_car_no_park_direct_path_duration") maxCarNoParkDirectPathDuration: Int? = null, @Query("max_walking_direct_path_duration") maxWalkingDirectPathDuration: Int? = null, @Query("max_bike_direct_path_duration") maxBikeDirectPathDuration: Int? = null, @Query("max_car_direct_path_duration") maxCarDirectPathDuration: Int? = null, @Query("max_bss_direct_path_duration") maxBssDirectPathDuration: Int? = null, @Query("max_ridesharing_direct_path_duration") maxRidesharingDirectPathDuration: Int? = null, @Query("depth") depth: Int? = null, @Query("max_waiting_duration") maxWaitingDuration: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<Journeys>
}
