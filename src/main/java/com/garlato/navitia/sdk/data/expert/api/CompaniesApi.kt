/*
 * Declares a Retrofit service that fetches transport companies from a coverage area through eight
 * GET endpoints, which differ only in how the area and the object are addressed. The area is named
 * either by a region string or by a longitude;latitude pair, and may be narrowed by one extra uri
 * segment. Each of these four routes comes as a list call and as a single-id call. All eight share
 * one set of optional query parameters and return the raw Response wrapping Companies. Nothing
 * here holds state, and Retrofit builds the implementation at runtime from the annotations.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Companies
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path is relative with no leading slash, so Retrofit appends it to the base URL's path,
 * which must end in "/". Each query parameter defaults to null, and Retrofit drops null query
 * values, so a call that passes only path values sends a bare path. List parameters repeat their
 * key once per element: tags of ["a","b"] gives tags[]=a&tags[]=b, and an empty list adds nothing.
 * Because the return type is Response, an HTTP error status comes back with isSuccessful false,
 * while network failures are thrown from the suspend call.
 */
interface CompaniesApi {
    /**
     * Lists companies around a point. lon comes before lat in a single segment, joined by the
     * literal semicolon, so lon 2.35 and lat 48.85 build coverage/2.35;48.85/companies. The
     * doubles become text through the Retrofit string converter, by default toString, which gives
     * exponent form such as 1.0E-4 for very small values. start_page and count drive paging, and
     * filter is accepted here but not on the single-id calls.
     */
    @GET("coverage/{lon};{lat}/companies")
    suspend fun getCoverageLonLatCompanies(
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
    ): Response<Companies>

    /**
     * Fetches one company by id under a point. Retrofit percent-encodes path values by default, so
     * an id holding "/" or ";" stays inside one segment and cannot split the path. The reply type
     * is the same Companies wrapper as the list call. There is no filter parameter on this call.
     */
    @GET("coverage/{lon};{lat}/companies/{id}")
    suspend fun getCoverageLonLatCompaniesId(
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
    ): Response<Companies>

    /**
     * Scopes the point list by an extra uri segment placed between the coordinates and companies.
     * Since uri is encoded like any path value, a value such as a/b is sent as a%2Fb, which is
     * still a single segment.
     */
    @GET("coverage/{lon};{lat}/{uri}/companies")
    suspend fun getCoverageLonLatUriCompanies(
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
    ): Response<Companies>

    /**
     * Combines the uri scope with a company id under a point, with path values in the order lon,
     * lat, uri, id, each encoded on its own. since and until go through the string converter, so
     * their text form depends on the converter factories installed on the Retrofit instance, with
     * toString as the fallback.
     */
    @GET("coverage/{lon};{lat}/{uri}/companies/{id}")
    suspend fun getCoverageLonLatUriCompaniesId(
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
    ): Response<Companies>

    /**
     * Addresses the area by a region string instead of coordinates, giving
     * coverage/{region}/companies. All query parameters are sent exactly as in the point calls.
     * Booleans such as disable_geojson are sent as true or false, and false is still sent, unlike
     * null, which is omitted.
     */
    @GET("coverage/{region}/companies")
    suspend fun getCoverageRegionCompanies(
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
    ): Response<Companies>

    /**
     * Fetches one company by id within a region and, like the other id calls, offers no filter.
     * forbidden_id[] and forbidden_uris[] are separate repeated keys, and passing one does not
     * fill the other. _app_id and _screen_id are plain query values, left out when null.
     */
    @GET("coverage/{region}/companies/{id}")
    suspend fun getCoverageRegionCompaniesId(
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
    ): Response<Companies>

    /**
     * Lists companies within a region narrowed by one encoded uri segment. This is the region
     * counterpart of the point-and-uri list call, and filter is available here.
     */
    @GET("coverage/{region}/{uri}/companies")
    suspend fun getCoverageRegionUriCompanies(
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
    ): Response<Companies>

    /**
     * The most specific route, combining region, uri and id, each encoded as its own segment. It
     * takes the shared query parameters except filter.
     */
    @GET("coverage/{region}/{uri}/companies/{id}")
    suspend fun getCoverageRegionUriCompaniesId(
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
    ): Response<Companies>
}
