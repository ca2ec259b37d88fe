/*
 * Declares Retrofit GET endpoints that list free-floating vehicles near a place, addressed by
 * longitude and latitude or by region, optionally with an object uri. Every method is a suspend
 * call that returns FreeFloatings wrapped in Response. A non-success status therefore comes back
 * as a Response with a null body instead of throwing. All six methods share one query set, and
 * Retrofit drops any parameter left at null, so the server's defaults apply.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.FreeFloatings
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FreeFloatingsNearbyApi {

    /**
     * The type list sends the type[] key once per element, so listOf("a", "b") gives two type[]
     * pairs and an empty list adds nothing. The coord query is a plain string sent as given,
     * separate from the lon and lat path values.
     */
    @GET("coord/{lon};{lat}/freefloatings_nearby")
    suspend fun getCoordLonLatFreefloatingsNearby(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("type[]") type: List<String>? = null, @Query("distance") distance: Int? = null, @Query("count") count: Int? = null, @Query("coord") coord: String? = null, @Query("start_page") startPage: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<FreeFloatings>

    @GET("coords/{lon};{lat}/freefloatings_nearby")
    suspend fun getCoordsLonLatFreefloatingsNearby(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("type[]") type: List<String>? = null, @Query("distance") distance: Int? = null, @Query("count") count: Int? = null, @Query("coord") coord: String? = null, @Query("start_page") startPage: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<FreeFloatings>

    @GET("coverage/{lon};{lat}/freefloatings_nearby")
    suspend fun getCoverageLonLatFreefloatingsNearby(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("type[]") type: List<String>? = null, @Query("distance") distance: Int? = null, @Query("count") count: Int? = null, @Query("coord") coord: String? = null, @Query("start_page") startPage: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<FreeFloatings>

    /**
     * Both lon;lat and uri are path segments here, and uri is percent-encoded, so a slash inside
     * it does not split the path.
     */
    @GET("coverage/{lon};{lat}/{uri}/freefloatings_nearby")
    suspend fun getCoverageLonLatUriFreefloatingsNearby(@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("uri") uri: String, @Query("type[]") type: List<String>? = null, @Query("distance") distance: Int? = null, @Query("count") count: Int? = null, @Query("coord") coord: String? = null, @Query("start_page") startPage: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<FreeFloatings>

    @GET("coverage/{region}/freefloatings_nearby")
    suspend fun getCoverageRegionFreefloatingsNearby(@Path("region") region: String, @Query("type[]") type: List<String>? = null, @Query("distance") distance: Int? = null, @Query("count") count: Int? = null, @Query("coord") coord: String? = null, @Query("start_page") startPage: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<FreeFloatings>

    /**
     * Region and uri fill two consecutive segments, so region r and uri u give
     * coverage/r/u/freefloatings_nearby.
     */
    @GET("coverage/{region}/{uri}/freefloatings_nearby")
    suspend fun getCoverageRegionUriFreefloatingsNearby(@Path("region") region: String, @Path("uri") uri: String, @Query("type[]") type: List<String>? = null, @Query("distance") distance: Int? = null, @Query("count") count: Int? = null, @Query("coord") coord: String? = null, @Query("start_page") startPage: Int? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<FreeFloatings>

}
