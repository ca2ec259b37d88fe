/*
 * Declares Retrofit suspend calls returning Coverages for all coverages, for the coverage at a
 * lon;lat point, or for one named region. All three take the same optional disable_geojson flag
 * and return the raw Response for the caller to check.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Coverages
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CoverageApi {
	
	

	/**
	 * A null disableGeojson leaves the parameter out. True or false is sent as
	 * disable_geojson=true or disable_geojson=false.
	 */
	@GET("coverage/")
	suspend fun getCoverage(
		@Query("disable_geojson") disableGeojson: Boolean? = null,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<Coverages>

	
	@GET("coverage/{lon};{lat}/")
	suspend fun getCoverageLonLat(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Query("disable_geojson") disableGeojson: Boolean? = null,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<Coverages>

	
	@GET("coverage/{region}/")
	suspend fun getCoverageRegion(
		@Path("region") region: String,
		@Query("disable_geojson") disableGeojson: Boolean? = null,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<Coverages>

	
}
