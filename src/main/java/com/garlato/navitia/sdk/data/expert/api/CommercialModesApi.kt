/*
 * Declares the HTTP contract for reading commercial modes, which Retrofit turns into a runtime
 * implementation. Every method is a suspend GET that locates a coverage in one of two ways: a
 * longitude;latitude pair or a region ID. It may then narrow to a related object through the uri
 * segment, to a single mode through the id segment, or both, which gives eight endpoint shapes
 * with nearly the same optional query parameters. Path values fill the braces in the annotation;
 * for example, lon 2.35 and lat 48.85 give coverage/2.35;48.85/commercial_modes. Query parameters
 * left null are omitted from the request, and each element of a list parameter is sent as its own
 * repeated key, so tags ["a", "b"] becomes tags[]=a&tags[]=b. Every method returns
 * Response<CommercialModes>, including the single-id lookups.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.CommercialModes
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every query parameter defaults to null, so callers normally pass only the path values plus a few
 * named arguments, and a request with no options set carries no query string at all. The id
 * variants accept the same options as the list variants except filter, so a custom filter query
 * can only be sent to the four collection endpoints. Because the return type is Response rather
 * than the bare body, an HTTP error status does not throw: callers must check isSuccessful before
 * reading body(), which is null on failure. Transport or conversion failures still surface as
 * exceptions from the suspend call.
 */
interface CommercialModesApi {

    /**
     * Lists the commercial modes of the coverage found at the given coordinates.
     *
     * @param lon User's longitude
     * @param lat User's latitude
     * @param startPage The current page
     * @param count Number of elements required
     * @param forbiddenId Forbidden object identifiers
     * @param forbiddenUris Forbidden object ids
     * @param externalCode A string used to filter collections on their external code
     * @param headsign A string used to filter collections on displayed headsigns
     * @param odtLevel A string used to filter collections on their ODT level
     * @param dataFreshness A string used to filter collections on their data freshness
     * @param since Filters elements starting at the given date
     * @param until Filters elements ending at the given date
     * @param disableDisruption Whether to leave disruption information out of the response
     * @param filter Filters elements by a custom query
     * @param tags Used to filter collection by the presence of tags
     * @param screenId A unique ID for a screen or a device
     * @return Response<CommercialModes>
     */
    @GET("coverage/{lon};{lat}/commercial_modes")
    suspend fun getCoverageLonLatCommercialModes(
            @Path("lon") lon: Double,
             @Path("lat") lat: Double,
             @Query ("start_page") startPage: Int? = null,
             @Query ("count") count: Int? = null,
             @Query ("depth") depth: Int? = null,
             @Query ("forbidden_id[]") forbiddenId: List<String>? = null,
             @Query ("forbidden_uris[]") forbiddenUris: List<String>? = null,
             @Query ("external_code") externalCode: String? = null,
             @Query ("headsign") headsign: String? = null,
             @Query ("odt_level") odtLevel: String? = null,
             @Query ("data_freshness") dataFreshness: String? = null,
             @Query ("distance") distance: Int? = null,
             @Query ("since") since: LocalDateTime? = null,
             @Query ("until") until: LocalDateTime? = null,
             @Query ("disable_geojson") disableGeojson: Boolean? = null,
             @Query ("disable_disruption") disableDisruption: Boolean? = null,
             @Query ("filter") filter: String? = null,
             @Query ("tags[]") tags: List<String>? = null,
             @Query ("_app_id") appId: String? = null,
             @Query ("_screen_id") screenId: String? = null
    ): Response<CommercialModes>

    /**
     * Gets a commercial mode of the coverage found at the given coordinates.
     *
     * @param lon User's longitude
     * @param lat User's latitude
     * @param id ID of the reference object you want
     * @param startPage The current page
     * @param count Number of elements required
     * @param forbiddenId Forbidden object identifiers
     * @param forbiddenUris Forbidden object ids
     * @param externalCode A string used to filter collections on their external code
     * @param headsign A string used to filter collections on displayed headsigns
     * @param odtLevel A string used to filter collections on their ODT level
     * @param dataFreshness A string used to filter collections on their data freshness
     * @param since Filters elements starting at the given date
     * @param until Filters elements ending at the given date
     * @param disableDisruption Whether to leave disruption information out of the response
     * @param tags Used to filter collection by the presence of tags
     * @param screenId A unique ID for a screen or a device
     * @return Response<CommercialModes>
     */
    @GET("coverage/{lon};{lat}/commercial_modes/{id}")
    suspend fun getCoverageLonLatCommercialModesId(
            @Path("lon") lon: Double,
             @Path("lat") lat: Double,
             @Path("id") id: String,
             @Query ("start_page") startPage: Int? = null,
             @Query ("count") count: Int? = null,
             @Query ("depth") depth: Int? = null,
             @Query ("forbidden_id[]") forbiddenId: List<String>? = null,
             @Query ("forbidden_uris[]") forbiddenUris: List<String>? = null,
             @Query ("external_code") externalCode: String? = null,
             @Query ("headsign") headsign: String? = null,
             @Query ("odt_level") odtLevel: String? = null,
             @Query ("data_freshness") dataFreshness: String? = null,
             @Query ("distance") distance: Int? = null,
             @Query ("since") since: LocalDateTime? = null,
             @Query ("until") until: LocalDateTime? = null,
             @Query ("disable_geojson") disableGeojson: Boolean? = null,
             @Query ("disable_disruption") disableDisruption: Boolean? = null,
             @Query ("tags[]") tags: List<String>? = null,
             @Query ("_app_id") appId: String? = null,
             @Query ("_screen_id") screenId: String? = null
    ): Response<CommercialModes>

