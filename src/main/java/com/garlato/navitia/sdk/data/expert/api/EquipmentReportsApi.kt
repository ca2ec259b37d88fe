/*
 * Declares Retrofit GET endpoints that fetch equipment reports for a place, addressed either by
 * longitude and latitude or by a region string, optionally narrowed by an object uri. Retrofit
 * builds each request from the annotations: path values fill the template and non-null query
 * values are appended. The parsed body comes back wrapped in Response, so callers check the status
 * and a possibly null body. Each method is suspend and must run inside a coroutine. All paths are
 * relative and resolve against the Retrofit base URL.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.EquipmentReports
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EquipmentReportsApi {

    /**
     * Lon and lat are written in their Double string form, so lon 2.35 and lat 48.85 give
     * coord/2.35;48.85/equipment_reports. Query parameters left at null are omitted, and
     * forbiddenUris repeats the forbidden_uris[] key once per list element.
     */
    @GET("coord/{lon};{lat}/equipment_reports")
    suspend fun getCoordLonLatEquipmentReports(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("filter") filter: String? = null, @Query("start_page") startPage: Int? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<EquipmentReports>

    @GET("coords/{lon};{lat}/equipment_reports")
    suspend fun getCoordsLonLatEquipmentReports(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("filter") filter: String? = null, @Query("start_page") startPage: Int? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<EquipmentReports>

    @GET("coverage/{lon};{lat}/equipment_reports")
    suspend fun getCoverageLonLatEquipmentReports(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("filter") filter: String? = null, @Query("start_page") startPage: Int? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<EquipmentReports>

    /**
     * Retrofit URL-encodes the uri path value, so a slash inside it is sent as %2F rather than
     * adding a path segment.
     */
    @GET("coverage/{lon};{lat}/{uri}/equipment_reports")
    suspend fun getCoverageLonLatUriEquipmentReports(@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("uri") uri: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("filter") filter: String? = null, @Query("start_page") startPage: Int? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<EquipmentReports>

    /**
     * Takes the same queries as the coordinate forms, but the region string replaces the lon;lat
     * segment.
     */
    @GET("coverage/{region}/equipment_reports")
    suspend fun getCoverageRegionEquipmentReports(@Path("region") region: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("filter") filter: String? = null, @Query("start_page") startPage: Int? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<EquipmentReports>

    @GET("coverage/{region}/{uri}/equipment_reports")
    suspend fun getCoverageRegionUriEquipmentReports(@Path("region") region: String, @Path("uri") uri: String, @Query("depth") depth: Int? = null, @Query("count") count: Int? = null, @Query("filter") filter: String? = null, @Query("start_page") startPage: Int? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<EquipmentReports>

}
