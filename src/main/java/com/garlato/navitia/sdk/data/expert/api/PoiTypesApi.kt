/*
 * Declares a Retrofit client for fetching point-of-interest types as a PoiTypes body wrapped in a
 * Response. There are eight GET endpoints, formed by three independent choices: the area is either
 * a "lon;lat" coordinate pair or a region string; an optional uri segment nests the lookup under
 * another object; and an optional trailing id selects one type. Every method takes the same
 * optional query parameters, except that the four id variants have no filter parameter. Because
 * the return type is Response, an HTTP error status comes back as a value the caller must check
 * with isSuccessful. Only transport or conversion failures are thrown.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.PoiTypes
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime, resolving each relative path against the client's
 * base URL, and every method must be called from a coroutine. Query arguments default to null, and
 * Retrofit omits a null query value, so callers name only the ones they need. A list argument such
 * as tags becomes one repeated key per element, for example tags[]=a&tags[]=b. Path values are
 * URL-encoded, so lon 2.35 and lat 48.85 give coverage/2.35;48.85/poi_types, while a uri
 * containing a slash is sent as %2F rather than as an extra path segment.
 */
interface PoiTypesApi {
    /**
     * Returns poi types. This may be restricted to POI types near to a coord, or to a POI.
     *
     * @param startPage The page number of the ressources to be displayed
     * @param count The number of elements to be displayed by page
     * @param depth The depth of objects
     * @param forbiddenId Removes places from results. You can write commercial modes, physical modes, units, lines or line groups.
     * @param forbiddenUris Alias for `forbidden_id[]`
     * @param externalCode Allows you to query an object using an external code
     * @param headsign Allows you to query an object using a headsign
     * @param odtLevel Forbidden odt levels in traffic report, multiple choices offers multiple interdictions
     * @param dataFreshness Define freshness of data to use
     * @param distance Distance (in meters) to search an object from the reference
     * @param since Shows the poi_types starting from this datetime
     * @param until Shows the poi_types ending after this datetime
     * @param disableGeojson Removes the geojson from the response
     * @param disableDisruption Removes disruptions from the response
     * @param filter Filter your objects
     * @param tags Filters poi_types objects with tags.
     * @param appId Unique identifier tag for client application
     * @param screenId Identifier tag for client application screen which requested data
     * @return [Response<PoiTypes>]
     */
    @GET("coverage/{lon};{lat}/poi_types")
    suspend fun getCoverageLonLatPoiTypes(@Path("lon") lon: Double, @Path("lat") lat: Double, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PoiTypes>

    /**
     * Returns poi types. This may be restricted to POI types near to a coord, or to a POI.
     *
     * @param startPage The page number of the ressources to be displayed
     * @param count The number of elements to be displayed by page
     * @param depth The depth of objects
     * @param forbiddenId Removes places from results. You can write commercial modes, physical modes, units, lines or line groups.
     * @param forbiddenUris Alias for `forbidden_id[]`
     * @param externalCode Allows you to query an object using an external code
     * @param headsign Allows you to query an object using a headsign
     * @param odtLevel Forbidden odt levels in traffic report, multiple choices offers multiple interdictions
     * @param dataFreshness Define freshness of data to use
     * @param distance Distance (in meters) to search an object from the reference
     * @param since Shows the poi_types starting from this datetime
     * @param until Shows the poi_types ending after this datetime
     * @param disableGeojson Removes the geojson from the response
     * @param disableDisruption Removes disruptions from the response
     * @param tags Filters poi_types objects with tags.
     * @param appId Unique identifier tag for client application
     * @param screenId Identifier tag for client application screen which requested data
     * @return [Response<PoiTypes>]
     */
    @GET("coverage/{lon};{lat}/poi_types/{id}")
    suspend fun getCoverageLonLatPoiTypesId(@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PoiTypes>

    /**
     * Returns poi types. This may be restricted to POI types near to a coord, or to a POI.
     *
     * @param startPage The page number of the ressources to be displayed
     * @param count The number of elements to be displayed by page
     * @param depth The depth of objects
     * @param forbiddenId Removes places from results. You can write commercial modes, physical modes, units, lines or line groups.
     * @param forbiddenUris Alias for `forbidden_id[]`
     * @param externalCode Allows you to query an object using an external code
     * @param headsign Allows you to query an object using a headsign
     * @param odtLevel Forbidden odt levels in traffic report, multiple choices offers multiple interdictions
     * @param dataFreshness Define freshness of data to use
     * @param distance Distance (in meters) to search an object from the reference
     * @param since Shows the poi_types starting from this datetime
     * @param until Shows the poi_types ending after this datetime
     * @param disableGeojson Removes the geojson from the response
     * @param disableDisruption Removes disruptions from the response
     * @param filter Filter your objects
     * @param tags Filters poi_types objects with tags.
     * @param appId Unique identifier tag for client application
     * @param screenId Identifier tag for client application screen which requested data
     * @return [Response<PoiTypes>]
     */
    @GET("coverage/{lon};{lat}/{uri}/poi_types")
    suspend fun getCoverageLonLatUriPoiTypes(@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PoiTypes>

    /**
     * Returns poi types. This may be restricted to POI types near to a coord, or to a POI.
     *
     * @param startPage The page number of the ressources to be displayed
     * @param count The number of elements to be displayed by page
     * @param depth The depth of objects
     * @param forbiddenId Removes places from results. You can write commercial modes, physical modes, units, lines or line groups.
     * @param forbiddenUris Alias for `forbidden_id[]`
     * @param externalCode Allows you to query an object using an external code
     * @param headsign Allows you to query an object using a headsign
     * @param odtLevel Forbidden odt levels in traffic report, multiple choices offers multiple interdictions
     * @param dataFreshness Define freshness of data to use
     * @param distance Distance (in meters) to search an object from the reference
     * @param since Shows the poi_types starting from this datetime
     * @param until Shows the poi_types ending after this datetime
     * @param disableGeojson Removes the geojson from the response
     * @param disableDisruption Removes disruptions from the response
     * @param tags Filters poi_types objects with tags.
     * @param appId Unique identifier tag for client application
     * @param screenId Identifier tag for client application screen which requested data
     * @return [Response<PoiTypes>]
     */
    @GET("coverage/{lon};{lat}/{uri}/poi_types/{id}")
    suspend fun getCoverageLonLatUriPoiTypesId(@Path("lon") lon: Double, @Path("lat") lat: Double, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PoiTypes>

    /**
     * Returns poi types. This may be restricted to POI types near to a coord, or to a POI.
     *
     * @param startPage The page number of the ressources to be displayed
     * @param count The number of elements to be displayed by page
     * @param depth The depth of objects
     * @param forbiddenId Removes places from results. You can write commercial modes, physical modes, units, lines or line groups.
     * @param forbiddenUris Alias for `forbidden_id[]`
     * @param externalCode Allows you to query an object using an external code
     * @param headsign Allows you to query an object using a headsign
     * @param odtLevel Forbidden odt levels in traffic report, multiple choices offers multiple interdictions
     * @param dataFreshness Define freshness of data to use
     * @param distance Distance (in meters) to search an object from the reference
     * @param since Shows the poi_types starting from this datetime
     * @param until Shows the poi_types ending after this datetime
     * @param disableGeojson Removes the geojson from the response
     * @param disableDisruption Removes disruptions from the response
     * @param filter Filter your objects
     * @param tags Filters poi_types objects with tags.
     * @param appId Unique identifier tag for client application
     * @param screenId Identifier tag for client application screen which requested data
     * @return [Response<PoiTypes>]
     */
    @GET("coverage/{region}/poi_types")
    suspend fun getCoverageRegionPoiTypes(@Path("region") region: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PoiTypes>

    /**
     * Returns poi types. This may be restricted to POI types near to a coord, or to a POI.
     *
     * @param startPage The page number of the ressources to be displayed
     * @param count The number of elements to be displayed by page
     * @param depth The depth of objects
     * @param forbiddenId Removes places from results. You can write commercial modes, physical modes, units, lines or line groups.
     * @param forbiddenUris Alias for `forbidden_id[]`
     * @param externalCode Allows you to query an object using an external code
     * @param headsign Allows you to query an object using a headsign
     * @param odtLevel Forbidden odt levels in traffic report, multiple choices offers multiple interdictions
     * @param dataFreshness Define freshness of data to use
     * @param distance Distance (in meters) to search an object from the reference
     * @param since Shows the poi_types starting from this datetime
     * @param until Shows the poi_types ending after this datetime
     * @param disableGeojson Removes the geojson from the response
     * @param disableDisruption Removes disruptions from the response
     * @param tags Filters poi_types objects with tags.
     * @param appId Unique identifier tag for client application
     * @param screenId Identifier tag for client application screen which requested data
     * @return [Response<PoiTypes>]
     */
    @GET("coverage/{region}/poi_types/{id}")
    suspend fun getCoverageRegionPoiTypesId(@Path("region") region: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PoiTypes>

    /**
     * Returns poi types. This may be restricted to POI types near to a coord, or to a POI.
     *
     * @param startPage The page number of the ressources to be displayed
     * @param count The number of elements to be displayed by page
     * @param depth The depth of objects
     * @param forbiddenId Removes places from results. You can write commercial modes, physical modes, units, lines or line groups.
     * @param forbiddenUris Alias for `forbidden_id[]`
     * @param externalCode Allows you to query an object using an external code
     * @param headsign Allows you to query an object using a headsign
     * @param odtLevel Forbidden odt levels in traffic report, multiple choices offers multiple interdictions
     * @param dataFreshness Define freshness of data to use
     * @param distance Distance (in meters) to search an object from the reference
     * @param since Shows the poi_types starting from this datetime
     * @param until Shows the poi_types ending after this datetime
     * @param disableGeojson Removes the geojson from the response
     * @param disableDisruption Removes disruptions from the response
     * @param filter Filter your objects
     * @param tags Filters poi_types objects with tags.
     * @param appId Unique identifier tag for client application
     * @param screenId Identifier tag for client application screen which requested data
     * @return [Response<PoiTypes>]
     */
    @GET("coverage/{region}/{uri}/poi_types")
    suspend fun getCoverageRegionUriPoiTypes(@Path("region") region: String, @Path("uri") uri: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("filter") filter: String? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PoiTypes>

    /**
     * Returns poi types. This may be restricted to POI types near to a coord, or to a POI.
     *
     * @param startPage The page number of the ressources to be displayed
     * @param count The number of elements to be displayed by page
     * @param depth The depth of objects
     * @param forbiddenId Removes places from results. You can write commercial modes, physical modes, units, lines or line groups.
     * @param forbiddenUris Alias for `forbidden_id[]`
     * @param externalCode Allows you to query an object using an external code
     * @param headsign Allows you to query an object using a headsign
     * @param odtLevel Forbidden odt levels in traffic report, multiple choices offers multiple interdictions
     * @param dataFreshness Define freshness of data to use
     * @param distance Distance (in meters) to search an object from the reference
     * @param since Shows the poi_types starting from this datetime
     * @param until Shows the poi_types ending after this datetime
     * @param disableGeojson Removes the geojson from the response
     * @param disableDisruption Removes disruptions from the response
     * @param tags Filters poi_types objects with tags.
     * @param appId Unique identifier tag for client application
     * @param screenId Identifier tag for client application screen which requested data
     * @return [Response<PoiTypes>]
     */
    @GET("coverage/{region}/{uri}/poi_types/{id}")
    suspend fun getCoverageRegionUriPoiTypesId(@Path("region") region: String, @Path("uri") uri: String, @Path("id") id: String, @Query("start_page") startPage: Int? = null, @Query("count") count: Int? = null, @Query("depth") depth: Int? = null, @Query("forbidden_id[]") forbiddenId: List<String>? = null, @Query("forbidden_uris[]") forbiddenUris: List<String>? = null, @Query("external_code") externalCode: String? = null, @Query("headsign") headsign: String? = null, @Query("odt_level") odtLevel: String? = null, @Query("data_freshness") dataFreshness: String? = null, @Query("distance") distance: Int? = null, @Query("since") since: LocalDateTime? = null, @Query("until") until: LocalDateTime? = null, @Query("disable_geojson") disableGeojson: Boolean? = null, @Query("disable_disruption") disableDisruption: Boolean? = null, @Query("tags[]") tags: List<String>? = null, @Query("_app_id") appId: String? = null, @Query("_screen_id") screenId: String? = null): Response<PoiTypes>

}
