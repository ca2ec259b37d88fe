/*
 * Declares a Retrofit interface that turns stop area lookups into HTTP GET requests, with one
 * suspend method for each URL shape. The coverage is chosen either by a longitude;latitude pair or
 * by a region name, can be narrowed by a uri segment, and can target a single id; there is also a
 * bare stop_areas path. Retrofit generates the implementation, fills each brace in the path from
 * the matching @Path argument and appends every non-null @Query argument. The methods share
 * largely the same optional query set and return the raw Response wrapping StopAreas, and as
 * suspend functions they must be called from a coroutine.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.StopAreas
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL of the instance
 * that creates this interface. For example, with a base ending in ".../v1/", getStopAreas requests
 * ".../v1/stop_areas".
 */
interface StopAreasApi {

	/**
	 * Longitude comes first, and a literal semicolon joins the two values in one path segment.
	 * Retrofit writes each Double with toString, so lon 2.35 and lat 48.85 give
	 * "coverage/2.35;48.85/stop_areas", while a very small value such as 0.0001 comes out as
	 * "1.0E-4". Every query argument defaults to null, and Retrofit leaves out a null query, so a
	 * call with only lon and lat sends no query string.
	 */
	@GET("coverage/{lon};{lat}/stop_areas")
	suspend fun getCoverageLonLatStopAreas(@Path("lon") lon: Double,
			@Path("lat") lat: Double,@Query("start_page") startPage: Int? = null,
			@Query("count") count: Int? = null,@Query("depth") depth: Int? = null,
			@Query("forbidden_id[]") forbiddenId: List<String>? = null,@Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
			@Query("external_code") externalCode: String? = null,@Query("headsign") headsign: String? = null,
			@Query("odt_level") odtLevel: String? = null,@Query("data_freshness") dataFreshness: String? = null,
			@Query("distance") distance: Int? = null,@Query("since") since: LocalDateTime? = null,
			@Query("until") until: LocalDateTime? = null,@Query("disable_geojson") disableGeojson: Boolean? = null,
			@Query("disable_disruption") disableDisruption: Boolean? = null,@Query("filter") filter: String? = null,
			@Query("tags[]") tags: List<String>? = null,@Query("original_id") originalId: String? = null,
			@Query("_app_id") appId: String? = null,@Query("_screen_id") screenId: String? = null): Response<StopAreas>

	/**
	 * Uses the same coordinate coverage but addresses one stop area by id, and Retrofit
	 * percent-encodes the id before putting it in the path. Unlike the listing form, it takes no
	 * filter argument. List arguments such as tags repeat their key once per element, so
	 * listOf("a", "b") sends "tags[]=a&tags[]=b", and an empty list sends nothing.
	 */
	@GET("coverage/{lon};{lat}/stop_areas/{id}")
	suspend fun getCoverageLonLatStopAreasId(@Path("lon") lon: Double,
			@Path("lat") lat: Double,@Path("id") id: String,@Query("start_page") startPage: Int? = null,
			@Query("count") count: Int? = null,@Query("depth") depth: Int? = null,
			@Query("forbidden_id[]") forbiddenId: List<String>? = null,@Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
			@Query("external_code") externalCode: String? = null,@Query("headsign") headsign: String? = null,
			@Query("odt_level") odtLevel: String? = null,@Query("data_freshness") dataFreshness: String? = null,
			@Query("distance") distance: Int? = null,@Query("since") since: LocalDateTime? = null,
			@Query("until") until: LocalDateTime? = null,@Query("disable_geojson") disableGeojson: Boolean? = null,
			@Query("disable_disruption") disableDisruption: Boolean? = null,@Query("tags[]") tags: List<String>? = null,
			@Query("original_id") originalId: String? = null,@Query("_app_id") appId: String? = null,
			@Query("_screen_id") screenId: String? = null): Response<StopAreas>

