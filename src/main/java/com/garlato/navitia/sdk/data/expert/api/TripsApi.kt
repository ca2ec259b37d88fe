/*
 * Declares the Retrofit contract for reading Navitia trip resources, through eight suspend
 * endpoints. They differ only in how the coverage is addressed (a lon;lat pair or a region name),
 * whether a parent object uri scopes the query, and whether a single trip id is requested.
 * Retrofit builds the implementation at runtime from the annotations. Each call sends a GET
 * relative to the base URL, suspends until the reply arrives and returns the raw Response wrapping
 * a Trips body. No state is shared between calls, so they can run in any order, and every query
 * option defaults to null, which Retrofit leaves out of the URL.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Trips
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method returns Response<Trips> rather than Trips, so an HTTP error status does not throw.
 * The caller must check isSuccessful: body() is null for non-2xx replies, and errorBody() holds
 * the payload. Network and conversion failures still surface as exceptions from the suspend call.
 * List options repeat their key once per element, so tags = listOf("a", "b") yields
 * tags[]=a&tags[]=b, and an empty list adds nothing. The since and until values become text
 * through a string converter from a registered converter factory if one exists, otherwise through
 * toString.
 */
interface TripsApi {

    /**
     * Ce point d'entrée permet de faire une recherche de voyages à partir d'un objet de transport donné.
     * Il est possible de faire une recherche sur une période particulière en utilisant les paramètres since et until.
     *
     * @param lon longitude
     * @param lat latitude
     * @param startPage Page courante
     * @param count Nombre d'éléments par page
     * @param depth Profondeur de la réponse
     * @param forbiddenId Liste des identifiants à ne pas prendre en compte lors du calcul.
     * @param forbiddenUris Liste de URIs à ne pas prendre en compte lors du calcul.
     * @param externalCode Filtre les voyages en fonction de leur code externe.
     * @param headsign Filtre les voyages en fonction de leur headsign.
     * @param odtLevel Niveau de détail des informations ODT.
     * @param dataFreshness Version des données demandée.
     * @param distance Distance en mètres autour des arrêts à considérer.
     * @param since Début de la période de recherche
     * @param until Fin de la période de recherche
     * @param disableGeojson Supprime la géométrie des ressources du JSON.
     * @param disableDisruption Désactive les perturbations dans la réponse.
     * @param filter Un filtre appliqué aux voyages.
     * @param tags Permet de filtrer les résultats par tags.
     * @param appId Identifie l'application cliente auprès du serveur Navitia.
     * @param screenId Identifie l'écran de l'application cliente auprès du serveur Navitia.
     */
    @GET("coverage/{lon};{lat}/trips")
    suspend fun getCoverageLonLatTrips(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Query("start_page")startPage: Int? = null,
        @Query("count")count: Int? = null,
        @Query("depth")depth: Int? = null,
        @Query("forbidden_id[]")forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")forbiddenUris: List<String>? = null,
        @Query("external_code")externalCode: String? = null,
        @Query("headsign")headsign: String? = null,
        @Query("odt_level")odtLevel: String? = null,
        @Query("data_freshness")dataFreshness: String? = null,
        @Query("distance")distance: Int? = null,
        @Query("since")since: LocalDateTime? = null,
        @Query("until")until: LocalDateTime? = null,
        @Query("disable_geojson")disableGeojson: Boolean? = null,
        @Query("disable_disruption")disableDisruption: Boolean? = null,
        @Query("filter")filter: String? = null,
        @Query("tags[]")tags: List<String>? = null,
        @Query("_app_id")appId: String? = null,
        @Query("_screen_id")screenId: String? = null
    ): Response<Trips>

