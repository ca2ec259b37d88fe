/*
 * Declares Retrofit endpoints that fetch transit line data over HTTP GET and decode each reply
 * into Lines. Retrofit builds the implementation at runtime. Each suspend call fills the path
 * template from its @Path arguments, appends every non-null @Query argument, and suspends until
 * the response arrives. The nine methods share one set of query options and differ in how the
 * coverage area and an optional uri or line id enter the path; the id lookups also drop the filter
 * option. No state is kept between calls, so they can be made in any order.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Lines
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * An HTTP error status does not throw: a non-2xx reply gives a Response with isSuccessful false, a
 * null body and the payload in errorBody(). Transport failures are thrown from the suspend call
 * instead, so callers must handle both outcomes.
 */
interface LinesApi {

    /**
     * The coverage is addressed by a coordinate pair joined with a literal semicolon, and each
     * Double is written in its string form, so lon 2.35 and lat 48.85 give
     * coverage/2.35;48.85/lines. Every query parameter defaults to null, and Retrofit leaves null
     * ones out of the URL, so a call with only coordinates sends no query string. List parameters
     * repeat their key once per element: listOf("a", "b") becomes
     * forbidden_uris[]=a&forbidden_uris[]=b, and an empty list adds nothing.
     */
    @GET("coverage/{lon};{lat}/lines")
    suspend fun getCoverageLonLatLines(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Lines>

    /**
     * Uses the same coordinate path as getCoverageLonLatLines with the line id appended as one
     * more segment, and it takes no filter parameter. since and until are LocalDateTime values
     * that Retrofit turns into text with the instance's string converter, or toString when none
     * applies, so their wire format depends on how the client is built.
     */
    @GET("coverage/{lon};{lat}/lines/{id}")
    suspend fun getCoverageLonLatLinesId(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Path("id") id: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Lines>

    /**
     * The uri value fills the slot between the coordinates and lines, so the listing is nested
     * under that object in the path. All other parameters behave as in getCoverageLonLatLines,
     * including filter, which only the list variants accept.
     */
    @GET("coverage/{lon};{lat}/{uri}/lines")
    suspend fun getCoverageLonLatUriLines(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Path("uri") uri: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Lines>

    @GET("coverage/{lon};{lat}/{uri}/lines/{id}")
    suspend fun getCoverageLonLatUriLinesId(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Path("uri") uri: String,
        @Path("id") id: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Lines>

    /**
     * A region name replaces the coordinate pair as the coverage segment, giving for example
     * coverage/myregion/lines. Otherwise this is the same request as getCoverageLonLatLines, with
     * the same null-omission and list-expansion rules for its query options.
     */
    @GET("coverage/{region}/lines")
    suspend fun getCoverageRegionLines(
        @Path("region") region: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Lines>

    /**
     * Looks up one line by id inside a named region. Like every id variant, it has no filter
     * parameter, so narrowing by filter expression is only possible on the list calls.
     */
    @GET("coverage/{region}/lines/{id}")
    suspend fun getCoverageRegionLinesId(
        @Path("region") region: String,
        @Path("id") id: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Lines>

    /**
     * Lists lines nested under uri inside a named region. This is the region counterpart of
     * getCoverageLonLatUriLines, and filter is accepted here.
     */
    @GET("coverage/{region}/{uri}/lines")
    suspend fun getCoverageRegionUriLines(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Lines>

    /**
     * Combines a named region, a uri and a line id, so three path values are needed and none may
     * be null. The query options are the id-lookup set without filter.
     */
    @GET("coverage/{region}/{uri}/lines/{id}")
    suspend fun getCoverageRegionUriLinesId(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Path("id") id: String,
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Lines>

    /**
     * The path is relative and has no coverage segment, so the request goes directly under the
     * client's base URL. Retrofit requires that base URL to end in a slash, and whatever scoping
     * it carries applies here. This method has the same optional query parameters as the coverage
     * list calls, including filter, and with every argument left null it sends a bare GET for
     * lines.
     */
    @GET("lines")
    suspend fun getLines(
        @Query("start_page") startPage: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("forbidden_id[]") forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query("external_code") externalCode: String? = null,
        @Query("headsign") headsign: String? = null,
        @Query("odt_level") odtLevel: String? = null,
        @Query("data_freshness") dataFreshness: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("since") since: LocalDateTime? = null,
        @Query("until") until: LocalDateTime? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("filter") filter: String? = null,
        @Query("tags[]") tags: List<String>? = null,
        @Query("original_id") originalId: String? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Lines>
}
