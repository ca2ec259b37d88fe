/*
 * Declares Retrofit calls that fetch route schedules for an object uri. Three scopes are offered:
 * a coverage picked by coordinates, a coverage named by region, or no coverage segment at all. All
 * three calls take the same optional query filters, and Retrofit drops any argument left null, so
 * callers pass only what they need. Each call suspends and hands back the raw Response. An HTTP
 * error status arrives as a Response that is not successful rather than as an exception, while a
 * network failure is thrown from the call.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.RouteSchedules
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit's create() builds the implementation at runtime. The paths have no leading slash, so
 * they are appended to the base URL's own path, which therefore has to end with '/'.
 */
interface RouteSchedulesApi {

    /**
     * lon and lat print as decimal text joined by ';' in one segment, and uri is percent-encoded
     * so a '/' inside it becomes %2F. A LocalDateTime argument is turned into text by a string
     * converter registered on the Retrofit instance, or else by toString(). Each list element is
     * sent as its own repeated parameter, for example forbidden_id[]=a&forbidden_id[]=b, and an
     * empty list sends nothing.
     */
    @GET("coverage/{lon};{lat}/{uri}/route_schedules")
    suspend fun getCoverageLonLatUriRouteSchedules(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Path("uri") uri: String,
        @Query("filter") filter: String? = null,
        @Query("from_datetime") fromDatetime: LocalDateTime? = null,
        @Query("until_datetime") untilDatetime: LocalDateTime? = null,
        @Query("duration") duration: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("max_date_times") maxDateTimes: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("calendar") calendar: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("items_per_schedule") itemsPerSchedule: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("direction_type") directionType: String? = null,

        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<RouteSchedules>

    /**
     * Takes the same query set as the coordinate call, but the coverage is named by region, which
     * is percent-encoded into the path in the same way as uri.
     */
    @GET("coverage/{region}/{uri}/route_schedules")
    suspend fun getCoverageRegionUriRouteSchedules(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("filter") filter: String? = null,
        @Query("from_datetime") fromDatetime: String? = null,
        @Query("until_datetime") untilDatetime: LocalDateTime? = null,
        @Query("duration") duration: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("max_date_times") maxDateTimes: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("calendar") calendar: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("items_per_schedule") itemsPerSchedule: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("direction_type") directionType: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<RouteSchedules>

    /**
     * Carries no coverage or uri segment, so the path resolves directly under the base URL and
     * only the query parameters narrow the request.
     */
    @GET("route_schedules")
    suspend fun getRouteSchedules(
        @Query("filter") filter: String? = null,
        @Query("from_datetime") fromDatetime: LocalDateTime? = null,
        @Query("until_datetime") untilDatetime: LocalDateTime? = null,
        @Query("duration") duration: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("count") count: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("max_date_times") maxDateTimes: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("calendar") calendar: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("items_per_schedule") itemsPerSchedule: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("direction_type") directionType: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<RouteSchedules>
}