    /**
     * Fetches one trip by id inside a coordinate-addressed coverage. Unlike
     * getCoverageLonLatTrips, it has no filter parameter. The Doubles are written with Kotlin's
     * toString, so lon = 2.37, lat = 48.84 and id "t1" request coverage/2.37;48.84/trips/t1. A
     * magnitude below 0.001 renders in exponent form, such as 1.0E-4.
     */
    @GET("coverage/{lon};{lat}/trips/{id}")
    suspend fun getCoverageLonLatTripsId(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Path("id") id: String,
        @Query("start_page")startPage: Int? = null,
        @Query("count")count: Int? = null,
        @Query("depth")depth: Int? = null,
        @Query("forbidden_id[]")forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")forbiddenUris: List<String>? = null,
        @Query("external_code")externalCode: String? = null,
        @Query("headsign")headsign: String? = null,
        @Query("odt_level")odtLevel: String? = null,
        @Query("data_freshness")dataFreshness: String? = null,
        @Query("distance")distance: Int? = null,
        @Query("since")since: LocalDateTime? = null,
        @Query("until")until: LocalDateTime? = null,
        @Query("disable_geojson")disableGeojson: Boolean? = null,
        @Query("disable_disruption")disableDisruption: Boolean? = null,
        @Query("tags[]")tags: List<String>? = null,
        @Query("_app_id")appId: String? = null,
        @Query("_screen_id")screenId: String? = null
    ): Response<Trips>

    /**
     * Lists trips tied to the object named by uri, in a coordinate-addressed coverage, and accepts
     * filter as well. Path values are URL-encoded by default, so a uri containing a slash, such as
     * lines/L1, is sent as lines%2FL1 and stays one path segment.
     */
    @GET("coverage/{lon};{lat}/{uri}/trips")
    suspend fun getCoverageLonLatUriTrips(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Path("uri") uri: String,
        @Query("start_page")startPage: Int? = null,
        @Query("count")count: Int? = null,
        @Query("depth")depth: Int? = null,
        @Query("forbidden_id[]")forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")forbiddenUris: List<String>? = null,
        @Query("external_code")externalCode: String? = null,
        @Query("headsign")headsign: String? = null,
        @Query("odt_level")odtLevel: String? = null,
        @Query("data_freshness")dataFreshness: String? = null,
        @Query("distance")distance: Int? = null,
        @Query("since")since: LocalDateTime? = null,
        @Query("until")until: LocalDateTime? = null,
        @Query("disable_geojson")disableGeojson: Boolean? = null,
        @Query("disable_disruption")disableDisruption: Boolean? = null,
        @Query("filter")filter: String? = null,
        @Query("tags[]")tags: List<String>? = null,
        @Query("_app_id")appId: String? = null,
        @Query("_screen_id")screenId: String? = null
    ): Response<Trips>

    /**
     * Combines the uri scope with a single trip id, giving coverage/{lon};{lat}/{uri}/trips/{id}.
     * Like the other id variants, it takes no filter parameter. All four path values are non-null
     * Kotlin types, so only the query options can be left out.
     */
    @GET("coverage/{lon};{lat}/{uri}/trips/{id}")
    suspend fun getCoverageLonLatUriTripsId(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Path("uri") uri: String,
        @Path("id") id: String,
        @Query("start_page")startPage: Int? = null,
        @Query("count")count: Int? = null,
        @Query("depth")depth: Int? = null,
        @Query("forbidden_id[]")forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")forbiddenUris: List<String>? = null,
        @Query("external_code")externalCode: String? = null,
        @Query("headsign")headsign: String? = null,
        @Query("odt_level")odtLevel: String? = null,
        @Query("data_freshness")dataFreshness: String? = null,
        @Query("distance")distance: Int? = null,
        @Query("since")since: LocalDateTime? = null,
        @Query("until")until: LocalDateTime? = null,
        @Query("disable_geojson")disableGeojson: Boolean? = null,
        @Query("disable_disruption")disableDisruption: Boolean? = null,
        @Query("tags[]")tags: List<String>? = null,
        @Query("_app_id")appId: String? = null,
        @Query("_screen_id")screenId: String? = null
    ): Response<Trips>

    /**
     * Region-addressed form of the trip listing, in which region is a coverage name instead of
     * coordinates, giving coverage/{region}/trips. Paging is driven by start_page and count, and
     * leaving both null omits them from the request entirely.
     */
    @GET("coverage/{region}/trips")
    suspend fun getCoverageRegionTrips(
        @Path("region") region: String,
        @Query("start_page")startPage: Int? = null,
        @Query("count")count: Int? = null,
        @Query("depth")depth: Int? = null,
        @Query("forbidden_id[]")forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")forbiddenUris: List<String>? = null,
        @Query("external_code")externalCode: String? = null,
        @Query("headsign")headsign: String? = null,
        @Query("odt_level")odtLevel: String? = null,
        @Query("data_freshness")dataFreshness: String? = null,
        @Query("distance")distance: Int? = null,
        @Query("since")since: LocalDateTime? = null,
        @Query("until")until: LocalDateTime? = null,
        @Query("disable_geojson")disableGeojson: Boolean? = null,
        @Query("disable_disruption")disableDisruption: Boolean? = null,
        @Query("filter")filter: String? = null,
        @Query("tags[]")tags: List<String>? = null,
        @Query("_app_id")appId: String? = null,
        @Query("_screen_id")screenId: String? = null
    ): Response<Trips>

