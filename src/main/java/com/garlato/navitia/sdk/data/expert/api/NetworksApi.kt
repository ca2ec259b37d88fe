/*
 * Declares the Retrofit endpoints that fetch `Networks` from a transit API, each scoped in a
 * different way. Eight methods build a `coverage/...` path from either a longitude;latitude pair
 * or a `region` string, optionally followed by a `uri` segment and/or a trailing `{id}`.
 * `getNetworks` uses the bare `networks` path. Every method shares the same block of optional
 * query parameters. Calls go through a Retrofit instance, which supplies the base URL and the
 * converter that turns the response body into `Networks`. No state is shared between calls, and no
 * call order is required.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Networks
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime, so none of these methods has a body. Every
 * query parameter defaults to null, and Retrofit leaves null query values out of the URL entirely.
 * List parameters such as `forbidden_id[]` and `tags[]` emit the key once per element, for example
 * `forbidden_id[]=a&forbidden_id[]=b`. An empty list adds nothing. Because each method is
 * `suspend` and returns `Response`, an HTTP error status comes back as a `Response` whose
 * `isSuccessful` is false rather than as an exception. I/O failures still throw.
 */
interface NetworksApi {
    /**
     * Lists networks around a coordinate; the semicolon between the two path values is a literal
     * part of the template. Each Double is turned into text before insertion, so lon 2.35 and lat
     * 48.85 produce `coverage/2.35;48.85/networks`. The relative path resolves against the
     * Retrofit base URL. With this many optional parameters of similar types, Kotlin callers
     * should pass them by name so a shift in the parameter list cannot silently send a value under
     * the wrong key.
     */
    @GET("coverage/{lon};{lat}/networks")
    suspend fun getCoverageLonLatNetworks(
        @Path(value = "lon") lon: Double,
        @Path(value = "lat") lat: Double,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "external_code") externalCode: String? = null,
        @Query(value = "headsign") headsign: String? = null,
        @Query(value = "odt_level") odtLevel: String? = null,
        @Query(value = "data_freshness") dataFreshness: String? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "disable_disruption") disableDisruption: Boolean? = null,
        @Query(value = "filter") filter: String? = null,
        @Query(value = "tags[]") tags: List<String>? = null,
        @Query(value = "original_id") originalId: String? = null,
        @Query(value = "_app_id") appId: String? = null,
        @Query(value = "_screen_id") screenId: String? = null
    ): Response<Networks>

    /**
     * Fetches a single network by `id` under a coordinate coverage, for example
     * `coverage/2.35;48.85/networks/{id}`. Unlike the list variant above, it has no `filter`
     * parameter, so a filter cannot be sent through this method. Retrofit percent-encodes path
     * values by default, so a slash inside `id` becomes `%2F` and stays within one segment.
     */
    @GET("coverage/{lon};{lat}/networks/{id}")
    suspend fun getCoverageLonLatNetworksId(
        @Path(value = "lon") lon: Double,
        @Path(value = "lat") lat: Double,
        @Path(value = "id") id: String,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "external_code") externalCode: String? = null,
        @Query(value = "headsign") headsign: String? = null,
        @Query(value = "odt_level") odtLevel: String? = null,
        @Query(value = "data_freshness") dataFreshness: String? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "disable_disruption") disableDisruption: Boolean? = null,
        @Query(value = "tags[]") tags: List<String>? = null,
        @Query(value = "original_id") originalId: String? = null,
        @Query(value = "_app_id") appId: String? = null,
        @Query(value = "_screen_id") screenId: String? = null
    ): Response<Networks>

    @GET("coverage/{lon};{lat}/{uri}/networks")
    suspend fun getCoverageLonLatUriNetworks(
        @Path(value = "lon") lon: Double,
        @Path(value = "lat") lat: Double,
        @Path(value = "uri") uri: String,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "external_code") externalCode: String? = null,
        @Query(value = "headsign") headsign: String? = null,
        @Query(value = "odt_level") odtLevel: String? = null,
        @Query(value = "data_freshness") dataFreshness: String? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "disable_disruption") disableDisruption: Boolean? = null,
        @Query(value = "filter") filter: String? = null,
        @Query(value = "tags[]") tags: List<String>? = null,
        @Query(value = "original_id") originalId: String? = null,
        @Query(value = "_app_id") appId: String? = null,
        @Query(value = "_screen_id") screenId: String? = null
    ): Response<Networks>

    /**
     * The most specific coordinate form: it combines both `uri` and `id` into
     * `coverage/{lon};{lat}/{uri}/networks/{id}`. All four path values are required and non-null.
     * As with the other `{id}` methods, it omits `filter` but keeps the rest of the shared query
     * block. A null or empty response body is left to the caller to check on the returned
     * `Response`.
     */
    @GET("coverage/{lon};{lat}/{uri}/networks/{id}")
    suspend fun getCoverageLonLatUriNetworksId(
        @Path(value = "lon") lon: Double,
        @Path(value = "lat") lat: Double,
        @Path(value = "uri") uri: String,
        @Path(value = "id") id: String,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "external_code") externalCode: String? = null,
        @Query(value = "headsign") headsign: String? = null,
        @Query(value = "odt_level") odtLevel: String? = null,
        @Query(value = "data_freshness") dataFreshness: String? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "disable_disruption") disableDisruption: Boolean? = null,
        @Query(value = "tags[]") tags: List<String>? = null,
        @Query(value = "original_id") originalId: String? = null,
        @Query(value = "_app_id") appId: String? = null,
        @Query(value = "_screen_id") screenId: String? = null
    ): Response<Networks>

    /**
     * Same listing as the coordinate form, but the coverage is named by the `region` string,
     * giving `coverage/{region}/networks`. The region text is path-encoded, so reserved characters
     * such as a slash are escaped rather than creating extra segments. The paging values
     * `start_page` and `count` are sent only when non-null; otherwise the server's defaults apply.
     */
    @GET("coverage/{region}/networks")
    suspend fun getCoverageRegionNetworks(
        @Path(value = "region") region: String,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "external_code") externalCode: String? = null,
        @Query(value = "headsign") headsign: String? = null,
        @Query(value = "odt_level") odtLevel: String? = null,
        @Query(value = "data_freshness") dataFreshness: String? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "disable_disruption") disableDisruption: Boolean? = null,
        @Query(value = "filter") filter: String? = null,
        @Query(value = "tags[]") tags: List<String>? = null,
        @Query(value = "original_id") originalId: String? = null,
        @Query(value = "_app_id") appId: String? = null,
        @Query(value = "_screen_id") screenId: String? = null
    ): Response<Networks>

    /**
     * Looks up one network by `id` inside a named region. It has two path values and no `filter`
     * query. Retrofit rejects a path value of `.` or `..` with an `IllegalArgumentException` when
     * the request is built, so such an `id` fails before any network call.
     */
    @GET("coverage/{region}/networks/{id}")
    suspend fun getCoverageRegionNetworksId(
        @Path(value = "region") region: String,
        @Path(value = "id") id: String,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "external_code") externalCode: String? = null,
        @Query(value = "headsign") headsign: String? = null,
        @Query(value = "odt_level") odtLevel: String? = null,
        @Query(value = "data_freshness") dataFreshness: String? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "disable_disruption") disableDisruption: Boolean? = null,
        @Query(value = "tags[]") tags: List<String>? = null,
        @Query(value = "original_id") originalId: String? = null,
        @Query(value = "_app_id") appId: String? = null,
        @Query(value = "_screen_id") screenId: String? = null
    ): Response<Networks>

    /**
     * Lists networks related to `uri` inside a named region. It keeps the `filter` query that the
     * `{id}` variants lack. Both path values are inserted in template order, producing
     * `coverage/{region}/{uri}/networks`.
     */
    @GET("coverage/{region}/{uri}/networks")
    suspend fun getCoverageRegionUriNetworks(
        @Path(value = "region") region: String,
        @Path(value = "uri") uri: String,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "external_code") externalCode: String? = null,
        @Query(value = "headsign") headsign: String? = null,
        @Query(value = "odt_level") odtLevel: String? = null,
        @Query(value = "data_freshness") dataFreshness: String? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "disable_disruption") disableDisruption: Boolean? = null,
        @Query(value = "filter") filter: String? = null,
        @Query(value = "tags[]") tags: List<String>? = null,
        @Query(value = "original_id") originalId: String? = null,
        @Query(value = "_app_id") appId: String? = null,
        @Query(value = "_screen_id") screenId: String? = null
    ): Response<Networks>

    /**
     * Region counterpart of the `uri`-plus-`id` coordinate method, with three required path values
     * and no `filter`. If `region`, `uri` and `id` are all fixed but the scoping changes, switch
     * to the matching sibling method rather than building paths by hand. The parameter names and
     * query keys are identical across methods.
     */
    @GET("coverage/{region}/{uri}/networks/{id}")
    suspend fun getCoverageRegionUriNetworksId(
        @Path(value = "region") region: String,
        @Path(value = "uri") uri: String,
        @Path(value = "id") id: String,
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "external_code") externalCode: String? = null,
        @Query(value = "headsign") headsign: String? = null,
        @Query(value = "odt_level") odtLevel: String? = null,
        @Query(value = "data_freshness") dataFreshness: String? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "disable_disruption") disableDisruption: Boolean? = null,
        @Query(value = "tags[]") tags: List<String>? = null,
        @Query(value = "original_id") originalId: String? = null,
        @Query(value = "_app_id") appId: String? = null,
        @Query(value = "_screen_id") screenId: String? = null
    ): Response<Networks>

    /**
     * Unscoped listing with no path values: the request URL is the base URL plus `networks` and
     * whichever query values are non-null. It takes the same list-style query block, including
     * `filter`. With every argument left at its default, it sends a bare `networks` request with
     * no query string.
     */
    @GET("networks")
    suspend fun getNetworks(
        @Query(value = "start_page") startPage: Int? = null,
        @Query(value = "count") count: Int? = null,
        @Query(value = "depth") depth: Int? = null,
        @Query(value = "forbidden_id[]") forbiddenId: List<String>? = null,
        @Query(value = "forbidden_uris[]") forbiddenUris: List<String>? = null,
        @Query(value = "external_code") externalCode: String? = null,
        @Query(value = "headsign") headsign: String? = null,
        @Query(value = "odt_level") odtLevel: String? = null,
        @Query(value = "data_freshness") dataFreshness: String? = null,
        @Query(value = "distance") distance: Int? = null,
        @Query(value = "since") since: LocalDateTime? = null,
        @Query(value = "until") until: LocalDateTime? = null,
        @Query(value = "disable_geojson") disableGeojson: Boolean? = null,
        @Query(value = "disable_disruption") disableDisruption: Boolean? = null,
        @Query(value = "filter") filter: String? = null,
        @Query(value = "tags[]") tags: List<String>? = null,
        @Query(value = "original_id") originalId: String? = null,
        @Query(value = "_app_id") appId: String? = null,
        @Query(value = "_screen_id") screenId: String? = null
    ): Response<Networks>
}
