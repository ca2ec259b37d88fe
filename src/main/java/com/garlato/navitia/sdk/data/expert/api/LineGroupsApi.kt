/*
 * Declares the Retrofit client surface for fetching line groups, either across all coverage,
 * within a named region, or within the region found from a longitude and latitude pair, optionally
 * narrowed by a parent object uri and a single id. Each method is a suspend call whose arguments
 * map straight onto path segments and query parameters, and none of them hold state or depend on
 * call order. Arguments left at their null default are dropped from the query string by Retrofit,
 * so callers pass only the filters they need and get back the raw Response wrapping LineGroups.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.LineGroups
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations, and the relative paths resolve
 * against the client's base URL. A non-2xx reply does not throw: the Response carries the status,
 * body() is null and the error body must be read instead, while network failures surface as
 * exceptions from the suspend call. The since and until values are written with a string converter
 * from a registered converter factory if one exists, otherwise with LocalDateTime.toString().
 */
interface LineGroupsApi {

	/**
	 * Lists line groups without naming a region in the path. List arguments such as forbiddenId or
	 * tags repeat their key once per element, so tags of "a" and "b" become tags[]=a&tags[]=b, and
	 * an empty list adds nothing to the query.
	 */
	@GET("line_groups")
	suspend fun getLineGroups (@Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("original_id") originalId: String? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<LineGroups>

	/**
	 * Same query options as getLineGroups, scoped to one region. The region string is URL-encoded
	 * as a path segment, so it should be the bare identifier rather than a partial path.
	 */
	@GET("coverage/{region}/line_groups")
	suspend fun getCoverageRegionLineGroups (@Path("region") region: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("original_id") originalId: String? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<LineGroups>

	/**
	 * Fetches one line group by id inside a region. Unlike the collection variants, this one takes
	 * no filter argument, so a filter expression cannot be sent on this path. The paging arguments
	 * startPage and count are still forwarded when set.
	 */
	@GET("coverage/{region}/line_groups/{id}")
	suspend fun getCoverageRegionLineGroupsId (@Path("region") region: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("original_id") originalId: String? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<LineGroups>

	/**
	 * Lists the line groups reached from another object given by uri within a region. The uri is
	 * encoded as a single segment, so a value containing a slash is sent with that slash escaped
	 * as %2F rather than as two segments.
	 */
	@GET("coverage/{region}/{uri}/line_groups")
	suspend fun getCoverageRegionUriLineGroups (@Path("region") region: String, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("original_id") originalId: String? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<LineGroups>

	/**
	 * Combines the region, the parent uri and the line group id into one path. Like the other id
	 * lookups it has no filter parameter, and all three path arguments are required because
	 * Retrofit rejects a null path value.
	 */
	@GET("coverage/{region}/{uri}/line_groups/{id}")
	suspend fun getCoverageRegionUriLineGroupsId (@Path("region") region: String, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("original_id") originalId: String? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<LineGroups>

	/**
	 * Locates the coverage from coordinates instead of a region name, with longitude placed before
	 * latitude and joined by a literal semicolon. Each Double is written with its string form, so
	 * lon 2.35 and lat 48.85 give coverage/2.35;48.85/line_groups.
	 */
	@GET("coverage/{lon};{lat}/line_groups")
	suspend fun getCoverageLonLatLineGroups (@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("original_id") originalId: String? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<LineGroups>

	/**
	 * Single line group lookup by id within the coverage found from the coordinates. It has no
	 * filter argument, which matches the other id variants. Swapping lon and lat still yields a
	 * valid URL but points at a different place.
	 */
	@GET("coverage/{lon};{lat}/line_groups/{id}")
	suspend fun getCoverageLonLatLineGroupsId (@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("original_id") originalId: String? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<LineGroups>

	/**
	 * Lists the line groups linked to the object at uri, inside the coverage resolved from the
	 * coordinates. It keeps the full query set, filter included, shared with the other collection
	 * endpoints.
	 */
	@GET("coverage/{lon};{lat}/{uri}/line_groups")
	suspend fun getCoverageLonLatUriLineGroups (@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("original_id") originalId: String? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<LineGroups>

	/**
	 * The most specific variant, with coordinates, parent uri and line group id all in the path.
	 * Like the other id lookups it accepts no filter argument. The optional query arguments are
	 * the same as in getCoverageRegionUriLineGroupsId, so callers can move between the two by
	 * changing only the coverage segment.
	 */
	@GET("coverage/{lon};{lat}/{uri}/line_groups/{id}")
	suspend fun getCoverageLonLatUriLineGroupsId (@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("original_id") originalId: String? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<LineGroups>

}
