/*
 * Declares Retrofit suspend calls that look up addresses at a longitude/latitude point, either
 * globally or within a named region. Each returns the raw Response, so the caller checks
 * isSuccessful and reads the DictAddresses body itself.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.DictAddresses
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CoordApi {
	
	

	/**
	 * Longitude comes before latitude in the path, so lon=2.35, lat=48.85 yields
	 * coord/2.35;48.85/. A null appId or screenId drops that query parameter from the URL.
	 */
	@GET("coord/{lon};{lat}/")
	suspend fun getCoordLonLat(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coords/{lon};{lat}/")
	suspend fun getCoordsLonLat(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{region}/coord/{lon};{lat}/addresses")
	suspend fun getCoverageRegionCoordLonLatAddresses(
		@Path("region") region: String,
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{region}/coords/{lon};{lat}/addresses")
	suspend fun getCoverageRegionCoordsLonLatAddresses(
		@Path("region") region: String,
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
}
