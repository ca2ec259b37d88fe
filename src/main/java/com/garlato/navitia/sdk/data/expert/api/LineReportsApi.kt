/*
 * Declares Retrofit endpoints that fetch line reports, as LineReports, from a coverage chosen
 * either by a longitude/latitude pair or by a region name, optionally narrowed to one object URI.
 * The interface holds no state; Retrofit turns it into an implementation at runtime, and each call
 * builds one GET request from the path template and the non-null arguments. Every method has the
 * same optional query set, so a caller can switch between the four ways of addressing a coverage
 * without changing how it filters, pages or identifies itself.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.LineReports
import retrofit2.http.GET

/**
 * Each method is suspending and returns the raw retrofit2.Response, so a non-2xx reply does not
 * throw: callers must check isSuccessful and read errorBody themselves, while transport failures
 * still surface as exceptions. The templates have no leading slash, so they resolve against the
 * Retrofit base URL. Coordinates become one segment joined by a semicolon, for example lon 2.35
 * and lat 48.85 give coverage/2.35;48.85/line_reports. Null query arguments are left out of the
 * URL entirely. A list argument repeats its key once per element, for example
 * forbidden_uris[]=a&forbidden_uris[]=b, and an empty list adds nothing.
 */
interface LineReportsApi {
    /**
     * Line reports for the coverage at the given coordinates.
     *
     * @param lon
     * @param lat
     * @param depth  (optional)
     * @param count  (optional)
     * @param startPage  (optional)
     * @param forbiddenUris  (optional)
     * @param disableGeojson  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param filterStatus  (optional)
     * @param appId User id to identify consumers (optional)
     * @param screenId Screen id to identify users of consumer screen (optional)
     * @return [LineReports]
     */
    @GET("coverage/{lon};{lat}/line_reports")
    suspend fun getCoverageLonLatLineReports(@retrofit2.http.Path("lon") lon: kotlin.Double, @retrofit2.http.Path("lat") lat: kotlin.Double, @retrofit2.http.Query("depth") depth: kotlin.Int? = null, @retrofit2.http.Query("count") count: kotlin.Int? = null, @retrofit2.http.Query("start_page") startPage: kotlin.Int? = null, @retrofit2.http.Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @retrofit2.http.Query("since") since: org.joda.time.LocalDateTime? = null, @retrofit2.http.Query("until") until: org.joda.time.LocalDateTime? = null, @retrofit2.http.Query("filter_status[]") filterStatus: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("_app_id") appId: kotlin.String? = null, @retrofit2.http.Query("_screen_id") screenId: kotlin.String? = null): retrofit2.Response<LineReports>

    /**
     * Line reports for the given object in the coverage at the given coordinates.
     *
     * @param lon
     * @param lat
     * @param uri 
     * @param depth  (optional)
     * @param count  (optional)
     * @param startPage  (optional)
     * @param forbiddenUris  (optional)
     * @param disableGeojson  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param filterStatus  (optional)
     * @param appId User id to identify consumers (optional)
     * @param screenId Screen id to identify users of consumer screen (optional)
     * @return [LineReports]
     */
    @GET("coverage/{lon};{lat}/{uri}/line_reports")
    suspend fun getCoverageLonLatUriLineReports(@retrofit2.http.Path("lon") lon: kotlin.Double, @retrofit2.http.Path("lat") lat: kotlin.Double, @retrofit2.http.Path("uri") uri: kotlin.String, @retrofit2.http.Query("depth") depth: kotlin.Int? = null, @retrofit2.http.Query("count") count: kotlin.Int? = null, @retrofit2.http.Query("start_page") startPage: kotlin.Int? = null, @retrofit2.http.Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @retrofit2.http.Query("since") since: org.joda.time.LocalDateTime? = null, @retrofit2.http.Query("until") until: org.joda.time.LocalDateTime? = null, @retrofit2.http.Query("filter_status[]") filterStatus: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("_app_id") appId: kotlin.String? = null, @retrofit2.http.Query("_screen_id") screenId: kotlin.String? = null): retrofit2.Response<LineReports>

    /**
     * Line reports for the given region.
     *
     * @param region 
     * @param depth  (optional)
     * @param count  (optional)
     * @param startPage  (optional)
     * @param forbiddenUris  (optional)
     * @param disableGeojson  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param filterStatus  (optional)
     * @param appId User id to identify consumers (optional)
     * @param screenId Screen id to identify users of consumer screen (optional)
     * @return [LineReports]
     */
    @GET("coverage/{region}/line_reports")
    suspend fun getCoverageRegionLineReports(@retrofit2.http.Path("region") region: kotlin.String, @retrofit2.http.Query("depth") depth: kotlin.Int? = null, @retrofit2.http.Query("count") count: kotlin.Int? = null, @retrofit2.http.Query("start_page") startPage: kotlin.Int? = null, @retrofit2.http.Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @retrofit2.http.Query("since") since: org.joda.time.LocalDateTime? = null, @retrofit2.http.Query("until") until: org.joda.time.LocalDateTime? = null, @retrofit2.http.Query("filter_status[]") filterStatus: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("_app_id") appId: kotlin.String? = null, @retrofit2.http.Query("_screen_id") screenId: kotlin.String? = null): retrofit2.Response<LineReports>

    /**
     * Line reports for the given object in the given region.
     *
     * @param region 
     * @param uri 
     * @param depth  (optional)
     * @param count  (optional)
     * @param startPage  (optional)
     * @param forbiddenUris  (optional)
     * @param disableGeojson  (optional)
     * @param since  (optional)
     * @param until  (optional)
     * @param filterStatus  (optional)
     * @param appId User id to identify consumers (optional)
     * @param screenId Screen id to identify users of consumer screen (optional)
     * @return [LineReports]
     */
    @GET("coverage/{region}/{uri}/line_reports")
    suspend fun getCoverageRegionUriLineReports(@retrofit2.http.Path("region") region: kotlin.String, @retrofit2.http.Path("uri") uri: kotlin.String, @retrofit2.http.Query("depth") depth: kotlin.Int? = null, @retrofit2.http.Query("count") count: kotlin.Int? = null, @retrofit2.http.Query("start_page") startPage: kotlin.Int? = null, @retrofit2.http.Query("forbidden_uris[]") forbiddenUris: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("disable_geojson") disableGeojson: kotlin.Boolean? = null, @retrofit2.http.Query("since") since: org.joda.time.LocalDateTime? = null, @retrofit2.http.Query("until") until: org.joda.time.LocalDateTime? = null, @retrofit2.http.Query("filter_status[]") filterStatus: kotlin.collections.List<kotlin.String>? = null, @retrofit2.http.Query("_app_id") appId: kotlin.String? = null, @retrofit2.http.Query("_screen_id") screenId: kotlin.String? = null): retrofit2.Response<LineReports>
}
