/*
 * Declares Retrofit endpoints that fetch upcoming arrivals, as Arrivals, for a coverage addressed
 * by coordinates or by region name, with or without a specific object URI in the path. The four
 * methods differ only in their path parameters and share one long list of optional query filters,
 * so a filter added to one should be added to all of them to keep them interchangeable. Retrofit
 * generates the implementation, and every call maps straight to a single GET with no state kept
 * between calls.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Arrivals
import org.joda.time.LocalDateTime
import retrofit2.http.GET

/**
 * Path values are percent-encoded because none is marked encoded, so a uri that itself contains a
 * slash travels as a single %2F-escaped segment rather than as two segments. A semicolon is left
 * as is, which keeps the lon;lat pair readable. The LocalDateTime arguments for from_datetime and
 * until_datetime are turned into text by whatever string converter the Retrofit instance provides,
 * falling back to toString. The keys forbidden_id[] and forbidden_uris[] are separate and can be
 * sent together, each repeated once per list element. Each method returns the raw Response, so
 * HTTP error codes arrive as values rather than exceptions.
 */
interface NextArrivalsApi {
    /**
     * Next arrivals for the coverage at the given coordinates.
     *
     * @param lon 
     * @param lat 
     * @param filter  (optional)
     * @param fromDatetime  (optional)
     * @param untilDatetime  (optional)
     * @param duration  (optional)
     * @param depth  (optional)
     * @param count  (optional)
     * @param startPage  (optional)
     * @param maxDateTimes  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param calendar  (optional)
     * @param distance  (optional)
     * @param dataFreshness  (optional)
     * @param itemsPerSchedule  (optional)
     * @param disableGeojson  (optional)
     * @param directionType  (optional)
     * @param appId User id to identify consumers (optional)
     * @param screenId Screen id to identify users of consumer screen (optional)
     * @return Arrivals
     */
    @GET("coverage/{lon};{lat}/arrivals")
    suspend fun getCoverageLonLatArrivals(@retrofit2.http.Path("lon") lon: kotlin.Double, @retrofit2.http.Path("lat") lat: kotlin.Double, @retrofit2.http.Query("filter") filter: kotlin.String? = null, @retrofit2.http.Query("from_datetime") fromDatetime: LocalDateTime? = null, @retrofit2.http.Query("until_datetime") untilDatetime: LocalDateTime? = null, @retrofit2.http.Query("duration") duration: kotlin.Int? = null, @retrofit2.http.Query("depth") depth: kotlin.Int? = null, @retrofit2.http.Query("count") count: kotlin.Int? = null, @retrofit2.http.Query("start_page") startPage: kotlin.Int? = null, @retrofit2.http.Query("max_date_times") maxDateTimes: kotlin.Int? = null, @retrofit2.http.Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("calendar") calendar: kotlin.String? = null, @retrofit2.http.Query("distance") distance: kotlin.Int? = null, @retrofit2.http.Query("data_freshness") dataFreshness: kotlin.String? = null, @retrofit2.http.Query("items_per_schedule") itemsPerSchedule: kotlin.Int? = null, @retrofit2.http.Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @retrofit2.http.Query("direction_type") directionType: kotlin.String? = null,
                  @retrofit2.http.Query("_app_id") appId: kotlin.String? = null, @retrofit2.http.Query("_screen_id") screenId: kotlin.String? = null): retrofit2.Response<Arrivals>

    /**
     * Next arrivals for the given object in the coverage at the given coordinates.
     *
     * @param lon 
     * @param lat 
     * @param uri 
     * @param filter  (optional)
     * @param fromDatetime  (optional)
     * @param untilDatetime  (optional)
     * @param duration  (optional)
     * @param depth  (optional)
     * @param count  (optional)
     * @param startPage  (optional)
     * @param maxDateTimes  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param calendar  (optional)
     * @param distance  (optional)
     * @param dataFreshness  (optional)
     * @param itemsPerSchedule  (optional)
     * @param disableGeojson  (optional)
     * @param directionType  (optional)
     * @param appId User id to identify consumers (optional)
     * @param screenId Screen id to identify users of consumer screen (optional)
     * @return Arrivals
     */
    @GET("coverage/{lon};{lat}/{uri}/arrivals")
    suspend fun getCoverageLonLatUriArrivals(@retrofit2.http.Path("lon") lon: kotlin.Double, @retrofit2.http.Path("lat") lat: kotlin.Double, @retrofit2.http.Path("uri") uri: kotlin.String, @retrofit2.http.Query("filter") filter: kotlin.String? = null, @retrofit2.http.Query("from_datetime") fromDatetime: LocalDateTime? = null, @retrofit2.http.Query("until_datetime") untilDatetime: LocalDateTime? = null, @retrofit2.http.Query("duration") duration: kotlin.Int? = null, @retrofit2.http.Query("depth") depth: kotlin.Int? = null, @retrofit2.http.Query("count") count: kotlin.Int? = null, @retrofit2.http.Query("start_page") startPage: kotlin.Int? = null, @retrofit2.http.Query("max_date_times") maxDateTimes: kotlin.Int? = null, @retrofit2.http.Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("calendar") calendar: kotlin.String? = null, @retrofit2.http.Query("distance") distance: kotlin.Int? = null, @retrofit2.http.Query("data_freshness") dataFreshness: kotlin.String? = null, @retrofit2.http.Query("items_per_schedule") itemsPerSchedule: kotlin.Int? = null, @retrofit2.http.Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @retrofit2.http.Query("direction_type") directionType: kotlin.String? = null, @retrofit2.http.Query("_app_id") appId: kotlin.String? = null, @retrofit2.http.Query("_screen_id") screenId: kotlin.String? = null): retrofit2.Response<Arrivals>

