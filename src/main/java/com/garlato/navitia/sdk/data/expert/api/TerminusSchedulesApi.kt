/*
 * Declares the Retrofit calls that fetch terminus schedules, returned as TerminusSchedules, in
 * three forms: under a named coverage region, under a coverage given as a "lon;lat" pair, or with
 * no coverage in the path. Retrofit builds the implementation from the annotations. Each path has
 * no leading slash, so it is resolved against the configured base URL, which must end with "/".
 * Every call is a suspend function returning Response, so the caller checks the status and body
 * itself. A non-2xx reply does not throw, but a network failure does.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.TerminusSchedules
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * All three methods share the same optional query parameters, and each defaults to null so callers
 * name only what they need. Retrofit leaves any null query value out of the URL. A list is sent as
 * one repeated key per element, so forbiddenId of ["a", "b"] becomes
 * forbidden_id[]=a&forbidden_id[]=b. LocalDateTime values pass through Retrofit's string
 * conversion for query parameters. In the coordinate form, the two Doubles fill the single segment
 * {lon};{lat}, so lon 2.35 and lat 48.85 give coverage/2.35;48.85/{uri}/terminus_schedules. The
 * _app_id and _screen_id tracing values come last, and query keys appear in parameter order.
 */
interface TerminusSchedulesApi {

    /**
     * Terminus schedules of an object within a coverage region.
     *
     * @param appId Optional parameter: Helps tracing app calls.
     * @param screenId Optional parameter: Helps tracing screen calls for a same app.
     */
    @Suppress("UNUSED")
    @GET("coverage/{region}/{uri}/terminus_schedules")
    suspend fun getCoverageRegionUriTerminusSchedules(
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
            @Query("direction_type") directionType: String? = null
            , @Query("_app_id") appId: String? = null
            , @Query("_screen_id") screenId: String? = null
    ): Response<TerminusSchedules>


    /**
     * Terminus schedules of an object within the coverage found at the given coordinates.
     *
     * @param appId Optional parameter: Helps tracing app calls.
     * @param screenId Optional parameter: Helps tracing screen calls for a same app.
     */
    @GET("coverage/{lon};{lat}/{uri}/terminus_schedules")
    suspend fun getCoverageLonLatUriTerminusSchedules(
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
            @Query("direction_type") directionType: String? = null
            , @Query("_app_id") appId: String? = null
            , @Query("_screen_id") screenId: String? = null
    ): Response<TerminusSchedules>


    /**
     * Terminus schedules without a coverage in the path.
     *
     * @param appId Optional parameter: Helps tracing app calls.
     * @param screenId Optional parameter: Helps tracing screen calls for a same app.
     */
    @Suppress("UNUSED")
    @GET("terminus_schedules")
    suspend fun getTerminusSchedules(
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
            @Query("direction_type") directionType: String? = null
            , @Query("_app_id") appId: String? = null
            , @Query("_screen_id") screenId: String? = null
    ): Response<TerminusSchedules>

}
