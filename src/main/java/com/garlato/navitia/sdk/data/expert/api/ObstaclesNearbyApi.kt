/*
 * Declares a Retrofit service for obstacles_nearby lookups with six GET paths that share one
 * optional query set and all return Response<Obstacles>. The paths differ in prefix (coord, coords
 * or coverage) and in whether the place is a lon;lat pair or a region string. Two coverage
 * variants add a uri segment. Because the raw Response is returned, HTTP error statuses arrive as
 * values, not exceptions.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Obstacles
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Null query arguments are left out, so only the non-null ones among path, distance, count, coord
 * and start_page reach the server. The coord query is sent separately from the lon and lat path
 * values.
 */
interface ObstaclesNearbyApi {

    @GET("coord/{lon};{lat}/obstacles_nearby")
    suspend fun getCoordLonLatObstaclesNearby(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Query("path") path: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("coord") coord: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Obstacles>

    /**
     * This takes the same parameters as the coord variant above; only the first path segment
     * differs, coords instead of coord.
     */
    @GET("coords/{lon};{lat}/obstacles_nearby")
    suspend fun getCoordsLonLatObstaclesNearby(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Query("path") path: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("coord") coord: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Obstacles>

    @GET("coverage/{lon};{lat}/obstacles_nearby")
    suspend fun getCoverageLonLatObstaclesNearby(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Query("path") path: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("coord") coord: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Obstacles>

    /**
     * uri follows the lon;lat segment, and any "/" in it is percent-encoded, so it cannot add path
     * segments.
     */
    @GET("coverage/{lon};{lat}/{uri}/obstacles_nearby")
    suspend fun getCoverageLonLatUriObstaclesNearby(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Path("uri") uri: String,
        @Query("path") path: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("coord") coord: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Obstacles>

    /**
     * The region string takes the place of the lon;lat pair. count and distance go out as plain
     * decimal integers, for example count=10.
     */
    @GET("coverage/{region}/obstacles_nearby")
    suspend fun getCoverageRegionObstaclesNearby(
        @Path("region") region: String,
        @Query("path") path: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("coord") coord: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Obstacles>

    @GET("coverage/{region}/{uri}/obstacles_nearby")
    suspend fun getCoverageRegionUriObstaclesNearby(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("path") path: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("coord") coord: String? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Obstacles>

}
