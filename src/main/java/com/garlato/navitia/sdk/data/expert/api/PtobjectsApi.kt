/*
 * Declares Retrofit calls that search a transit data service for public-transport objects, within
 * a coverage picked either by a longitude/latitude pair or by a region id. Both calls suspend and
 * return the raw Response, so a caller checks isSuccessful and reads body() to get a PtObjects
 * value.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.PtObjects
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PtobjectsApi {

    /**
     * lon and lat are printed as decimal text and joined by ';' in one path segment, so 2.35 and
     * 48.85 give coverage/2.35;48.85/pt_objects. Retrofit leaves any null query argument off the
     * URL, and each element of a list is sent as its own repeated type[] or admin_uri[] parameter.
     */
    @GET("coverage/{lon};{lat}/pt_objects")
    suspend fun getCoverageLonLatPtObjects(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Query("q") q: String? = null,
        @Query("type[]") type: List<String>? = null,
        @Query("count") count: Int? = null,
        @Query("admin_uri[]") adminUri: List<String>? = null,
        @Query("depth") depth: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<PtObjects>

    /**
     * region is percent-encoded into the path, so a '/' inside it becomes %2F rather than starting
     * a new segment.
     */
    @GET("coverage/{region}/pt_objects")
    suspend fun getCoverageRegionPtObjects(
        @Path("region") region: String,
        @Query("q") q: String? = null,
        @Query("type[]") type: List<String>? = null,
        @Query("count") count: Int? = null,
        @Query("admin_uri[]") adminUri: List<String>? = null,
        @Query("depth") depth: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<PtObjects>
}
