/*
 * Declares Retrofit endpoint definitions that fetch journey patterns and decode each reply into a
 * JourneyPatterns body wrapped in a Response. The four listing calls and the four single-item
 * calls cover every mix of a region name or a lon;lat pair, with or without an extra uri path
 * segment. All eight share the same optional query options, except that the single-item calls have
 * no filter option. Nothing is shared between calls, and no call order is needed: each suspend
 * call stands alone and only builds the request from its arguments. Because each call returns
 * Response, an HTTP error status comes back as a value, so callers must check isSuccessful and a
 * possibly null body themselves.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.JourneyPatterns
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations. The paths have no leading
 * slash, so they resolve under the base URL given to Retrofit, which must end with a slash. Any
 * argument left null is dropped from the query string. Each list given to a "[]" key becomes one
 * repeated key per element, so tags = listOf("a", "b") sends tags[]=a&tags[]=b. An empty list adds
 * nothing.
 */
interface JourneyPatternsApi {
    /**
     * Lists the journey patterns of a named region. Paging comes from startPage and count, and
     * filter is passed through as raw text. The since and until values are turned into text by the
     * Retrofit instance's string converter, or by toString() if it has none.
     */
    @GET("coverage/{region}/journey_patterns")
    suspend fun getCoverageRegionJourneyPatterns(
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
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<JourneyPatterns>
    
    /**
     * Same listing, narrowed by an extra uri segment placed between the region and
     * journey_patterns. Path values are URL-encoded by default, so a uri that contains a slash is
     * sent as %2F. It therefore stays one path segment and is never split into two.
     */
    @GET("coverage/{region}/{uri}/journey_patterns")
    suspend fun getCoverageRegionUriJourneyPatterns(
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
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<JourneyPatterns>
    
    /**
     * Selects the coverage by coordinates, not by a region name. Each Double is written as text
     * with the separator ";" between the two values, longitude first. For example, lon 2.35 and
     * lat 48.85 give coverage/2.35;48.85/journey_patterns. Swapping the two arguments still builds
     * a valid URL but points at a different place.
     */
    @GET("coverage/{lon};{lat}/journey_patterns")
    suspend fun getCoverageLonLatJourneyPatterns(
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
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<JourneyPatterns>
    
    /**
     * Coordinate-based listing narrowed by a uri segment. The lon, lat and uri values appear in
     * the path in that order, whatever order the caller names the arguments in.
     */
    @GET("coverage/{lon};{lat}/{uri}/journey_patterns")
    suspend fun getCoverageLonLatUriJourneyPatterns(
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
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<JourneyPatterns>
    
    /**
     * Fetches journey patterns by id within a region, and the reply is still decoded as a
     * JourneyPatterns body. Unlike the listing calls, it takes no filter option. Adding a filter
     * query here would change the request this endpoint sends.
     */
    @GET("coverage/{region}/journey_patterns/{id}")
    suspend fun getCoverageRegionJourneyPatternsId(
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
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<JourneyPatterns>
    
    /**
     * Id lookup under a region plus a uri segment. Both uri and id are URL-encoded as single path
     * segments, so neither one can add extra path levels.
     */
    @GET("coverage/{region}/{uri}/journey_patterns/{id}")
    suspend fun getCoverageRegionUriJourneyPatternsId(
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
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<JourneyPatterns>
    
    /**
     * Id lookup addressed by lon;lat coordinates. As in the other coordinate calls, the text form
     * of each Double goes straight into the path.
     */
    @GET("coverage/{lon};{lat}/journey_patterns/{id}")
    suspend fun getCoverageLonLatJourneyPatternsId(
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
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<JourneyPatterns>
    
    /**
     * Id lookup with coordinates, a uri segment and an id, which makes four path values. Like the
     * other id calls, it has no filter option. If the server rejects the request, a call still
     * returns normally with the error status, and the body is null.
     */
    @GET("coverage/{lon};{lat}/{uri}/journey_patterns/{id}")
    suspend fun getCoverageLonLatUriJourneyPatternsId(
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
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<JourneyPatterns>
}
