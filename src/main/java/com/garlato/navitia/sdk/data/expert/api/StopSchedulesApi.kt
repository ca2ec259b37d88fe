/*
 * Declares Retrofit calls that fetch stop schedules for an object uri. Each request is scoped to a
 * coverage given by a coordinate pair or by a region id, or it goes out with no coverage in the
 * path. Every call accepts the same optional filters as nullable arguments with null defaults, and
 * Retrofit omits each one that stays null. Results come back as a suspended Response wrapping
 * StopSchedules. A non-2xx status shows up as a Response that is not successful, with an empty
 * body(), rather than as a thrown error.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.StopSchedules
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit creates the implementation at runtime. Because the paths are relative, the configured
 * base URL needs a trailing '/' for them to be added beneath it.
 */
interface StopSchedulesApi {

    /**
     * lon and lat become decimal text separated by ';' inside one segment, such as 2.35;48.85. uri
     * is percent-encoded, so it can never add extra path segments. from_datetime and
     * until_datetime go through a registered string converter if one exists, and otherwise through
     * toString(). Booleans are sent as true or false. Each entry of forbidden_id or forbidden_uris
     * becomes a separate repeated parameter.
     */
    @GET("coverage/{lon};{lat}/{uri}/stop_schedules")
    suspend fun getCoverageLonLatUriStopSchedules(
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
    ): Response<StopSchedules>

    /**
     * Sends the same filters as the coordinate variant, but names the coverage by region, which is
     * percent-encoded into its own segment.
     */
    @GET("coverage/{region}/{uri}/stop_schedules")
    suspend fun getCoverageRegionUriStopSchedules(
        @Path("region") region: String,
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
    ): Response<StopSchedules>

    /**
     * Has no coverage or uri in the path, so the request goes straight to stop_schedules under the
     * base URL and relies on the query parameters alone.
     */
    @GET("stop_schedules")
    suspend fun getStopSchedules(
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
    ): Response<StopSchedules>
}
