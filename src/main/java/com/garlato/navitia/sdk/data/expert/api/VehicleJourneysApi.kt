/*
 * Declares the HTTP GET calls that fetch vehicle journeys, either as a list or as a single item by
 * id, and return them as VehicleJourneys wrapped in a Retrofit Response. Every call shares one set
 * of optional query filters. The calls differ only in how the path is scoped: by a lon;lat
 * coordinate pair, by a region name, either of those narrowed by a uri, or with no scope at all.
 * An implementation comes from Retrofit's create, and each suspend call runs one request. HTTP
 * error statuses do not throw; the caller checks isSuccessful and reads body or errorBody, while
 * network failures surface as exceptions from the suspend call.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.VehicleJourneys
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VehicleJourneysApi  {
    /**
     * Retrieve vehicle journeys to a uri from a lat/lon
     *
     * @return [VehicleJourneys]
     */
    @GET("coverage/{lon};{lat}/{uri}/vehicle_journeys")
    suspend fun getCoverageLonLatUriVehicleJourneys(@Path("lon") lon: kotlin.Double, @Path("lat") lat: kotlin.Double, @Path("uri") uri: kotlin.String, @Query("start_page") startPage: kotlin.Int? = null, @Query("count") count: kotlin.Int? = null, @Query("depth") depth: kotlin.Int? = null, @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @Query("external_code") externalCode: kotlin.String? = null, @Query("headsign") headsign: kotlin.String? = null, @Query("odt_level") odtLevel: kotlin.String? = null, @Query("data_freshness") dataFreshness: kotlin.String? = null, @Query("distance") distance: kotlin.Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null, @Query("filter") filter: kotlin.String? = null, @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId: kotlin.String? = null, @Query("_screen_id") screenId: kotlin.String? = null): Response<VehicleJourneys>

    /**
     * Retrieve a vehicle journey from a uri from a lat/lon
     *
     * @return [VehicleJourneys]
     */
    @GET("coverage/{lon};{lat}/{uri}/vehicle_journeys/{id}")
    suspend fun getCoverageLonLatUriVehicleJourneysId(@Path("lon") lon: kotlin.Double, @Path("lat") lat: kotlin.Double, @Path("uri") uri: kotlin.String, @Path("id") id: kotlin.String, @Query("start_page") startPage: kotlin.Int? = null, @Query("count") count: kotlin.Int? = null, @Query("depth") depth: kotlin.Int? = null, @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @Query("external_code") externalCode: kotlin.String? = null, @Query("headsign") headsign: kotlin.String? = null, @Query("odt_level") odtLevel: kotlin.String? = null, @Query("data_freshness") dataFreshness: kotlin.String? = null, @Query("distance") distance: kotlin.Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null, @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId: kotlin.String? = null, @Query("_screen_id") screenId: kotlin.String? = null): Response<VehicleJourneys>

    /**
     * Retrieve vehicle journeys to a lat/lon
     *
     * @return [VehicleJourneys]
     */
    @GET("coverage/{lon};{lat}/vehicle_journeys")
    suspend fun getCoverageLonLatVehicleJourneys(@Path("lon") lon: kotlin.Double, @Path("lat") lat: kotlin.Double, @Query("start_page") startPage: kotlin.Int? = null, @Query("count") count: kotlin.Int? = null, @Query("depth") depth: kotlin.Int? = null, @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @Query("external_code") externalCode: kotlin.String? = null, @Query("headsign") headsign: kotlin.String? = null, @Query("odt_level") odtLevel: kotlin.String? = null, @Query("data_freshness") dataFreshness: kotlin.String? = null, @Query("distance") distance: kotlin.Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null, @Query("filter") filter: kotlin.String? = null, @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId: kotlin.String? = null, @Query("_screen_id") screenId: kotlin.String? = null): Response<VehicleJourneys>

    /**
     * Retrieve a vehicle journey to a lat/lon
     *
     * @return [VehicleJourneys]
     */
    @GET("coverage/{lon};{lat}/vehicle_journeys/{id}")
    suspend fun getCoverageLonLatVehicleJourneysId(@Path("lon") lon: kotlin.Double, @Path("lat") lat: kotlin.Double, @Path("id") id: kotlin.String, @Query("start_page") startPage: kotlin.Int? = null, @Query("count") count: kotlin.Int? = null, @Query("depth") depth: kotlin.Int? = null, @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @Query("external_code") externalCode: kotlin.String? = null, @Query("headsign") headsign: kotlin.String? = null, @Query("odt_level") odtLevel: kotlin.String? = null, @Query("data_freshness") dataFreshness: kotlin.String? = null, @Query("distance") distance: kotlin.Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null, @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId: kotlin.String? = null, @Query("_screen_id") screenId: kotlin.String? = null): Response<VehicleJourneys>

    /**
     * Retrieve vehicle journeys to a uri from a region
     *
     * @return [VehicleJourneys]
     */
    @GET("coverage/{region}/{uri}/vehicle_journeys")
    suspend fun getCoverageRegionUriVehicleJourneys(@Path("region") region: kotlin.String, @Path("uri") uri: kotlin.String, @Query("start_page") startPage: kotlin.Int? = null, @Query("count") count: kotlin.Int? = null, @Query("depth") depth: kotlin.Int? = null, @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @Query("external_code") externalCode: kotlin.String? = null, @Query("headsign") headsign: kotlin.String? = null, @Query("odt_level") odtLevel: kotlin.String? = null, @Query("data_freshness") dataFreshness: kotlin.String? = null, @Query("distance") distance: kotlin.Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null, @Query("filter") filter: kotlin.String? = null, @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId: kotlin.String? = null, @Query("_screen_id") screenId: kotlin.String? = null): Response<VehicleJourneys>

    /**
     * Retrieve a vehicle journey from a uri from a region
     *
     * @return [VehicleJourneys]
     */
    @GET("coverage/{region}/{uri}/vehicle_journeys/{id}")
    suspend fun getCoverageRegionUriVehicleJourneysId(@Path("region") region: kotlin.String, @Path("uri") uri: kotlin.String, @Path("id") id: kotlin.String, @Query("start_page") startPage: kotlin.Int? = null, @Query("count") count: kotlin.Int? = null, @Query("depth") depth: kotlin.Int? = null, @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @Query("external_code") externalCode: kotlin.String? = null, @Query("headsign") headsign: kotlin.String? = null, @Query("odt_level") odtLevel: kotlin.String? = null, @Query("data_freshness") dataFreshness: kotlin.String? = null, @Query("distance") distance: kotlin.Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null, @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId: kotlin.String? = null, @Query("_screen_id") screenId: kotlin.String? = null): Response<VehicleJourneys>

    /**
     * Retrieve vehicle journeys to a region
     *
     * @return [VehicleJourneys]
     */
    @GET("coverage/{region}/vehicle_journeys")
    suspend fun getCoverageRegionVehicleJourneys(@Path("region") region: kotlin.String, @Query("start_page") startPage: kotlin.Int? = null, @Query("count") count: kotlin.Int? = null, @Query("depth") depth: kotlin.Int? = null, @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @Query("external_code") externalCode: kotlin.String? = null, @Query("headsign") headsign: kotlin.String? = null, @Query("odt_level") odtLevel: kotlin.String? = null, @Query("data_freshness") dataFreshness: kotlin.String? = null, @Query("distance") distance: kotlin.Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null, @Query("filter") filter: kotlin.String? = null, @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId: kotlin.String? = null, @Query("_screen_id") screenId: kotlin.String? = null): Response<VehicleJourneys>

    /**
     * Retrieve a vehicle journey to a region
     *
     * @return [VehicleJourneys]
     */
    @GET("coverage/{region}/vehicle_journeys/{id}")
    suspend fun getCoverageRegionVehicleJourneysId(@Path("region") region: kotlin.String, @Path("id") id: kotlin.String, @Query("start_page") startPage: kotlin.Int? = null, @Query("count") count: kotlin.Int? = null, @Query("depth") depth: kotlin.Int? = null, @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @Query("external_code") externalCode: kotlin.String? = null, @Query("headsign") headsign: kotlin.String? = null, @Query("odt_level") odtLevel: kotlin.String? = null, @Query("data_freshness") dataFreshness: kotlin.String? = null, @Query("distance") distance: kotlin.Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null, @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId: kotlin.String? = null, @Query("_screen_id") screenId: kotlin.String? = null): Response<VehicleJourneys>

    /**
     * Retrieve vehicle journeys
     *
     * @return [VehicleJourneys]
     */
    @GET("vehicle_journeys")
    suspend fun getVehicleJourneys(@Query("start_page") startPage: kotlin.Int? = null, @Query("count") count: kotlin.Int? = null, @Query("depth") depth: kotlin.Int? = null, @Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @Query("external_code") externalCode: kotlin.String? = null, @Query("headsign") headsign: kotlin.String? = null, @Query("odt_level") odtLevel: kotlin.String? = null, @Query("data_freshness") dataFreshness: kotlin.String? = null, @Query("distance") distance: kotlin.Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @Query("disable_disruption") disableDisruption: kotlin.Boolean? = null, @Query("filter") filter: kotlin.String? = null, @Query("tags[]") tags: kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId: kotlin.String? = null, @Query("_screen_id") screenId: kotlin.String? = null): Response<VehicleJourneys>

}
