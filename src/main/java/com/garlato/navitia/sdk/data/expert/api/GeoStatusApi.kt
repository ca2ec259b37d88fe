/*
 * Declares two Retrofit suspend calls that fetch GeoStatus1 wrapped in Response for a coverage
 * named by longitude;latitude or by region. The only queries, _app_id and _screen_id, are dropped
 * when null.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.GeoStatus1
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GeoStatusApi {

    @GET("coverage/{lon};{lat}/_geo_status")
    suspend fun getCoverageLonLatGeoStatus(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<GeoStatus1>

    @GET("coverage/{region}/_geo_status")
    suspend fun getCoverageRegionGeoStatus(@Path("region") region: String, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<GeoStatus1>

}
