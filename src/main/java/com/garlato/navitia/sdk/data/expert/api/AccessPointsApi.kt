package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.AccessPoints
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for access points near a coordinate or inside a region. Every method is a
 * suspend call returning the raw Response, so HTTP errors do not throw; callers must check
 * isSuccessful and a possibly null body. All query parameters default to null, and Retrofit omits
 * a null query parameter from the URL, so the server defaults apply for depth, count and page. The
 * forbidden_uris[] key keeps its brackets and is repeated once per list element, so a list of two
 * URIs sends the key twice; an empty list sends nothing. The coordinate paths put longitude before
 * latitude, separated by a semicolon, so for lon 2.35 and lat 48.85 the segment is "2.35;48.85".
 * Swapping the two arguments would still build a valid URL but query the wrong place. The "coord",
 * "coords" and "coverage" prefixes take identical parameters and differ only in the path. The
 * _app_id and _screen_id parameters are passed through unchanged; this interface gives them no
 * meaning.
 */
interface AccessPointsApi {
    
    /**
     * Get access points
     * Gets the access points
     * 
     * 
     * @param lon longitude
     * @param lat latitude
     * @param depth Depth of graph
     * @param count Number of objects per page
     * @param startPage Current page
     * @param forbiddenUris Uris of forbidden objects
     * @return [Response]<[AccessPoints]>
     */
    @GET("coord/{lon};{lat}/access_points")
    suspend fun getCoordLonLatAccessPoints(@Path("lon") lon : kotlin.Double, @Path("lat") lat : kotlin.Double, @Query("depth") depth : kotlin.Int? = null, @Query("count") count : kotlin.Int? = null, @Query("start_page") startPage : kotlin.Int? = null, @Query("forbidden_uris[]") forbiddenUris : kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<AccessPoints>

    /**
     * Get access points
     * Gets the access points
     * 
     * 
     * @param lon longitude
     * @param lat latitude
     * @param depth Depth of graph
     * @param count Number of objects per page
     * @param startPage Current page
     * @param forbiddenUris Uris of forbidden objects
     * @return [Response]<[AccessPoints]>
     */
    @GET("coords/{lon};{lat}/access_points")
    suspend fun getCoordsLonLatAccessPoints(@Path("lon") lon : kotlin.Double, @Path("lat") lat : kotlin.Double, @Query("depth") depth : kotlin.Int? = null, @Query("count") count : kotlin.Int? = null, @Query("start_page") startPage : kotlin.Int? = null, @Query("forbidden_uris[]") forbiddenUris : kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<AccessPoints>

    /**
     * Get Access points
     * Gets the access points
     * 
     * 
     * @param lon longitude
     * @param lat latitude
     * @param depth Depth of graph
     * @param count Number of objects per page
     * @param startPage Current page
     * @param forbiddenUris Uris of forbidden objects
     * @return [Response]<[AccessPoints]>
     */
    @GET("coverage/{lon};{lat}/access_points")
    suspend fun getCoverageLonLatAccessPoints(@Path("lon") lon : kotlin.Double, @Path("lat") lat : kotlin.Double, @Query("depth") depth : kotlin.Int? = null, @Query("count") count : kotlin.Int? = null, @Query("start_page") startPage : kotlin.Int? = null, @Query("forbidden_uris[]") forbiddenUris : kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<AccessPoints>

    /**
     * Get Access points
     * Gets the access points
     * 
     * 
     * @param lon longitude
     * @param lat latitude
     * @param uri id of the current region
     * @param depth Depth of graph
     * @param count Number of objects per page
     * @param startPage Current page
     * @param forbiddenUris Uris of forbidden objects
     * @return [Response]<[AccessPoints]>
     */
    @GET("coverage/{lon};{lat}/{uri}/access_points")
    suspend fun getCoverageLonLatUriAccessPoints(@Path("lon") lon : kotlin.Double, @Path("lat") lat : kotlin.Double, @Path("uri") uri : kotlin.String, @Query("depth") depth : kotlin.Int? = null, @Query("count") count : kotlin.Int? = null, @Query("start_page") startPage : kotlin.Int? = null, @Query("forbidden_uris[]") forbiddenUris : kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<AccessPoints>

    /**
     * Get Access points
     * Gets the access points
     * 
     * 
     * @param region region
     * @param depth Depth of graph
     * @param count Number of objects per page
     * @param startPage Current page
     * @param forbiddenUris Uris of forbidden objects
     * @return [Response]<[AccessPoints]>
     */
    @GET("coverage/{region}/access_points")
    suspend fun getCoverageRegionAccessPoints(@Path("region") region : kotlin.String, @Query("depth") depth : kotlin.Int? = null, @Query("count") count : kotlin.Int? = null, @Query("start_page") startPage : kotlin.Int? = null, @Query("forbidden_uris[]") forbiddenUris : kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<AccessPoints>

    /**
     * Get access points
     * Gets the access points
     * 
     * 
     * @param region region
     * @param uri id of the current region
     * @param depth Depth of graph
     * @param count Number of objects per page
     * @param startPage Current page
     * @param forbiddenUris Uris of forbidden objects
     * @return [Response]<[AccessPoints]>
     */
    @GET("coverage/{region}/{uri}/access_points")
    suspend fun getCoverageRegionUriAccessPoints(@Path("region") region : kotlin.String, @Path("uri") uri : kotlin.String, @Query("depth") depth : kotlin.Int? = null, @Query("count") count : kotlin.Int? = null, @Query("start_page") startPage : kotlin.Int? = null, @Query("forbidden_uris[]") forbiddenUris : kotlin.collections.List<kotlin.String>? = null, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<AccessPoints>

}
