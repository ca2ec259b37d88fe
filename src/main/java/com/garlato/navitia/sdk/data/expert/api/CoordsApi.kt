/*
 * Declares Retrofit suspend GET calls under coverage/ that fetch DictAddresses for coordinate
 * resources. The sixteen methods form a grid: a lon;lat pair or a region name as scope, an
 * optional uri segment, coord or coords, and an optional trailing id. Each call builds its URL
 * from its own arguments alone and returns the raw Response, leaving the status check to the
 * caller.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.DictAddresses
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CoordsApi {
	
	

	/**
	 * A lon;lat pair stands where a region name would, so lon=2.35, lat=48.85 builds
	 * coverage/2.35;48.85/coord. Unlike the CoordApi paths, these end without a trailing slash.
	 */
	@GET("coverage/{lon};{lat}/coord")
	suspend fun getCoverageLonLatCoord(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	/**
	 * The id fills a single path segment, and Retrofit percent-encodes it by default, so an id
	 * holding a slash or question mark does not split the path.
	 */
	@GET("coverage/{lon};{lat}/coord/{id}")
	suspend fun getCoverageLonLatCoordId(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Path("id") id: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{lon};{lat}/coords")
	suspend fun getCoverageLonLatCoords(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{lon};{lat}/coords/{id}")
	suspend fun getCoverageLonLatCoordsId(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Path("id") id: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	/**
	 * The uri is inserted as one segment between the coordinates and coord. A uri containing a
	 * slash is sent as %2F rather than adding a path level.
	 */
	@GET("coverage/{lon};{lat}/{uri}/coord")
	suspend fun getCoverageLonLatUriCoord(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Path("uri") uri: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{lon};{lat}/{uri}/coord/{id}")
	suspend fun getCoverageLonLatUriCoordId(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Path("uri") uri: String,
		@Path("id") id: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{lon};{lat}/{uri}/coords")
	suspend fun getCoverageLonLatUriCoords(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Path("uri") uri: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{lon};{lat}/{uri}/coords/{id}")
	suspend fun getCoverageLonLatUriCoordsId(
		@Path("lon") lon: Double,
		@Path("lat") lat: Double,
		@Path("uri") uri: String,
		@Path("id") id: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	/**
	 * In the region-scoped variants the region string replaces the lon;lat pair, so region=fr
	 * builds coverage/fr/coord. The query parameters behave as in the point-scoped calls and are
	 * omitted when null.
	 */
	@GET("coverage/{region}/coord")
	suspend fun getCoverageRegionCoord(
		@Path("region") region: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{region}/coord/{id}")
	suspend fun getCoverageRegionCoordId(
		@Path("region") region: String,
		@Path("id") id: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{region}/coords")
	suspend fun getCoverageRegionCoords(
		@Path("region") region: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{region}/coords/{id}")
	suspend fun getCoverageRegionCoordsId(
		@Path("region") region: String,
		@Path("id") id: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	/**
	 * Region comes first, then uri, matching the parameter order. Both are String, so swapping the
	 * two arguments still compiles and produces a different URL.
	 */
	@GET("coverage/{region}/{uri}/coord")
	suspend fun getCoverageRegionUriCoord(
		@Path("region") region: String,
		@Path("uri") uri: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{region}/{uri}/coord/{id}")
	suspend fun getCoverageRegionUriCoordId(
		@Path("region") region: String,
		@Path("uri") uri: String,
		@Path("id") id: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	@GET("coverage/{region}/{uri}/coords")
	suspend fun getCoverageRegionUriCoords(
		@Path("region") region: String,
		@Path("uri") uri: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
	/**
	 * The deepest path in the grid puts three string segments around coords, as
	 * coverage/{region}/{uri}/coords/{id}, and each placeholder is encoded separately.
	 */
	@GET("coverage/{region}/{uri}/coords/{id}")
	suspend fun getCoverageRegionUriCoordsId(
		@Path("region") region: String,
		@Path("uri") uri: String,
		@Path("id") id: String,
		@Query("_app_id") appId: String? = null,
		@Query("_screen_id") screenId: String? = null
	): Response<DictAddresses>

	
}
