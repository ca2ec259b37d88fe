/*
 * Declares the HTTP contract for reading transit disruptions. Retrofit builds the implementation
 * at runtime from the annotations, so there is no shared state and no required call order. The
 * eight endpoints cover three choices: locate the coverage by a "lon;lat" pair or by a region
 * name, optionally nest under an object uri, and either list disruptions or fetch one by id. Every
 * call returns the raw Response<Disruptions>, so HTTP error statuses come back as values rather
 * than exceptions. Callers must check isSuccessful before reading the body.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Disruptions
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Any query argument left null is dropped from the URL by Retrofit, so the defaults send only the
 * path. A list argument such as tags = listOf("a", "b") repeats its bracketed key, giving
 * tags[]=a&tags[]=b. Doubles are written with toString, so lon 2.35 and lat 48.85 give
 * coverage/2.35;48.85/disruptions. LocalDateTime values go through the Retrofit instance's string
 * converter, or toString if it has none. Only the list endpoints accept filter. Network failures
 * still throw from these suspend calls.
 */
interface DisruptionsApi {

    /**
     * All informations relative to a list of disruptions (perturbations) associated to a list of objects.
     *
     * @param lon Longitude
     * @param lat Latitude
     * @param startPage Page number, used to paginate results.
     * @param count Number of items in a page.
     * @param depth Depth of the returned objects.
     * @param disableGeojson if true, does not output geoJSON in the response
     * @param disableDisruption if true, does not return disruptions in the response.
     * @param forbiddenId Forbidden object ids.
     * @param forbiddenUris Forbidden object uris.
     * @param odtLevel Level of on demand transport details to be displayed.
     * @param filter Filter query on the objects.
     * @param tags Disruption tags to filter on.
     * @param dataFreshness Level of data to be used to compute the response.
     * @param since Starting bound for events search
     * @param until End bound for events search
     * @param externalCode External code of the object
     * @param headsign Only returns vehicle journeys with this headsign
     * @param distance Distance from the reference point.
     * @param originalId Original id of the object
     * @param appId Application identifier invoking the service.
     * @param screenId ID of the screen invoking the service.
     */
    @GET("coverage/{lon};{lat}/disruptions")
    suspend fun getCoverageLonLatDisruptions(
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
    ): Response<Disruptions>

    /**
     * Information of a disruption (perturbation).
     *
     * @param lon Longitude
     * @param lat Latitude
     * @param id   ID of a disruption object (required)
     * @param startPage Page number, used to paginate results.
     * @param count Number of items in a page.
     * @param depth Depth of the returned objects.
     * @param disableGeojson if true, does not output geoJSON in the response
     * @param disableDisruption if true, does not return disruptions in the response.
     * @param forbiddenId Forbidden object ids.
     * @param forbiddenUris Forbidden object uris.
     * @param odtLevel Level of on demand transport details to be displayed.
     * @param tags Disruption tags to filter on.
     * @param dataFreshness Level of data to be used to compute the response.
     * @param since Starting bound for events search
     * @param until End bound for events search
     * @param externalCode External code of the object
     * @param headsign Only returns vehicle journeys with this headsign
     * @param distance Distance from the reference point.
     * @param originalId Original id of the object
     * @param appId Application identifier invoking the service.
     * @param screenId ID of the screen invoking the service.
     */
    @GET("coverage/{lon};{lat}/disruptions/{id}")
    suspend fun getCoverageLonLatDisruptionsId(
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
    ): Response<Disruptions>

    /**
     * All informations relative to a list of disruptions (perturbations) associated to a list of objects.
     *
     * @param lon Longitude
     * @param lat Latitude
     * @param uri  ID of the object queried
     * @param startPage Page number, used to paginate results.
     * @param count Number of items in a page.
     * @param depth Depth of the returned objects.
     * @param disableGeojson if true, does not output geoJSON in the response
     * @param disableDisruption if true, does not return disruptions in the response.
     * @param forbiddenId Forbidden object ids.
     * @param forbiddenUris Forbidden object uris.
     * @param odtLevel Level of on demand transport details to be displayed.
     * @param filter Filter query on the objects.
     * @param tags Disruption tags to filter on.
     * @param dataFreshness Level of data to be used to compute the response.
     * @param since Starting bound for events search
     * @param until End bound for events search
     * @param externalCode External code of the object
     * @param headsign Only returns vehicle journeys with this headsign
     * @param distance Distance from the reference point.
     * @param originalId Original id of the object
     * @param appId Application identifier invoking the service.
     * @param screenId ID of the screen invoking the service.
     */
    @GET("coverage/{lon};{lat}/{uri}/disruptions")
    suspend fun getCoverageLonLatUriDisruptions(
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
    ): Response<Disruptions>

    /**
     * Information of a disruption (perturbation).
     *
     * @param lon Longitude
     * @param lat Latitude
     * @param uri  ID of the object queried
     * @param id   ID of a disruption object (required)
     * @param startPage Page number, used to paginate results.
     * @param count Number of items in a page.
     * @param depth Depth of the returned objects.
     * @param disableGeojson if true, does not output geoJSON in the response
     * @param disableDisruption if true, does not return disruptions in the response.
     * @param forbiddenId Forbidden object ids.
     * @param forbiddenUris Forbidden object uris.
     * @param odtLevel Level of on demand transport details to be displayed.
     * @param tags Disruption tags to filter on.
     * @param dataFreshness Level of data to be used to compute the response.
     * @param since Starting bound for events search
     * @param until End bound for events search
     * @param externalCode External code of the object
     * @param headsign Only returns vehicle journeys with this headsign
     * @param distance Distance from the reference point.
     * @param originalId Original id of the object
     * @param appId Application identifier invoking the service.
     * @param screenId ID of the screen invoking the service.
     */
    @GET("coverage/{lon};{lat}/{uri}/disruptions/{id}")
    suspend fun getCoverageLonLatUriDisruptionsId(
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
    ): Response<Disruptions>