    /**
     * Lists the commercial modes related to an object of the coverage found at the given coordinates.
     *
     * @param lon User's longitude
     * @param lat User's latitude
     * @param uri Path of the reference object (collection name, optionally followed by an object id)
     * @param startPage The current page
     * @param count Number of elements required
     * @param forbiddenId Forbidden object identifiers
     * @param forbiddenUris Forbidden object ids
     * @param externalCode A string used to filter collections on their external code
     * @param headsign A string used to filter collections on displayed headsigns
     * @param odtLevel A string used to filter collections on their ODT level
     * @param dataFreshness A string used to filter collections on their data freshness
     * @param since Filters elements starting at the given date
     * @param until Filters elements ending at the given date
     * @param disableDisruption Whether to leave disruption information out of the response
     * @param filter Filters elements by a custom query
     * @param tags Used to filter collection by the presence of tags
     * @param screenId A unique ID for a screen or a device
     * @return Response<CommercialModes>
     */
    @GET("coverage/{lon};{lat}/{uri}/commercial_modes")
    suspend fun getCoverageLonLatUriCommercialModes(
            @Path("lon") lon: Double,
             @Path("lat") lat: Double,
             @Path("uri") uri: String,
             @Query ("start_page") startPage: Int? = null,
             @Query ("count") count: Int? = null,
             @Query ("depth") depth: Int? = null,
             @Query ("forbidden_id[]") forbiddenId: List<String>? = null,
             @Query ("forbidden_uris[]") forbiddenUris: List<String>? = null,
             @Query ("external_code") externalCode: String? = null,
             @Query ("headsign") headsign: String? = null,
             @Query ("odt_level") odtLevel: String? = null,
             @Query ("data_freshness") dataFreshness: String? = null,
             @Query ("distance") distance: Int? = null,
             @Query ("since") since: LocalDateTime? = null,
             @Query ("until") until: LocalDateTime? = null,
             @Query ("disable_geojson") disableGeojson: Boolean? = null,
             @Query ("disable_disruption") disableDisruption: Boolean? = null,
             @Query ("filter") filter: String? = null,
             @Query ("tags[]") tags: List<String>? = null,
             @Query ("_app_id") appId: String? = null,
             @Query ("_screen_id") screenId: String? = null
    ): Response<CommercialModes>

    /**
     * Gets a commercial mode related to an object of the coverage found at the given coordinates.
     *
     * @param lon User's longitude
     * @param lat User's latitude
     * @param uri Path of the reference object (collection name, optionally followed by an object id)
     * @param id ID of the reference object you want
     * @param startPage The current page
     * @param count Number of elements required
     * @param forbiddenId Forbidden object identifiers
     * @param forbiddenUris Forbidden object ids
     * @param externalCode A string used to filter collections on their external code
     * @param headsign A string used to filter collections on displayed headsigns
     * @param odtLevel A string used to filter collections on their ODT level
     * @param dataFreshness A string used to filter collections on their data freshness
     * @param since Filters elements starting at the given date
     * @param until Filters elements ending at the given date
     * @param disableDisruption Whether to leave disruption information out of the response
     * @param tags Used to filter collection by the presence of tags
     * @param screenId A unique ID for a screen or a device
     * @return Response<CommercialModes>
     */
    @GET("coverage/{lon};{lat}/{uri}/commercial_modes/{id}")
    suspend fun getCoverageLonLatUriCommercialModesId(
            @Path("lon") lon: Double,
             @Path("lat") lat: Double,
             @Path("uri") uri: String,
             @Path("id") id: String,
             @Query ("start_page") startPage: Int? = null,
             @Query ("count") count: Int? = null,
             @Query ("depth") depth: Int? = null,
             @Query ("forbidden_id[]") forbiddenId: List<String>? = null,
             @Query ("forbidden_uris[]") forbiddenUris: List<String>? = null,
             @Query ("external_code") externalCode: String? = null,
             @Query ("headsign") headsign: String? = null,
             @Query ("odt_level") odtLevel: String? = null,
             @Query ("data_freshness") dataFreshness: String? = null,
             @Query ("distance") distance: Int? = null,
             @Query ("since") since: LocalDateTime? = null,
             @Query ("until") until: LocalDateTime? = null,
             @Query ("disable_geojson") disableGeojson: Boolean? = null,
             @Query ("disable_disruption") disableDisruption: Boolean? = null,
             @Query ("tags[]") tags: List<String>? = null,
             @Query ("_app_id") appId: String? = null,
             @Query ("_screen_id") screenId: String? = null
    ): Response<CommercialModes>

