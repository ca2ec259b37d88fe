/*
 * Declares the Retrofit contract for reading stop points from a Navitia-style transport API. Each
 * suspend method issues one GET and returns the raw Retrofit Response, so the caller checks the
 * status code and body rather than catching an exception for non-success HTTP codes. The nine
 * methods differ only in their path. The path can be global, scoped to a named region, or scoped
 * to the coverage found at a lon;lat pair. The path can optionally be narrowed to an object uri,
 * to a single stop point id, or both. All methods share the same optional query options.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.StopPoints
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation, and every query parameter defaults to null, which Retrofit
 * leaves out of the URL. A call that passes only the path arguments therefore sends a bare
 * request. Lists such as forbiddenUris or tags are sent as one repeated query pair per element,
 * and an empty list adds nothing. Path values are URL-encoded, so a uri containing a slash stays
 * one segment. Doubles are inserted as their text form, so getCoverageLonLatStopPoints(lon = 2.35,
 * lat = 48.85, count = 10) requests coverage/2.35;48.85/stop_points?count=10 against the base URL.
 * The single-id methods take no filter argument.
 */
interface StopPointsApi {
    /**
     * Use this endpoint to explore the public transport network by retrieving all the stop points in Navitia.
     *
     * @return [Response]<[StopPoints]>
     */
@GET("stop_points")
suspend fun getStopPoints(  @Query("start_page") startPage: Int? = null,
    @Query("count") count: Int? = null,
    @Query("depth") depth: Int? = null,
    @Query("forbidden_id[]") forbiddenId: List<String>? = null,
    @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
    @Query("external_code") externalCode: String? = null,
    @Query("headsign") headsign: String? = null,
    @Query("odt_level") odtLevel: String? = null,
    @Query("data_freshness") dataFreshness: String? = null,
    @Query("distance") distance: Int? = null,
    @Query("since") since: LocalDateTime? = null,
    @Query("until") until: LocalDateTime? = null,
    @Query("disable_geojson") disableGeojson: Boolean? = null,
    @Query("disable_disruption") disableDisruption: Boolean? = null,
    @Query("filter") filter: String? = null,
    @Query("tags[]") tags: List<String>? = null,
    @Query("original_id") originalId: String? = null,
    @Query("_app_id") appId: String? = null,
    @Query("_screen_id") screenId: String? = null,
): Response<StopPoints>?

    /**
     * This endpoint retrieves all the stop_points in a region.
     *
     * @return [Response]<[StopPoints]>
     */
@GET("coverage/{region}/stop_points")
suspend fun getCoverageRegionStopPoints(  @Path("region") region: String,
    @Query("start_page") startPage: Int? = null,
    @Query("count") count: Int? = null,
    @Query("depth") depth: Int? = null,
    @Query("forbidden_id[]") forbiddenId: List<String>? = null,
    @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
    @Query("external_code") externalCode: String? = null,
    @Query("headsign") headsign: String? = null,
    @Query("odt_level") odtLevel: String? = null,
    @Query("data_freshness") dataFreshness: String? = null,
    @Query("distance") distance: Int? = null,
    @Query("since") since: LocalDateTime? = null,
    @Query("until") until: LocalDateTime? = null,
    @Query("disable_geojson") disableGeojson: Boolean? = null,
    @Query("disable_disruption") disableDisruption: Boolean? = null,
    @Query("filter") filter: String? = null,
    @Query("tags[]") tags: List<String>? = null,
    @Query("original_id") originalId: String? = null,
    @Query("_app_id") appId: String? = null,
    @Query("_screen_id") screenId: String? = null,
): Response<StopPoints>?

    /**
     * This endpoint retrieves all the stop_points within the scope of an object of a region.
     *
     * @return [Response]<[StopPoints]>
     */
@GET("coverage/{region}/{uri}/stop_points")
suspend fun getCoverageRegionUriStopPoints(  @Path("region") region: String,
    @Path("uri") uri: String,
    @Query("start_page") startPage: Int? = null,
    @Query("count") count: Int? = null,
    @Query("depth") depth: Int? = null,
    @Query("forbidden_id[]") forbiddenId: List<String>? = null,
    @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
    @Query("external_code") externalCode: String? = null,
    @Query("headsign") headsign: String? = null,
    @Query("odt_level") odtLevel: String? = null,
    @Query("data_freshness") dataFreshness: String? = null,
    @Query("distance") distance: Int? = null,
    @Query("since") since: LocalDateTime? = null,
    @Query("until") until: LocalDateTime? = null,
    @Query("disable_geojson") disableGeojson: Boolean? = null,
    @Query("disable_disruption") disableDisruption: Boolean? = null,
    @Query("filter") filter: String? = null,
    @Query("tags[]") tags: List<String>? = null,
    @Query("original_id") originalId: String? = null,
    @Query("_app_id") appId: String? = null,
    @Query("_screen_id") screenId: String? = null,
): Response<StopPoints>?