	/**
	 * The uri argument fills its own segment between the coverage and stop_areas. It is
	 * percent-encoded like the other path values, so callers pass it unencoded.
	 */
	@GET("coverage/{lon};{lat}/{uri}/stop_areas")
	suspend fun getCoverageLonLatUriStopAreas(@Path("lon") lon: Double,
			@Path("lat") lat: Double,@Path("uri") uri: String,@Query("start_page") startPage: Int? = null,
			@Query("count") count: Int? = null,@Query("depth") depth: Int? = null,
			@Query("forbidden_id[]") forbiddenId: List<String>? = null,@Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
			@Query("external_code") externalCode: String? = null,@Query("headsign") headsign: String? = null,
			@Query("odt_level") odtLevel: String? = null,@Query("data_freshness") dataFreshness: String? = null,
			@Query("distance") distance: Int? = null,@Query("since") since: LocalDateTime? = null,
			@Query("until") until: LocalDateTime? = null,@Query("disable_geojson") disableGeojson: Boolean? = null,
			@Query("disable_disruption") disableDisruption: Boolean? = null,@Query("filter") filter: String? = null,
			@Query("tags[]") tags: List<String>? = null,@Query("original_id") originalId: String? = null,
			@Query("_app_id") appId: String? = null,@Query("_screen_id") screenId: String? = null): Response<StopAreas>

	/**
	 * Combines coordinate coverage, a uri scope and a single id in that fixed order. Like the
	 * other id lookups, it has no filter argument.
	 */
	@GET("coverage/{lon};{lat}/{uri}/stop_areas/{id}")
	suspend fun getCoverageLonLatUriStopAreasId(@Path("lon") lon: Double,
			@Path("lat") lat: Double,@Path("uri") uri: String,@Path("id") id: String,@Query("start_page") startPage: Int? = null,
			@Query("count") count: Int? = null,@Query("depth") depth: Int? = null,
			@Query("forbidden_id[]") forbiddenId: List<String>? = null,@Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
			@Query("external_code") externalCode: String? = null,@Query("headsign") headsign: String? = null,
			@Query("odt_level") odtLevel: String? = null,@Query("data_freshness") dataFreshness: String? = null,
			@Query("distance") distance: Int? = null,@Query("since") since: LocalDateTime? = null,
			@Query("until") until: LocalDateTime? = null,@Query("disable_geojson") disableGeojson: Boolean? = null,
			@Query("disable_disruption") disableDisruption: Boolean? = null,@Query("tags[]") tags: List<String>? = null,
			@Query("original_id") originalId: String? = null,@Query("_app_id") appId: String? = null,
			@Query("_screen_id") screenId: String? = null): Response<StopAreas>

	/**
	 * Region counterpart of the coordinate listing: a single region string takes the place of the
	 * lon;lat pair, and the query set, including filter, is the same.
	 */
	@GET("coverage/{region}/stop_areas")
	suspend fun getCoverageRegionStopAreas(@Path("region") region: String,
			@Query("start_page") startPage: Int? = null,@Query("count") count: Int? = null,
			@Query("depth") depth: Int? = null,@Query("forbidden_id[]") forbiddenId: List<String>? = null,
			@Query("forbidden_uris[]") forbiddenUris: List<String>? = null,@Query("external_code") externalCode: String? = null,
			@Query("headsign") headsign: String? = null,@Query("odt_level") odtLevel: String? = null,
			@Query("data_freshness") dataFreshness: String? = null,@Query("distance") distance: Int? = null,
			@Query("since") since: LocalDateTime? = null,@Query("until") until: LocalDateTime? = null,
			@Query("disable_geojson") disableGeojson: Boolean? = null,@Query("disable_disruption") disableDisruption: Boolean? = null,
			@Query("filter") filter: String? = null,@Query("tags[]") tags: List<String>? = null,
			@Query("original_id") originalId: String? = null,@Query("_app_id") appId: String? = null,
			@Query("_screen_id") screenId: String? = null): Response<StopAreas>

	/**
	 * since and until are Joda LocalDateTime values. Unless the Retrofit instance has a converter
	 * factory that supplies a string converter for this type, Retrofit sends their toString
	 * output, which is an ISO-8601 local date-time with no offset.
	 */
	@GET("coverage/{region}/stop_areas/{id}")
	suspend fun getCoverageRegionStopAreasId(@Path("region") region: String,
			@Path("id") id: String,@Query("start_page") startPage: Int? = null,@Query("count") count: Int? = null,
			@Query("depth") depth: Int? = null,@Query("forbidden_id[]") forbiddenId: List<String>? = null,
			@Query("forbidden_uris[]") forbiddenUris: List<String>? = null,@Query("external_code") externalCode: String? = null,
			@Query("headsign") headsign: String? = null,@Query("odt_level") odtLevel: String? = null,
			@Query("data_freshness") dataFreshness: String? = null,@Query("distance") distance: Int? = null,
			@Query("since") since: LocalDateTime? = null,@Query("until") until: LocalDateTime? = null,
			@Query("disable_geojson") disableGeojson: Boolean? = null,@Query("disable_disruption") disableDisruption: Boolean? = null,
			@Query("tags[]") tags: List<String>? = null,@Query("original_id") originalId: String? = null,
			@Query("_app_id") appId: String? = null,@Query("_screen_id") screenId: String? = null): Response<StopAreas>

