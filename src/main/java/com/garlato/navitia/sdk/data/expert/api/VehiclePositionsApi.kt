/*
 * Declares two suspend Retrofit calls that return the raw Response, so callers check the status
 * and error body before reading the VehiclePositions1 body. Every query parameter defaults to
 * null, and Retrofit leaves out null query parameters, so only the arguments passed are sent. A
 * forbiddenUris list is sent as one forbidden_uris[] entry per element.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.VehiclePositions1
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the live positions of the vehicles of a coverage, or of one object (such as
 * "lines/{id}") within it.
 */
interface VehiclePositionsApi {

    /**
     * Covers the whole region; region is path-encoded, unlike uri in the call below.
     */
    @GET("coverage/{region}/vehicle_positions")
    suspend fun getCoverageRegionVehiclePositions(
        @Path("region") region: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<VehiclePositions1>

    /**
     * The uri is not encoded, so "lines/line:A" adds path segments.
     */
    @GET("coverage/{region}/{uri}/vehicle_positions")
    suspend fun getCoverageRegionUriVehiclePositions(
        @Path("region") region: String,
        @Path("uri", encoded = true) uri: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<VehiclePositions1>
}
