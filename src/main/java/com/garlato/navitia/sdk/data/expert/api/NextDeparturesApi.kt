/*
 * Declares a Retrofit service whose four suspend methods each send one GET for departures. They
 * differ only in how the path is built: a lon;lat pair or a region string, optionally followed by
 * one uri segment. All four take the same optional query set. Each returns the raw Response, so a
 * non-2xx status does not throw; callers read body() for the parsed Departures, or errorBody()
 * when the call failed. The paths are relative and are resolved against the base URL of the
 * Retrofit instance that creates the service.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Departures
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit drops every query argument left at its null default from the URL. For example,
 * getCoverageRegionDepartures("r1") requests coverage/r1/departures with no query string.
 */
interface NextDeparturesApi {

    /**
     * The Double coordinates are rendered as text and joined by the literal semicolon in the
     * template. Lon 2.35 and lat 48.85 produce coverage/2.35;48.85/departures.
     */
    @GET("coverage/{lon};{lat}/departures")
    suspend fun getCoverageLonLatDepartures(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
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
    ): Response<Departures>

    /**
     * Retrofit percent-encodes any "/" inside uri, so a/b becomes a%2Fb and stays one segment.
     * Each forbidden list sends one forbidden_id[] or forbidden_uris[] pair per element, and an
     * empty list sends none.
     */
    @GET("coverage/{lon};{lat}/{uri}/departures")
    suspend fun getCoverageLonLatUriDepartures(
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
    ): Response<Departures>

    /**
     * The region string fills the single segment after coverage/. The LocalDateTime bounds are
     * turned into text by whatever string converter the Retrofit instance registers, otherwise by
     * toString(), so their text format depends on that setup.
     */
    @GET("coverage/{region}/departures")
    suspend fun getCoverageRegionDepartures(
        @Path("region") region: String,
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
    ): Response<Departures>

    @GET("coverage/{region}/{uri}/departures")
    suspend fun getCoverageRegionUriDepartures(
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
    ): Response<Departures>
}