	/**
	 * Region listing narrowed by a uri segment. The Boolean arguments disableGeojson and
	 * disableDisruption are sent as "true" or "false", and null leaves them out of the request.
	 * The underscore-prefixed _app_id and _screen_id keys are sent exactly as written.
	 */
	@GET("coverage/{region}/{uri}/stop_areas")
	suspend fun getCoverageRegionUriStopAreas(@Path("region") region: String,
			@Path("uri") uri: String,@Query("start_page") startPage: Int? = null,@Query("count") count: Int? = null,
			@Query("depth") depth: Int? = null,@Query("forbidden_id[]") forbiddenId: List<String>? = null,
			@Query("forbidden_uris[]") forbiddenUris: List<String>? = null,@Query("external_code") externalCode: String? = null,
			@Query("headsign") headsign: String? = null,@Query("odt_level") odtLevel: String? = null,
			@Query("data_freshness") dataFreshness: String? = null,@Query("distance") distance: Int? = null,
			@Query("since") since: LocalDateTime? = null,@Query("until") until: LocalDateTime? = null,
			@Query("disable_geojson") disableGeojson: Boolean? = null,@Query("disable_disruption") disableDisruption: Boolean? = null,
			@Query("filter") filter: String? = null,@Query("tags[]") tags: List<String>? = null,
			@Query("original_id") originalId: String? = null,@Query("_app_id") appId: String? = null,
			@Query("_screen_id") screenId: String? = null): Response<StopAreas>

	/**
	 * The most specific region form. Because the result is a Response rather than StopAreas
	 * itself, an HTTP error status does not throw: isSuccessful is false and body() is null. A
	 * network failure still surfaces as an exception from the suspend call.
	 */
	@GET("coverage/{region}/{uri}/stop_areas/{id}")
	suspend fun getCoverageRegionUriStopAreasId(@Path("region") region: String,
			@Path("uri") uri: String,@Path("id") id: String,@Query("start_page") startPage: Int? = null,
			@Query("count") count: Int? = null,@Query("depth") depth: Int? = null,
			@Query("forbidden_id[]") forbiddenId: List<String>? = null,@Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
			@Query("external_code") externalCode: String? = null,@Query("headsign") headsign: String? = null,
			@Query("odt_level") odtLevel: String? = null,@Query("data_freshness") dataFreshness: String? = null,
			@Query("distance") distance: Int? = null,@Query("since") since: LocalDateTime? = null,
			@Query("until") until: LocalDateTime? = null,@Query("disable_geojson") disableGeojson: Boolean? = null,
			@Query("disable_disruption") disableDisruption: Boolean? = null,@Query("tags[]") tags: List<String>? = null,
			@Query("original_id") originalId: String? = null,@Query("_app_id") appId: String? = null,
			@Query("_screen_id") screenId: String? = null): Response<StopAreas>

	/**
	 * The only method with no path arguments, so it requests stop_areas directly under the base
	 * URL with no coverage segment. It keeps the filter argument of the listing forms.
	 */
	@GET("stop_areas")
	suspend fun getStopAreas(@Query("start_page") startPage: Int? = null,
			@Query("count") count: Int? = null,@Query("depth") depth: Int? = null,
			@Query("forbidden_id[]") forbiddenId: List<String>? = null,@Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
			@Query("external_code") externalCode: String? = null,@Query("headsign") headsign: String? = null,
			@Query("odt_level") odtLevel: String? = null,@Query("data_freshness") dataFreshness: String? = null,
			@Query("distance") distance: Int? = null,@Query("since") since: LocalDateTime? = null,
			@Query("until") until: LocalDateTime? = null,@Query("disable_geojson") disableGeojson: Boolean? = null,
			@Query("disable_disruption") disableDisruption: Boolean? = null,@Query("filter") filter: String? = null,
			@Query("tags[]") tags: List<String>? = null,@Query("original_id") originalId: String? = null,
			@Query("_app_id") appId: String? = null,@Query("_screen_id") screenId: String? = null): Response<StopAreas>
}