    /**
     * This endpoint retrieves one stop_point within a region.
     *
     * @return [Response]<[StopPoints]>
     */
@GET("coverage/{region}/stop_points/{id}")
suspend fun getCoverageRegionStopPointsId(  @Path("region") region: String,
    @Path("id") id: String,
    @Query("start_page") startPage: Int? = null,
    @Query("count") count: Int? = null,
    @Query("depth") depth: Int? = null,
    @Query("forbidden_id[]") forbiddenId: List<String>? = null,
    @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
    @Query("external_code") externalCode: String? = null,
    @Query("headsign") headsign: String? = null,
    @Query("odt_level") odtLevel: String? = null,
    @Query("data_freshness") dataFreshness: String? = null,
    @Query("distance") distance: Int? = null,
    @Query("since") since: LocalDateTime? = null,
    @Query("until") until: LocalDateTime? = null,
    @Query("disable_geojson") disableGeojson: Boolean? = null,
    @Query("disable_disruption") disableDisruption: Boolean? = null,
    @Query("tags[]") tags: List<String>? = null,
    @Query("original_id") originalId: String? = null,
    @Query("_app_id") appId: String? = null,
    @Query("_screen_id") screenId: String? = null,
): Response<StopPoints>?

    /**
     * This endpoint retrieves one stop_point within the scope of an object of a region.
     *
     * @return [Response]<[StopPoints]>
     */
@GET("coverage/{region}/{uri}/stop_points/{id}")
suspend fun getCoverageRegionUriStopPointsId(  @Path("region") region: String,
    @Path("uri") uri: String,
    @Path("id") id: String,
    @Query("start_page") startPage: Int? = null,
    @Query("count") count: Int? = null,
    @Query("depth") depth: Int? = null,
    @Query("forbidden_id[]") forbiddenId: List<String>? = null,
    @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
    @Query("external_code") externalCode: String? = null,
    @Query("headsign") headsign: String? = null,
    @Query("odt_level") odtLevel: String? = null,
    @Query("data_freshness") dataFreshness: String? = null,
    @Query("distance") distance: Int? = null,
    @Query("since") since: LocalDateTime? = null,
    @Query("until") until: LocalDateTime? = null,
    @Query("disable_geojson") disableGeojson: Boolean? = null,
    @Query("disable_disruption") disableDisruption: Boolean? = null,
    @Query("tags[]") tags: List<String>? = null,
    @Query("original_id") originalId: String? = null,
    @Query("_app_id") appId: String? = null,
    @Query("_screen_id") screenId: String? = null,
): Response<StopPoints>?

    /**
     * This endpoint retrieves all the stop_points of the coverage found at the given longitude and latitude.
     *
     * @return [Response]<[StopPoints]>
     */
@GET("coverage/{lon};{lat}/stop_points")
suspend fun getCoverageLonLatStopPoints(  @Path("lon") lon: Double,
    @Path("lat") lat: Double,
    @Query("start_page") startPage: Int? = null,
    @Query("count") count: Int? = null,
    @Query("depth") depth: Int? = null,
    @Query("forbidden_id[]") forbiddenId: List<String>? = null,
    @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
    @Query("external_code") externalCode: String? = null,
    @Query("headsign") headsign: String? = null,
    @Query("odt_level") odtLevel: String? = null,
    @Query("data_freshness") dataFreshness: String? = null,
    @Query("distance") distance: Int? = null,
    @Query("since") since: LocalDateTime? = null,
    @Query("until") until: LocalDateTime? = null,
    @Query("disable_geojson") disableGeojson: Boolean? = null,
    @Query("disable_disruption") disableDisruption: Boolean? = null,
    @Query("filter") filter: String? = null,
    @Query("tags[]") tags: List<String>? = null,
    @Query("original_id") originalId: String? = null,
    @Query("_app_id") appId: String? = null,
    @Query("_screen_id") screenId: String? = null,
): Response<StopPoints>?

