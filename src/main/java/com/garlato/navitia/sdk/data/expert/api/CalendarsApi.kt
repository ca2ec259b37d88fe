/*
 * Declares the Retrofit endpoints for calendar resources, split into coordinate-based (lon;lat)
 * and region-based coverage paths, each available as a list, a single calendar by id, or calendars
 * under another object's uri. Every method is a suspend call that returns the raw
 * Response<Calendars>, so callers check the HTTP status and body themselves. The optional query
 * parameters are the same across all six methods.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Calendars
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths are relative, so the Retrofit instance's base URL supplies the host. Any query argument
 * left null is dropped from the request URL entirely.
 */
interface CalendarsApi {
    /**
     * Lon and lat are written with Double.toString and joined by a literal semicolon. For example,
     * 2.35 and 48.85 give coverage/2.35;48.85/calendars, while a value below 0.001 such as 0.0001
     * is written as 1.0E-4.
     */
    @GET("coverage/{lon};{lat}/calendars")
    suspend fun getCoverageLonLatCalendars(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("start_date") startDate: String? = null, @Query("end_date") endDate: String? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("distance") distance: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<Calendars>

    /**
     * The id path value is URL-encoded before it is placed in the path, so a "/" inside it becomes
     * %2F rather than a new path segment.
     */
    @GET("coverage/{lon};{lat}/calendars/{id}")
    suspend fun getCoverageLonLatCalendarsId(@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("id") id: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("start_date") startDate: String? = null, @Query("end_date") endDate: String? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("distance") distance: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<Calendars>

    /**
     * Each element of forbiddenId and forbiddenUris becomes its own repeated key. For example,
     * listOf("a","b") yields forbidden_id[]=a&forbidden_id[]=b.
     */
    @GET("coverage/{lon};{lat}/{uri}/calendars")
    suspend fun getCoverageLonLatUriCalendars(@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("uri") uri: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("start_date") startDate: String? = null, @Query("end_date") endDate: String? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("distance") distance: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<Calendars>

    /**
     * The region string fills a single path segment, and its reserved characters are encoded.
     */
    @GET("coverage/{region}/calendars")
    suspend fun getCoverageRegionCalendars(@Path("region") region: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("start_date") startDate: String? = null, @Query("end_date") endDate: String? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("distance") distance: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<Calendars>

    /**
     * Non-2xx replies come back as a Response with isSuccessful false instead of throwing.
     */
    @GET("coverage/{region}/calendars/{id}")
    suspend fun getCoverageRegionCalendarsId(@Path("region") region: String, @Path("id") id: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("start_date") startDate: String? = null, @Query("end_date") endDate: String? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("distance") distance: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<Calendars>

    /**
     * Both region and uri are encoded as separate single segments, and startDate and endDate are
     * sent as given without any validation.
     */
    @GET("coverage/{region}/{uri}/calendars")
    suspend fun getCoverageRegionUriCalendars(@Path("region") region: String, @Path("uri") uri: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("start_page") startPage: Int? = null, @Query("start_date") startDate: String? = null, @Query("end_date") endDate: String? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("distance") distance: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<Calendars>

}
