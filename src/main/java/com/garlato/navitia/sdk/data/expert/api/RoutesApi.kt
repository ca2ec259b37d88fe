/*
 * Declares the HTTP calls that fetch route listings from a transit API. Retrofit turns each
 * suspend method into a GET request whose relative path is resolved against the base URL of the
 * Retrofit instance that creates this interface. The nine methods take the same set of optional
 * query parameters. They differ only in scope: no coverage, a named region, or a
 * longitude;latitude point, optionally narrowed by a uri segment and/or a single route id. Every
 * call hands back the raw Response<Routes> so the caller can inspect the status before reading the
 * body.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Routes
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Callers get an implementation from Retrofit.create, not by implementing this interface
 * themselves. Because the return type is Response<Routes>, a non-2xx status does not throw:
 * isSuccessful() is false and body() is null, so the caller must check before using the body.
 * Transport failures such as no connection or a timeout are thrown from the suspend call instead.
 * Every query parameter defaults to null, and Retrofit omits null query parameters from the URL,
 * so callers pass only what they need by name.
 */
interface RoutesApi {

    /**
     * Lists routes without a coverage prefix, so the URL is the base URL plus "routes". For the
     * bracketed list parameters, Retrofit adds one query entry per element, so forbiddenId =
     * listOf("a", "b") sends forbidden_id[]=a and forbidden_id[]=b. An empty list adds nothing.
     * Unless a registered converter factory supplies a string converter, since, until, the numbers
     * and the Booleans are sent using toString().
     */
    @GET(value = "routes")
    suspend fun getRoutes(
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
    ): Response<Routes>

    /**
     * Scopes the listing to one region. The region string replaces {region} in the path. With
     * encoded left at its default of false, Retrofit percent-encodes the value, so a "/" inside
     * region becomes %2F instead of adding a path segment. Apart from the path, the query
     * parameters match getRoutes one for one.
     */
    @GET(value = "coverage/{region}/routes")
    suspend fun getCoverageRegionRoutes(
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
    ): Response<Routes>

    /**
     * Fetches routes under a specific id inside a region. Both region and id are path segments and
     * are percent-encoded. This method, like the other three ending in routes/{id}, takes no
     * filter parameter, so a filter cannot be sent through it. All other query parameters match
     * the list variants.
     */
    @GET(value = "coverage/{region}/routes/{id}")
    suspend fun getCoverageRegionRoutesId(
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
    ): Response<Routes>

    /**
     * Lists routes reached through another object in the region: uri fills the segment between the
     * region and "routes". Since uri is a single encoded path parameter, a value with a "/" in it
     * is sent as one segment with %2F, not as nested segments. Such a value may therefore not
     * match what the server expects for a multi-part object path.
     */
    @GET(value = "coverage/{region}/{uri}/routes")
    suspend fun getCoverageRegionUriRoutes(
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
    ): Response<Routes>

    /**
     * Combines the region, uri and id segments, in that order, into
     * coverage/{region}/{uri}/routes/{id}. Each is required and non-null, and Retrofit rejects a
     * null path value anyway. As with the other id variants, there is no filter parameter.
     */
    @GET(value = "coverage/{region}/{uri}/routes/{id}")
    suspend fun getCoverageRegionUriRoutesId(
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
    ): Response<Routes>

    /**
     * Scopes the listing by coordinates instead of a region name. The template puts a literal ";"
     * between the two values, and longitude comes first. Passing lon = 2.35 and lat = 48.85 yields
     * coverage/2.35;48.85/routes, while swapping the arguments queries a different point without
     * any error. Each Double is written with its default string form, so a value like 1.0E-5 would
     * appear in exponent notation.
     */
    @GET(value = "coverage/{lon};{lat}/routes")
    suspend fun getCoverageLonLatRoutes(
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
    ): Response<Routes>

    /**
     * Coordinate-scoped lookup of routes under one id. The path is built as
     * coverage/{lon};{lat}/routes/{id}, with the same longitude-first order as
     * getCoverageLonLatRoutes. Like the region-based id lookups, it accepts no filter parameter.
     */
    @GET(value = "coverage/{lon};{lat}/routes/{id}")
    suspend fun getCoverageLonLatRoutesId(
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
    ): Response<Routes>

    /**
     * Coordinate-scoped listing through another object. The uri segment sits between the lon;lat
     * pair and "routes", and it is percent-encoded like the other path values. The query
     * parameters, including filter, match getCoverageRegionUriRoutes.
     */
    @GET(value = "coverage/{lon};{lat}/{uri}/routes")
    suspend fun getCoverageLonLatUriRoutes(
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
    ): Response<Routes>

    /**
     * The most specific variant: coordinates, then uri, then id, giving
     * coverage/{lon};{lat}/{uri}/routes/{id}. Four path values are required, and the same query
     * set as the other id lookups applies, without filter.
     */
    @GET(value = "coverage/{lon};{lat}/{uri}/routes/{id}")
    suspend fun getCoverageLonLatUriRoutesId(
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
    ): Response<Routes>

}
