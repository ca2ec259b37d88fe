/*
 * Declares a Retrofit interface that fetches physical modes from a transit API, as a list or as
 * one mode by `id`. A coverage area is chosen either by a `{lon};{lat}` pair or by a `region`
 * string, optionally under a parent `uri`, which gives eight paths. All eight suspend and return
 * `Response<PhysicalModes>`. A non-2xx status therefore arrives as a response with a null body
 * instead of an exception, so callers must check `isSuccessful`. Every method shares the same
 * optional query parameters. Only the list variants accept `filter`.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.PhysicalModes
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of this interface, and the paths are relative, so they
 * resolve against the base URL. Each nullable query argument left at its null default is dropped
 * from the URL. A list argument repeats its bracketed key once per element, so `tags = listOf("a",
 * "b")` sends `tags[]=a&tags[]=b`, and an empty list sends nothing. Doubles fill the coordinate
 * path through `toString`, so lon 2.35 and lat 48.85 give `coverage/2.35;48.85/physical_modes`.
 * `LocalDateTime` values for `since` and `until` pass through the Retrofit instance's string
 * converter, or through `toString` if none applies.
 */
interface PhysicalModesApi {
	/**
	 * Return the physical mode list
	 * Return the physical mode list
	 * Parameters:
	 * @param startPage First page.
	 * @param count Number of elements by page
	 * @param depth Level of embedded objects
	 * @param forbiddenId Forbidden uris
	 * @param forbiddenUris Forbidden uris
	 * @param externalCode External code
	 * @param headsign Headsign
	 * @param odtLevel odt level
	 * @param dataFreshness Data freshness
	 * @param distance Distance to the coord
	 * @param since First datetime
	 * @param until Last datetime
	 * @param disableGeojson Disable geojson
	 * @param disableDisruption Disable disruption informations
	 * @param filter Filter
	 * @param tags List of tag
	 * @param appId Application ID
	 * @param screenId Screen ID
	 */
	@GET("coverage/{lon};{lat}/physical_modes")
	suspend fun getCoverageLonLatPhysicalModes(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PhysicalModes>

	/**
	 * Return a physical mode
	 * Return a physical mode
	 * Parameters:
	 * @param id Id of the object
	 * @param startPage First page.
	 * @param count Number of elements by page
	 * @param depth Level of embedded objects
	 * @param forbiddenId Forbidden uris
	 * @param forbiddenUris Forbidden uris
	 * @param externalCode External code
	 * @param headsign Headsign
	 * @param odtLevel odt level
	 * @param dataFreshness Data freshness
	 * @param distance Distance to the coord
	 * @param since First datetime
	 * @param until Last datetime
	 * @param disableGeojson Disable geojson
	 * @param disableDisruption Disable disruption informations
	 * @param tags List of tag
	 * @param appId Application ID
	 * @param screenId Screen ID
	 */
	@GET("coverage/{lon};{lat}/physical_modes/{id}")
	suspend fun getCoverageLonLatPhysicalModesId(@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PhysicalModes>

	/**
	 * Return the physical mode list
	 * Return the physical mode list
	 * Parameters:
	 * @param lon Longitude
	 * @param lat Latitude
	 * @param uri Uri of parent
	 * @param startPage First page.
	 * @param count Number of elements by page
	 * @param depth Level of embedded objects
	 * @param forbiddenId Forbidden uris
	 * @param forbiddenUris Forbidden uris
	 * @param externalCode External code
	 * @param headsign Headsign
	 * @param odtLevel odt level
	 * @param dataFreshness Data freshness
	 * @param distance Distance to the coord
	 * @param since First datetime
	 * @param until Last datetime
	 * @param disableGeojson Disable geojson
	 * @param disableDisruption Disable disruption informations
	 * @param filter Filter
	 * @param tags List of tag
	 * @param appId Application ID
	 * @param screenId Screen ID
	 */
	@GET("coverage/{lon};{lat}/{uri}/physical_modes")
	suspend fun getCoverageLonLatUriPhysicalModes(@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PhysicalModes>

	/**
	 * Return a physical mode
	 * Return a physical mode
	 * Parameters:
	 * @param lon Longitude
	 * @param lat Latitude
	 * @param uri Uri of parent
	 * @param id Id of the object
	 * @param startPage First page.
	 * @param count Number of elements by page
	 * @param depth Level of embedded objects
	 * @param forbiddenId Forbidden uris
	 * @param forbiddenUris Forbidden uris
	 * @param externalCode External code
	 * @param headsign Headsign
	 * @param odtLevel odt level
	 * @param dataFreshness Data freshness
	 * @param distance Distance to the coord
	 * @param since First datetime
	 * @param until Last datetime
	 * @param disableGeojson Disable geojson
	 * @param disableDisruption Disable disruption informations
	 * @param tags List of tag
	 * @param appId Application ID
	 * @param screenId Screen ID
	 */
	@GET("coverage/{lon};{lat}/{uri}/physical_modes/{id}")
	suspend fun getCoverageLonLatUriPhysicalModesId(@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PhysicalModes>

	/**
	 * Return the physical mode list
	 * Return the physical mode list
	 * Parameters:
	 * @param region Region of the object
	 * @param startPage First page.
	 * @param count Number of elements by page
	 * @param depth Level of embedded objects
	 * @param forbiddenId Forbidden uris
	 * @param forbiddenUris Forbidden uris
	 * @param externalCode External code
	 * @param headsign Headsign
	 * @param odtLevel odt level
	 * @param dataFreshness Data freshness
	 * @param distance Distance to the coord
	 * @param since First datetime
	 * @param until Last datetime
	 * @param disableGeojson Disable geojson
	 * @param disableDisruption Disable disruption informations
	 * @param filter Filter
	 * @param tags List of tag
	 * @param appId Application ID
	 * @param screenId Screen ID
	 */
	@GET("coverage/{region}/physical_modes")
	suspend fun getCoverageRegionPhysicalModes(@Path("region") region: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PhysicalModes>

	/**
	 * Return a physical mode
	 * Return a physical mode
	 * Parameters:
	 * @param region Region of the object
	 * @param id Id of the object
	 * @param startPage First page.
	 * @param count Number of elements by page
	 * @param depth Level of embedded objects
	 * @param forbiddenId Forbidden uris
	 * @param forbiddenUris Forbidden uris
	 * @param externalCode External code
	 * @param headsign Headsign
	 * @param odtLevel odt level
	 * @param dataFreshness Data freshness
	 * @param distance Distance to the coord
	 * @param since First datetime
	 * @param until Last datetime
	 * @param disableGeojson Disable geojson
	 * @param disableDisruption Disable disruption informations
	 * @param tags List of tag
	 * @param appId Application ID
	 * @param screenId Screen ID
	 */
	@GET("coverage/{region}/physical_modes/{id}")
	suspend fun getCoverageRegionPhysicalModesId(@Path("region") region: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PhysicalModes>

	/**
	 * Return the physical mode list
	 * Return the physical mode list
	 * Parameters:
	 * @param region Region of the object
	 * @param uri Uri of parent
	 * @param startPage First page.
	 * @param count Number of elements by page
	 * @param depth Level of embedded objects
	 * @param forbiddenId Forbidden uris
	 * @param forbiddenUris Forbidden uris
	 * @param externalCode External code
	 * @param headsign Headsign
	 * @param odtLevel odt level
	 * @param dataFreshness Data freshness
	 * @param distance Distance to the coord
	 * @param since First datetime
	 * @param until Last datetime
	 * @param disableGeojson Disable geojson
	 * @param disableDisruption Disable disruption informations
	 * @param filter Filter
	 * @param tags List of tag
	 * @param appId Application ID
	 * @param screenId Screen ID
	 */
	@GET("coverage/{region}/{uri}/physical_modes")
	suspend fun getCoverageRegionUriPhysicalModes(@Path("region") region: String, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PhysicalModes>

	/**
	 * Return a physical mode
	 * Return a physical mode
	 * Parameters:
	 * @param region Region of the object
	 * @param uri Uri of parent
	 * @param id Id of the object
	 * @param startPage First page.
	 * @param count Number of elements by page
	 * @param depth Level of embedded objects
	 * @param forbiddenId Forbidden uris
	 * @param forbiddenUris Forbidden uris
	 * @param externalCode External code
	 * @param headsign Headsign
	 * @param odtLevel odt level
	 * @param dataFreshness Data freshness
	 * @param distance Distance to the coord
	 * @param since First datetime
	 * @param until Last datetime
	 * @param disableGeojson Disable geojson
	 * @param disableDisruption Disable disruption informations
	 * @param tags List of tag
	 * @param appId Application ID
	 * @param screenId Screen ID
	 */
	@GET("coverage/{region}/{uri}/physical_modes/{id}")
	suspend fun getCoverageRegionUriPhysicalModesId(@Path("region") region: String, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PhysicalModes>
}