    /**
     * This endpoint retrieves all the stop_points within the scope of an object of the coverage found at the given longitude and latitude.
     *
     * @return [Response]<[StopPoints]>
     */
@GET("coverage/{lon};{lat}/{uri}/stop_points")
suspend fun getCoverageLonLatUriStopPoints(  @Path("lon") lon: Double,
    @Path("lat") lat: Double,
    @Path("uri") uri: String,
    @Query("start_page") startPage: Int? = null,
    @Query("count") count: Int? = null,
    @Query("depth") depth: Int? = null,
    @Query("forbidden_id[]") forbiddenId: List<String>? = null,
    @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
    @Query("external_code") externalCode: String? = null,
    @Query("headsign") headsign: String? = null,
    @Query("odt_level") odtLevel: String? = null,
    @Query("data_freshness") dataFreshness: String? = null,
    @Query("distance") distance: Int? = null,
    @Query("since") since: LocalDateTime? = null,
    @Query("until") until: LocalDateTime? = null,
    @Query("disable_geojson") disableGeojson: Boolean? = null,
    @Query("disable_disruption") disableDisruption: Boolean? = null,
    @Query("filter") filter: String? = null,
    @Query("tags[]") tags: List<String>? = null,
    @Query("original_id") originalId: String? = null,
    @Query("_app_id") appId: String? = null,
    @Query("_screen_id") screenId: String? = null,
): Response<StopPoints>?

    /**
     * This endpoint retrieves one stop_point of the coverage found at the given longitude and latitude.
     *
     * @return [Response]<[StopPoints]>
     */
@GET("coverage/{lon};{lat}/stop_points/{id}")
suspend fun getCoverageLonLatStopPointsId(  @Path("lon") lon: Double,
    @Path("lat") lat: Double,
    @Path("id") id: String,
    @Query("start_page") startPage: Int? = null,
    @Query("count") count: Int? = null,
    @Query("depth") depth: Int? = null,
    @Query("forbidden_id[]") forbiddenId: List<String>? = null,
    @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
    @Query("external_code") externalCode: String? = null,
    @Query("headsign") headsign: String? = null,
    @Query("odt_level") odtLevel: String? = null,
    @Query("data_freshness") dataFreshness: String? = null,
    @Query("distance") distance: Int? = null,
    @Query("since") since: LocalDateTime? = null,
    @Query("until") until: LocalDateTime? = null,
    @Query("disable_geojson") disableGeojson: Boolean? = null,
    @Query("disable_disruption") disableDisruption: Boolean? = null,
    @Query("tags[]") tags: List<String>? = null,
    @Query("original_id") originalId: String? = null,
    @Query("_app_id") appId: String? = null,
    @Query("_screen_id") screenId: String? = null,
): Response<StopPoints>?

    /**
     * This endpoint retrieves one stop_point.
     *
     * @return [Response]<[StopPoints]>
     */
@GET("coverage/{lon};{lat}/{uri}/stop_points/{id}")
suspend fun getCoverageLonLatUriStopPointsId(  @Path("lon") lon: Double,
    @Path("lat") lat: Double,
    @Path("uri") uri: String,
    @Path("id") id: String,
    @Query("start_page") startPage: Int? = null,
    @Query("count") count: Int? = null,
    @Query("depth") depth: Int? = null,
    @Query("forbidden_id[]") forbiddenId: List<String>? = null,
    @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
    @Query("external_code") externalCode: String? = null,
    @Query("headsign") headsign: String? = null,
    @Query("odt_level") odtLevel: String? = null,
    @Query("data_freshness") dataFreshness: String? = null,
    @Query("distance") distance: Int? = null,
    @Query("since") since: LocalDateTime? = null,
    @Query("until") until: LocalDateTime? = null,
    @Query("disable_geojson") disableGeojson: Boolean? = null,
    @Query("disable_disruption") disableDisruption: Boolean? = null,
    @Query("tags[]") tags: List<String>? = null,
    @Query("original_id") originalId: String? = null,
    @Query("_app_id") appId: String? = null,
    @Query("_screen_id") screenId: String? = null,
): Response<StopPoints>?
}