    /**
     * Next arrivals for the given region.
     *
     * @param region 
     * @param filter  (optional)
     * @param fromDatetime  (optional)
     * @param untilDatetime  (optional)
     * @param duration  (optional)
     * @param depth  (optional)
     * @param count  (optional)
     * @param startPage  (optional)
     * @param maxDateTimes  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param calendar  (optional)
     * @param distance  (optional)
     * @param dataFreshness  (optional)
     * @param itemsPerSchedule  (optional)
     * @param disableGeojson  (optional)
     * @param directionType  (optional)
     * @param appId User id to identify consumers (optional)
     * @param screenId Screen id to identify users of consumer screen (optional)
     * @return Arrivals
     */
    @GET("coverage/{region}/arrivals")
    suspend fun getCoverageRegionArrivals(@retrofit2.http.Path("region") region: kotlin.String, @retrofit2.http.Query("filter") filter: kotlin.String? = null, @retrofit2.http.Query("from_datetime") fromDatetime: LocalDateTime? = null, @retrofit2.http.Query("until_datetime") untilDatetime: LocalDateTime? = null, @retrofit2.http.Query("duration") duration: kotlin.Int? = null, @retrofit2.http.Query("depth") depth: kotlin.Int? = null, @retrofit2.http.Query("count") count: kotlin.Int? = null, @retrofit2.http.Query("start_page") startPage: kotlin.Int? = null, @retrofit2.http.Query("max_date_times") maxDateTimes: kotlin.Int? = null, @retrofit2.http.Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("calendar") calendar: kotlin.String? = null, @retrofit2.http.Query("distance") distance: kotlin.Int? = null, @retrofit2.http.Query("data_freshness") dataFreshness: kotlin.String? = null, @retrofit2.http.Query("items_per_schedule") itemsPerSchedule: kotlin.Int? = null, @retrofit2.http.Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @retrofit2.http.Query("direction_type") directionType: kotlin.String? = null, @retrofit2.http.Query("_app_id") appId: kotlin.String? = null, @retrofit2.http.Query("_screen_id") screenId: kotlin.String? = null): retrofit2.Response<Arrivals>

    /**
     * Next arrivals for the given object in the given region.
     *
     * @param region 
     * @param uri 
     * @param filter  (optional)
     * @param fromDatetime  (optional)
     * @param untilDatetime  (optional)
     * @param duration  (optional)
     * @param depth  (optional)
     * @param count  (optional)
     * @param startPage  (optional)
     * @param maxDateTimes  (optional)
     * @param forbiddenId  (optional)
     * @param forbiddenUris  (optional)
     * @param calendar  (optional)
     * @param distance  (optional)
     * @param dataFreshness  (optional)
     * @param itemsPerSchedule  (optional)
     * @param disableGeojson  (optional)
     * @param directionType  (optional)
     * @param appId User id to identify consumers (optional)
     * @param screenId Screen id to identify users of consumer screen (optional)
     * @return Arrivals
     */
    @GET("coverage/{region}/{uri}/arrivals")
    suspend fun getCoverageRegionUriArrivals(@retrofit2.http.Path("region") region: kotlin.String, @retrofit2.http.Path("uri") uri: kotlin.String, @retrofit2.http.Query("filter") filter: kotlin.String? = null, @retrofit2.http.Query("from_datetime") fromDatetime: LocalDateTime? = null, @retrofit2.http.Query("until_datetime") untilDatetime: LocalDateTime? = null, @retrofit2.http.Query("duration") duration: kotlin.Int? = null, @retrofit2.http.Query("depth") depth: kotlin.Int? = null, @retrofit2.http.Query("count") count: kotlin.Int? = null, @retrofit2.http.Query("start_page") startPage: kotlin.Int? = null, @retrofit2.http.Query("max_date_times") maxDateTimes: kotlin.Int? = null, @retrofit2.http.Query("forbidden_id[]") forbiddenId: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("calendar") calendar: kotlin.String? = null, @retrofit2.http.Query("distance") distance: kotlin.Int? = null, @retrofit2.http.Query("data_freshness") dataFreshness: kotlin.String? = null, @retrofit2.http.Query("items_per_schedule") itemsPerSchedule: kotlin.Int? = null, @retrofit2.http.Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @retrofit2.http.Query("direction_type") directionType: kotlin.String? = null, @retrofit2.http.Query("_app_id") appId: kotlin.String? = null, @retrofit2.http.Query("_screen_id") screenId: kotlin.String? = null): retrofit2.Response<Arrivals>
}