    /**
     * Lists the commercial modes of a region.
     *
     * @param region The region's ID
     * @param startPage The current page
     * @param count Number of elements required
     * @param forbiddenId Forbidden object identifiers
     * @param forbiddenUris Forbidden object ids
     * @param externalCode A string used to filter collections on their external code
     * @param headsign A string used to filter collections on displayed headsigns
     * @param odtLevel A string used to filter collections on their ODT level
     * @param dataFreshness A string used to filter collections on their data freshness
     * @param since Filters elements starting at the given date
     * @param until Filters elements ending at the given date
     * @param disableDisruption Whether to leave disruption information out of the response
     * @param filter Filters elements by a custom query
     * @param tags Used to filter collection by the presence of tags
     * @param screenId A unique ID for a screen or a device
     * @return Response<CommercialModes>
     */
    @GET("coverage/{region}/commercial_modes")
    suspend fun getCoverageRegionCommercialModes(
            @Path("region") region: String,
             @Query ("start_page") startPage: Int? = null,
             @Query ("count") count: Int? = null,
             @Query ("depth") depth: Int? = null,
             @Query ("forbidden_id[]") forbiddenId: List<String>? = null,
             @Query ("forbidden_uris[]") forbiddenUris: List<String>? = null,
             @Query ("external_code") externalCode: String? = null,
             @Query ("headsign") headsign: String? = null,
             @Query ("odt_level") odtLevel: String? = null,
             @Query ("data_freshness") dataFreshness: String? = null,
             @Query ("distance") distance: Int? = null,
             @Query ("since") since: LocalDateTime? = null,
             @Query ("until") until: LocalDateTime? = null,
             @Query ("disable_geojson") disableGeojson: Boolean? = null,
             @Query ("disable_disruption") disableDisruption: Boolean? = null,
             @Query ("filter") filter: String? = null,
             @Query ("tags[]") tags: List<String>? = null,
             @Query ("_app_id") appId: String? = null,
             @Query ("_screen_id") screenId: String? = null
    ): Response<CommercialModes>

    /**
     * Gets a commercial mode of a region.
     *
     * @param region The region's ID
     * @param id ID of the reference object you want
     * @param startPage The current page
     * @param count Number of elements required
     * @param forbiddenId Forbidden object identifiers
     * @param forbiddenUris Forbidden object ids
     * @param externalCode A string used to filter collections on their external code
     * @param headsign A string used to filter collections on displayed headsigns
     * @param odtLevel A string used to filter collections on their ODT level
     * @param dataFreshness A string used to filter collections on their data freshness
     * @param since Filters elements starting at the given date
     * @param until Filters elements ending at the given date
     * @param disableDisruption Whether to leave disruption information out of the response
     * @param tags Used to filter collection by the presence of tags
     * @param screenId A unique ID for a screen or a device
     * @return Response<CommercialModes>
     */
    @GET("coverage/{region}/commercial_modes/{id}")
    suspend fun getCoverageRegionCommercialModesId(
            @Path("region") region: String,
             @Path("id") id: String,
             @Query ("start_page") startPage: Int? = null,
             @Query ("count") count: Int? = null,
             @Query ("depth") depth: Int? = null,
             @Query ("forbidden_id[]") forbiddenId: List<String>? = null,
             @Query ("forbidden_uris[]") forbiddenUris: List<String>? = null,
             @Query ("external_code") externalCode: String? = null,
             @Query ("headsign") headsign: String? = null,
             @Query ("odt_level") odtLevel: String? = null,
             @Query ("data_freshness") dataFreshness: String? = null,
             @Query ("distance") distance: Int? = null,
             @Query ("since") since: LocalDateTime? = null,
             @Query ("until") until: LocalDateTime? = null,
             @Query ("disable_geojson") disableGeojson: Boolean? = null,
             @Query ("disable_disruption") disableDisruption: Boolean? = null,
             @Query ("tags[]") tags: List<String>? = null,
             @Query ("_app_id") appId: String? = null,
             @Query ("_screen_id") screenId: String? = null
    ): Response<CommercialModes>

