package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Places
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for fetching places by identifier. The three methods send the same query
 * parameters and differ only in how the path scopes the lookup: by a coordinate pair, by a region
 * name, or by no coverage at all. Every query parameter defaults to null, and Retrofit leaves a
 * null query parameter out of the URL, so the server's own default applies for anything not
 * passed. The list parameter add_poi_infos[] is written once per element, and an empty list adds
 * nothing. The id is a path segment, so Retrofit percent-encodes reserved characters in it;
 * colons, as in the example stop_area id, stay valid in a path. The lon and lat values are
 * formatted with Double.toString and joined by a semicolon, so 3.88 and 43.61 become
 * "coverage/3.88;43.61/places/{id}". The result is a raw Response, so HTTP errors come back as a
 * non-successful response instead of being thrown, and the caller must check isSuccessful before
 * reading the body.
 */
interface PlaceUriApi {
    /**
     * Retourne les lieux correspondant à l'identifiant passé en paramètres
     * @param lon longitude
     * @param lat lattitude
     * @param id id du lieu exemple : "stop_area:TAM:SA:1429" pour l'arrêt Front de mer
     * @param bssStands Pour les endpoints qui renvoient des arrêts, ajouter ce paramètre à a valeur true retourne pour les stations de vélos la disponibilité dans le stop_point, les gares également retournent un stand.
     * @param addPoiInfos Permet de spécifier ce que l’on souhaite afficher dans les poi. Liste disponible : bss_stands (pour afficher le nombre de vélos dispo et le total).
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param disableDisruption Pour m’assurer que que l’on ne renvoie pas les disruptions.
     */
    @GET("coverage/{lon};{lat}/places/{id}")
    suspend fun getCoverageLonLatPlacesId(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Path("id") id: String,
        @Query("bss_stands") bssStands: Boolean? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Places>

    /**
     * Retourne les lieux correspondant à l'identifiant passé en paramètres
     * @param region Region
     * @param id id du lieu exemple : "stop_area:TAM:SA:1429" pour l'arrêt Front de mer
     * @param bssStands Pour les endpoints qui renvoient des arrêts, ajouter ce paramètre à a valeur true retourne pour les stations de vélos la disponibilité dans le stop_point, les gares également retournent un stand.
     * @param addPoiInfos Permet de spécifier ce que l’on souhaite afficher dans les poi. Liste disponible : bss_stands (pour afficher le nombre de vélos dispo et le total).
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param disableDisruption Pour m’assurer que que l’on ne renvoie pas les disruptions.
     */
    @GET("coverage/{region}/places/{id}")
    suspend fun getCoverageRegionPlacesId(
        @Path("region") region: String,
        @Path("id") id: String,
        @Query("bss_stands") bssStands: Boolean? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Places>

    /**
     * Retourne les lieux correspondant à l'identifiant passé en paramètres
     * @param id id du lieu exemple : "stop_area:TAM:SA:1429" pour l'arrêt Front de mer
     * @param bssStands Pour les endpoints qui renvoient des arrêts, ajouter ce paramètre à a valeur true retourne pour les stations de vélos la disponibilité dans le stop_point, les gares également retournent un stand.
     * @param addPoiInfos Permet de spécifier ce que l’on souhaite afficher dans les poi. Liste disponible : bss_stands (pour afficher le nombre de vélos dispo et le total).
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param disableDisruption Pour m’assurer que que l’on ne renvoie pas les disruptions.
     */
    @GET("places/{id}")
    suspend fun getPlacesId(
        @Path("id") id: String,
        @Query("bss_stands") bssStands: Boolean? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Places>
}
