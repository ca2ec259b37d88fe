package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.TrafficReports
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TrafficReportApi {

    /**
     * Traffic reports of a coverage region.
     *
     * @param appId Optional parameter: Helps tracing app calls.
     * @param screenId Optional parameter: Helps tracing screen calls for a same app.
     */
    @GET("coverage/{region}/traffic_reports")
    suspend fun getCoverageRegionTrafficReports(
            @Path("region") region: String,
            @Query("depth") depth: Int? = null,
            @Query("count") count: Int? = null,
            @Query("start_page") startPage: Int? = null,
            @Query("forbidden_id[]") forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
            @Query("distance") distance: Int? = null,
            @Query("disable_geojson") disableGeojson: Boolean? = null,
            @Query("since") since: LocalDateTime? = null,
            @Query("until") until: LocalDateTime? = null
            , @Query("_app_id") appId: String? = null
            , @Query("_screen_id") screenId: String? = null
    ): Response<TrafficReports>


    /**
     * Traffic reports of the coverage found at the given coordinates.
     *
     * @param appId Optional parameter: Helps tracing app calls.
     * @param screenId Optional parameter: Helps tracing screen calls for a same app.
     */

    @GET("coverage/{lon};{lat}/traffic_reports")
    suspend fun getCoverageLonLatTrafficReports(
            @Path("lon") lon: Double,
            @Path("lat") lat: Double,
            @Query("depth") depth: Int? = null,
            @Query("count") count: Int? = null,
            @Query("start_page") startPage: Int? = null,
            @Query("forbidden_id[]") forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
            @Query("distance") distance: Int? = null,
            @Query("disable_geojson") disableGeojson: Boolean? = null,
            @Query("since") since: LocalDateTime? = null,
            @Query("until") until: LocalDateTime? = null
            , @Query("_app_id") appId: String? = null
            , @Query("_screen_id") screenId: String? = null
    ): Response<TrafficReports>


    /**
     * Traffic reports of an object within a coverage region.
     *
     * @param appId Optional parameter: Helps tracing app calls.
     * @param screenId Optional parameter: Helps tracing screen calls for a same app.
     */
    @GET("coverage/{region}/{uri}/traffic_reports")
    suspend fun getCoverageRegionUriTrafficReports(
            @Path("region") region: String,
            @Path("uri") uri: String,
            @Query("depth") depth: Int? = null,
            @Query("count") count: Int? = null,
            @Query("start_page") startPage: Int? = null,
            @Query("forbidden_id[]") forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
            @Query("distance") distance: Int? = null,
            @Query("disable_geojson") disableGeojson: Boolean? = null,
            @Query("since") since: LocalDateTime? = null,
            @Query("until") until: LocalDateTime? = null
            , @Query("_app_id") appId: String? = null
            , @Query("_screen_id") screenId: String? = null
    ): Response<TrafficReports>

    /**
     * Traffic reports of an object within the coverage found at the given coordinates.
     *
     * @param appId Optional parameter: Helps tracing app calls.
     * @param screenId Optional parameter: Helps tracing screen calls for a same app.
     */
    @GET("coverage/{lon};{lat}/{uri}/traffic_reports")
    suspend fun getCoverageLonLatUriTrafficReports(
            @Path("lon") lon: Double,
            @Path("lat") lat: Double,
            @Path("uri") uri: String,
            @Query("depth") depth: Int? = null,
            @Query("count") count: Int? = null,
            @Query("start_page") startPage: Int? = null,
            @Query("forbidden_id[]") forbiddenId: List<String>? = null,
            @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
            @Query("distance") distance: Int? = null,
            @Query("disable_geojson") disableGeojson: Boolean? = null,
            @Query("since") since: LocalDateTime? = null,
            @Query("until") until: LocalDateTime? = null
            , @Query("_app_id") appId: String? = null
            , @Query("_screen_id") screenId: String? = null
    ): Response<TrafficReports>

}
