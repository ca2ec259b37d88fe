/*
 * Declares a Retrofit service for reading transit datasets from a coverage over HTTP GET, with
 * each call returning the raw `Response<Datasets>` rather than throwing on a non-2xx status. A
 * coverage is picked either by a "lon;lat" coordinate pair or by a region string. It can then be
 * narrowed by an optional `uri` path segment and an optional dataset `id`, giving eight endpoints
 * that share one set of optional query parameters. Every query argument defaults to null, and
 * Retrofit leaves null query values out of the URL, so callers pass only the filters they need as
 * named arguments. Callers must run these suspend functions inside a coroutine and check
 * `isSuccessful` and `body()` themselves.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Datasets
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation through `Retrofit.create`, and the relative paths below
 * resolve against that instance's base URL, which must end in "/". Non-String query values such as
 * `LocalDateTime`, `Int` and `Boolean` become text through the string converter registered on the
 * Retrofit instance, which falls back to `toString()`. Parameters whose names end in "[]" are
 * lists: each element becomes its own repeated query pair, and an empty list adds nothing.
 */
interface DatasetsApi {
    
    
    /**
     * Lists datasets for the coverage found at a coordinate, with longitude placed before latitude
     * and joined by a literal ";". For example, lon 2.35 and lat 48.85 with count 10 produce
     * "coverage/2.35;48.85/datasets?count=10". The Doubles are written with Kotlin's `toString()`,
     * so a very small value such as 0.0001 appears as "1.0E-4". Transport failures such as an
     * `IOException` still throw from the suspend call, because only HTTP error statuses are
     * carried inside the `Response`.
     */
    @GET("coverage/{lon};{lat}/datasets")
    suspend fun getCoverageLonLatDatasets(
        @Path("lon")
        lon: Double,
        @Path("lat")
        lat: Double,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("filter")
        filter: String? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("_app_id")
        appId: String? = null,
        @Query("_screen_id")
        screenId: String? = null
    ): Response<Datasets>
    
    /**
     * Fetches a single dataset by `id` under a coordinate-addressed coverage, with the result
     * still wrapped in the same `Datasets` type. Unlike the listing call above, this signature has
     * no `filter` parameter. Callers moving between the list and single-item forms must drop that
     * argument.
     */
    @GET("coverage/{lon};{lat}/datasets/{id}")
    suspend fun getCoverageLonLatDatasetsId(
        @Path("lon")
        lon: Double,
        @Path("lat")
        lat: Double,
        @Path("id")
        id: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("_app_id")
        appId: String? = null,
        @Query("_screen_id")
        screenId: String? = null
    ): Response<Datasets>
    
    @GET("coverage/{lon};{lat}/{uri}/datasets")
    suspend fun getCoverageLonLatUriDatasets(
        @Path("lon")
        lon: Double,
        @Path("lat")
        lat: Double,
        @Path("uri")
        uri: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("filter")
        filter: String? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("_app_id")
        appId: String? = null,
        @Query("_screen_id")
        screenId: String? = null
    ): Response<Datasets>
    
    /**
     * Fetches one dataset by `id` beneath a `uri` segment in a coordinate-addressed coverage, so
     * both `uri` and `id` are encoded as single segments. Like the other single-dataset calls, it
     * takes no `filter` parameter.
     */
    @GET("coverage/{lon};{lat}/{uri}/datasets/{id}")
    suspend fun getCoverageLonLatUriDatasetsId(
        @Path("lon")
        lon: Double,
        @Path("lat")
        lat: Double,
        @Path("uri")
        uri: String,
        @Path("id")
        id: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("_app_id")
        appId: String? = null,
        @Query("_screen_id")
        screenId: String? = null
    ): Response<Datasets>
    
    /**
     * Lists datasets for a coverage named by the `region` string instead of coordinates. It
     * accepts the same query options as the coordinate listing, including `filter`. For example,
     * region "abc" with `since` set yields "coverage/abc/datasets?since=…", where the time text
     * comes from the configured converter.
     */
    @GET("coverage/{region}/datasets")
    suspend fun getCoverageRegionDatasets(
        @Path("region")
        region: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("filter")
        filter: String? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("_app_id")
        appId: String? = null,
        @Query("_screen_id")
        screenId: String? = null
    ): Response<Datasets>
    
    /**
     * Fetches one dataset by `id` in a region-addressed coverage. Both path values are required
     * non-null Strings. Passing an empty string would leave an empty segment in the URL, since
     * Retrofit inserts the value as given after encoding.
     */
    @GET("coverage/{region}/datasets/{id}")
    suspend fun getCoverageRegionDatasetsId(
        @Path("region")
        region: String,
        @Path("id")
        id: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("_app_id")
        appId: String? = null,
        @Query("_screen_id")
        screenId: String? = null
    ): Response<Datasets>
    
    /**
     * Lists datasets reached through `uri` within a region-addressed coverage. This is the region
     * counterpart of the coordinate-based `uri` listing and keeps the `filter` option. Its `uri`
     * is encoded as a single path segment in the same way.
     */
    @GET("coverage/{region}/{uri}/datasets")
    suspend fun getCoverageRegionUriDatasets(
        @Path("region")
        region: String,
        @Path("uri")
        uri: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("filter")
        filter: String? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("_app_id")
        appId: String? = null,
        @Query("_screen_id")
        screenId: String? = null
    ): Response<Datasets>
    
    /**
     * Builds the most specific path, with region, then uri, then id, as
     * "coverage/{region}/{uri}/datasets/{id}". Each of these path values is a required String. The
     * query options match the other single-dataset calls, so there is no `filter` parameter here
     * either.
     */
    @GET("coverage/{region}/{uri}/datasets/{id}")
    suspend fun getCoverageRegionUriDatasetsId(
        @Path("region")
        region: String,
        @Path("uri")
        uri: String,
        @Path("id")
        id: String,
        @Query("start_page")
        startPage: Int? = null,
        @Query("count")
        count: Int? = null,
        @Query("depth")
        depth: Int? = null,
        @Query("forbidden_id[]")
        forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")
        forbiddenUris: List<String>? = null,
        @Query("external_code")
        externalCode: String? = null,
        @Query("headsign")
        headsign: String? = null,
        @Query("odt_level")
        odtLevel: String? = null,
        @Query("data_freshness")
        dataFreshness: String? = null,
        @Query("distance")
        distance: Int? = null,
        @Query("since")
        since: LocalDateTime? = null,
        @Query("until")
        until: LocalDateTime? = null,
        @Query("disable_geojson")
        disableGeojson: Boolean? = null,
        @Query("disable_disruption")
        disableDisruption: Boolean? = null,
        @Query("tags[]")
        tags: List<String>? = null,
        @Query("_app_id")
        appId: String? = null,
        @Query("_screen_id")
        screenId: String? = null
    ): Response<Datasets>
}