    /**
     * Lists the commercial modes related to an object of a region.
     *
     * @param region The region's ID
     * @param uri Path of the reference object (collection name, optionally followed by an object id)
     * @param startPage The current page
     * @param count Number of elements required
     * @param forbiddenId Forbidden object identifiers
     * @param forbiddenUris Forbidden object ids
     * @param externalCode A string used to filter collections on their external code
     * @param headsign A string used to filter collections on displayed headsigns
     * @param odtLevel A string used to filter collections on their ODT level
     * @param dataFreshness A string used to filter collections on their data freshness
     * @param since Filters elements starting at the given date
     * @param until Filters elements ending at the given date
     * @param disableDisruption Whether to leave disruption information out of the response
     * @param filter Filters elements by a custom query
     * @param tags Used to filter collection by the presence of tags
     * @param screenId A unique ID for a screen or a device
     * @return Response<CommercialModes>
     */
    @GET("coverage/{region}/{uri}/commercial_modes")
    suspend fun getCoverageRegionUriCommercialModes(
            @Path("region") region: String,
             @Path("uri") uri: String,
             @Query ("start_page") startPage: Int? = null,
             @Query ("count") count: Int? = null,
             @Query ("depth") depth: Int? = null,
             @Query ("forbidden_id[]") forbiddenId: List<String>? = null,
             @Query ("forbidden_uris[]") forbiddenUris: List<String>? = null,
             @Query ("external_code") externalCode: String? = null,
             @Query ("headsign") headsign: String? = null,
             @Query ("odt_level") odtLevel: String? = null,
             @Query ("data_freshness") dataFreshness: String? = null,
             @Query ("distance") distance: Int? = null,
             @Query ("since") since: LocalDateTime? = null,
             @Query ("until") until: LocalDateTime? = null,
             @Query ("disable_geojson") disableGeojson: Boolean? = null,
             @Query ("disable_disruption") disableDisruption: Boolean? = null,
             @Query ("filter") filter: String? = null,
             @Query ("tags[]") tags: List<String>? = null,
             @Query ("_app_id") appId: String? = null,
             @Query ("_screen_id") screenId: String? = null
    ): Response<CommercialModes>

    /**
     * Gets a commercial mode related to an object of a region.
     *
     * @param region The region's ID
     * @param uri Path of the reference object (collection name, optionally followed by an object id)
     * @param id ID of the reference object you want
     * @param startPage The current page
     * @param count Number of elements required
     * @param forbiddenId Forbidden object identifiers
     * @param forbiddenUris Forbidden object ids
     * @param externalCode A string used to filter collections on their external code
     * @param headsign A string used to filter collections on displayed headsigns
     * @param odtLevel A string used to filter collections on their ODT level
     * @param dataFreshness A string used to filter collections on their data freshness
     * @param since Filters elements starting at the given date
     * @param until Filters elements ending at the given date
     * @param disableDisruption Whether to leave disruption information out of the response
     * @param tags Used to filter collection by the presence of tags
     * @param screenId A unique ID for a screen or a device
     * @return Response<CommercialModes>
     */
    @GET("coverage/{region}/{uri}/commercial_modes/{id}")
    suspend fun getCoverageRegionUriCommercialModesId(
            @Path("region") region: String,
             @Path("uri") uri: String,
             @Path("id") id: String,
             @Query ("start_page") startPage: Int? = null,
             @Query ("count") count: Int? = null,
             @Query ("depth") depth: Int? = null,
             @Query ("forbidden_id[]") forbiddenId: List<String>? = null,
             @Query ("forbidden_uris[]") forbiddenUris: List<String>? = null,
             @Query ("external_code") externalCode: String? = null,
             @Query ("headsign") headsign: String? = null,
             @Query ("odt_level") odtLevel: String? = null,
             @Query ("data_freshness") dataFreshness: String? = null,
             @Query ("distance") distance: Int? = null,
             @Query ("since") since: LocalDateTime? = null,
             @Query ("until") until: LocalDateTime? = null,
             @Query ("disable_geojson") disableGeojson: Boolean? = null,
             @Query ("disable_disruption") disableDisruption: Boolean? = null,
             @Query ("tags[]") tags: List<String>? = null,
             @Query ("_app_id") appId: String? = null,
             @Query ("_screen_id") screenId: String? = null
    ): Response<CommercialModes>

}