    /**
     * Fetches one trip by id within a named region, with no filter parameter. Both region and id
     * are encoded as single path segments, so a '/' inside either becomes %2F rather than adding a
     * level to the URL.
     */
    @GET("coverage/{region}/trips/{id}")
    suspend fun getCoverageRegionTripsId(
        @Path("region") region: String,
        @Path("id") id: String,
        @Query("start_page")startPage: Int? = null,
        @Query("count")count: Int? = null,
        @Query("depth")depth: Int? = null,
        @Query("forbidden_id[]")forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")forbiddenUris: List<String>? = null,
        @Query("external_code")externalCode: String? = null,
        @Query("headsign")headsign: String? = null,
        @Query("odt_level")odtLevel: String? = null,
        @Query("data_freshness")dataFreshness: String? = null,
        @Query("distance")distance: Int? = null,
        @Query("since")since: LocalDateTime? = null,
        @Query("until")until: LocalDateTime? = null,
        @Query("disable_geojson")disableGeojson: Boolean? = null,
        @Query("disable_disruption")disableDisruption: Boolean? = null,
        @Query("tags[]")tags: List<String>? = null,
        @Query("_app_id")appId: String? = null,
        @Query("_screen_id")screenId: String? = null
    ): Response<Trips>

    /**
     * Lists trips tied to the object at uri within a named region. It accepts filter as well as
     * since and until to bound the search period. The two bounds are sent exactly as given, with
     * no client-side check that since comes before until.
     */
    @GET("coverage/{region}/{uri}/trips")
    suspend fun getCoverageRegionUriTrips(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("start_page")startPage: Int? = null,
        @Query("count")count: Int? = null,
        @Query("depth")depth: Int? = null,
        @Query("forbidden_id[]")forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")forbiddenUris: List<String>? = null,
        @Query("external_code")externalCode: String? = null,
        @Query("headsign")headsign: String? = null,
        @Query("odt_level")odtLevel: String? = null,
        @Query("data_freshness")dataFreshness: String? = null,
        @Query("distance")distance: Int? = null,
        @Query("since")since: LocalDateTime? = null,
        @Query("until")until: LocalDateTime? = null,
        @Query("disable_geojson")disableGeojson: Boolean? = null,
        @Query("disable_disruption")disableDisruption: Boolean? = null,
        @Query("filter")filter: String? = null,
        @Query("tags[]")tags: List<String>? = null,
        @Query("_app_id")appId: String? = null,
        @Query("_screen_id")screenId: String? = null
    ): Response<Trips>

    /**
     * Most specific lookup: region, parent uri and trip id all appear in the path, and as with the
     * other id variants no filter query is offered. The _app_id and _screen_id keys, like every
     * other option here, are added only when non-null.
     */
    @GET("coverage/{region}/{uri}/trips/{id}")
    suspend fun getCoverageRegionUriTripsId(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Path("id") id: String,
        @Query("start_page")startPage: Int? = null,
        @Query("count")count: Int? = null,
        @Query("depth")depth: Int? = null,
        @Query("forbidden_id[]")forbiddenId: List<String>? = null,
        @Query("forbidden_uris[]")forbiddenUris: List<String>? = null,
        @Query("external_code")externalCode: String? = null,
        @Query("headsign")headsign: String? = null,
        @Query("odt_level")odtLevel: String? = null,
        @Query("data_freshness")dataFreshness: String? = null,
        @Query("distance")distance: Int? = null,
        @Query("since")since: LocalDateTime? = null,
        @Query("until")until: LocalDateTime? = null,
        @Query("disable_geojson")disableGeojson: Boolean? = null,
        @Query("disable_disruption")disableDisruption: Boolean? = null,
        @Query("tags[]")tags: List<String>? = null,
        @Query("_app_id")appId: String? = null,
        @Query("_screen_id")screenId: String? = null
    ): Response<Trips>
}