    /**
     * All informations relative to a list of disruptions (perturbations) associated to a list of objects.
     *
     * @param region Coverage region
     * @param startPage Page number, used to paginate results.
     * @param count Number of items in a page.
     * @param depth Depth of the returned objects.
     * @param disableGeojson if true, does not output geoJSON in the response
     * @param disableDisruption if true, does not return disruptions in the response.
     * @param forbiddenId Forbidden object ids.
     * @param forbiddenUris Forbidden object uris.
     * @param odtLevel Level of on demand transport details to be displayed.
     * @param filter Filter query on the objects.
     * @param tags Disruption tags to filter on.
     * @param dataFreshness Level of data to be used to compute the response.
     * @param since Starting bound for events search
     * @param until End bound for events search
     * @param externalCode External code of the object
     * @param headsign Only returns vehicle journeys with this headsign
     * @param distance Distance from the reference point.
     * @param originalId Original id of the object
     * @param appId Application identifier invoking the service.
     * @param screenId ID of the screen invoking the service.
     */
    @GET("coverage/{region}/disruptions")
    suspend fun getCoverageRegionDisruptions(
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
    ): Response<Disruptions>

    /**
     * Information of a disruption (perturbation).
     *
     * @param region Coverage region
     * @param id   ID of a disruption object (required)
     * @param startPage Page number, used to paginate results.
     * @param count Number of items in a page.
     * @param depth Depth of the returned objects.
     * @param disableGeojson if true, does not output geoJSON in the response
     * @param disableDisruption if true, does not return disruptions in the response.
     * @param forbiddenId Forbidden object ids.
     * @param forbiddenUris Forbidden object uris.
     * @param odtLevel Level of on demand transport details to be displayed.
     * @param tags Disruption tags to filter on.
     * @param dataFreshness Level of data to be used to compute the response.
     * @param since Starting bound for events search
     * @param until End bound for events search
     * @param externalCode External code of the object
     * @param headsign Only returns vehicle journeys with this headsign
     * @param distance Distance from the reference point.
     * @param originalId Original id of the object
     * @param appId Application identifier invoking the service.
     * @param screenId ID of the screen invoking the service.
     */
    @GET("coverage/{region}/disruptions/{id}")
    suspend fun getCoverageRegionDisruptionsId(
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
    ): Response<Disruptions>

    /**
     * All informations relative to a list of disruptions (perturbations) associated to a list of objects.
     *
     * @param region Coverage region
     * @param uri  ID of the object queried
     * @param startPage Page number, used to paginate results.
     * @param count Number of items in a page.
     * @param depth Depth of the returned objects.
     * @param disableGeojson if true, does not output geoJSON in the response
     * @param disableDisruption if true, does not return disruptions in the response.
     * @param forbiddenId Forbidden object ids.
     * @param forbiddenUris Forbidden object uris.
     * @param odtLevel Level of on demand transport details to be displayed.
     * @param filter Filter query on the objects.
     * @param tags Disruption tags to filter on.
     * @param dataFreshness Level of data to be used to compute the response.
     * @param since Starting bound for events search
     * @param until End bound for events search
     * @param externalCode External code of the object
     * @param headsign Only returns vehicle journeys with this headsign
     * @param distance Distance from the reference point.
     * @param originalId Original id of the object
     * @param appId Application identifier invoking the service.
     * @param screenId ID of the screen invoking the service.
     */
    @GET("coverage/{region}/{uri}/disruptions")
    suspend fun getCoverageRegionUriDisruptions(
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
    ): Response<Disruptions>

    /**
     * Information of a disruption (perturbation).
     *
     * @param region Coverage region
     * @param uri  ID of the object queried
     * @param id   ID of a disruption object (required)
     * @param startPage Page number, used to paginate results.
     * @param count Number of items in a page.
     * @param depth Depth of the returned objects.
     * @param disableGeojson if true, does not output geoJSON in the response
     * @param disableDisruption if true, does not return disruptions in the response.
     * @param forbiddenId Forbidden object ids.
     * @param forbiddenUris Forbidden object uris.
     * @param odtLevel Level of on demand transport details to be displayed.
     * @param tags Disruption tags to filter on.
     * @param dataFreshness Level of data to be used to compute the response.
     * @param since Starting bound for events search
     * @param until End bound for events search
     * @param externalCode External code of the object
     * @param headsign Only returns vehicle journeys with this headsign
     * @param distance Distance from the reference point.
     * @param originalId Original id of the object
     * @param appId Application identifier invoking the service.
     * @param screenId ID of the screen invoking the service.
     */
    @GET("coverage/{region}/{uri}/disruptions/{id}")
    suspend fun getCoverageRegionUriDisruptionsId(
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
    ): Response<Disruptions>
}
