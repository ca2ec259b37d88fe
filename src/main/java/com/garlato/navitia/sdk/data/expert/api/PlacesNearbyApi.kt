package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.PlacesNearby
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retourne les lieux proches des coordonnées sélectionnées.
 */
interface PlacesNearbyApi {
    /**
     * Retourne les lieux proches des divers coordonnées et distances sélectionnées.
     * @param lon Longitude
     * @param lat Lattitude
     * @param type Types des lieux, possibilités: address; poi; stop_area; stop_point; administrative_region; line; network; commercial_mode; physical_mode; company
     * @param filter Filtre selon jormplib. Par exemple, filter=stop_area.has_code(source,feeder_source_name) ne permmettra d'afficher le résultat qu'avec les stop_area ayant feeder_source_name comme code source
     * @param distance Distance en mètres
     * @param count Nombre d'éléments attendus
     * @param depth Détail de reultat attendu, peut être de deph=0 à depth=3.
     * @param startPage Pour récupérer d'autres résultats avec la pagination, il suffit d’incrémenter le numéro de pages afin d’atteindre count résultats
     * @param bssStands Pour les endpoints qui renvoient des arrêts, ajouter ce paramètre à a valeur true retourne pour les stations de vélos la disponibilité dans le stop_point, les gares également retournent un stand.
     * @param addPoiInfos Permet de spécifier ce que l’on souhaite afficher dans les poi. Liste disponible : bss_stands (pour afficher le nombre de vélos dispo et le total).
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param disableDisruption Pour m’assurer que que l’on ne renvoie pas les disruptions.
     */
    @GET("coord/{lon};{lat}/places_nearby")
    suspend fun getCoordLonLatPlacesNearby(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Query("type[]") type: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("bss_stands") bssStands: Boolean? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<PlacesNearby>

    /**
     * Retourne les lieux proches des divers coordonnées et distances sélectionnées.
     * @param lon Longitude
     * @param lat Lattitude
     * @param type Types des lieux, possibilités: address; poi; stop_area; stop_point; administrative_region; line; network; commercial_mode; physical_mode; company
     * @param filter Filtre selon jormplib. Par exemple, filter=stop_area.has_code(source,feeder_source_name) ne permmettra d'afficher le résultat qu'avec les stop_area ayant feeder_source_name comme code source
     * @param distance Distance en mètres
     * @param count Nombre d'éléments attendus
     * @param depth Détail de reultat attendu, peut être de deph=0 à depth=3.
     * @param startPage Pour récupérer d'autres résultats avec la pagination, il suffit d’incrémenter le numéro de pages afin d’atteindre count résultats
     * @param bssStands Pour les endpoints qui renvoient des arrêts, ajouter ce paramètre à a valeur true retourne pour les stations de vélos la disponibilité dans le stop_point, les gares également retournent un stand.
     * @param addPoiInfos Permet de spécifier ce que l’on souhaite afficher dans les poi. Liste disponible : bss_stands (pour afficher le nombre de vélos dispo et le total).
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param disableDisruption Pour m’assurer que que l’on ne renvoie pas les disruptions.
     */
    @GET("coords/{lon};{lat}/places_nearby")
    suspend fun getCoordsLonLatPlacesNearby(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Query("type[]") type: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("bss_stands") bssStands: Boolean? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<PlacesNearby>

    /**
     * Retourne les lieux proches des divers coordonnées et distances sélectionnées.
     * @param lon Longitude
     * @param lat Lattitude
     * @param type Types des lieux, possibilités: address; poi; stop_area; stop_point; administrative_region; line; network; commercial_mode; physical_mode; company
     * @param filter Filtre selon jormplib. Par exemple, filter=stop_area.has_code(source,feeder_source_name) ne permmettra d'afficher le résultat qu'avec les stop_area ayant feeder_source_name comme code source
     * @param distance Distance en mètres
     * @param count Nombre d'éléments attendus
     * @param depth Détail de reultat attendu, peut être de deph=0 à depth=3.
     * @param startPage Pour récupérer d'autres résultats avec la pagination, il suffit d’incrémenter le numéro de pages afin d’atteindre count résultats
     * @param bssStands Pour les endpoints qui renvoient des arrêts, ajouter ce paramètre à a valeur true retourne pour les stations de vélos la disponibilité dans le stop_point, les gares également retournent un stand.
     * @param addPoiInfos Permet de spécifier ce que l’on souhaite afficher dans les poi. Liste disponible : bss_stands (pour afficher le nombre de vélos dispo et le total).
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param disableDisruption Pour m’assurer que que l’on ne renvoie pas les disruptions.
     */
    @GET("coverage/{lon};{lat}/places_nearby")
    suspend fun getCoverageLonLatPlacesNearby(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Query("type[]") type: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("bss_stands") bssStands: Boolean? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<PlacesNearby>

    /**
     * Retourne les lieux proches des divers coordonnées et distances sélectionnées en deif d'un préfixe.
     * @param lon Longitude
     * @param lat Lattitude
     * @param uri Préfixe
     * @param type Types des lieux, possibilités: address; poi; stop_area; stop_point; administrative_region; line; network; commercial_mode; physical_mode; company
     * @param filter Filtre selon jormplib. Par exemple, filter=stop_area.has_code(source,feeder_source_name) ne permmettra d'afficher le résultat qu'avec les stop_area ayant feeder_source_name comme code source
     * @param distance Distance en mètres
     * @param count Nombre d'éléments attendus
     * @param depth Détail de reultat attendu, peut être de deph=0 à depth=3.
     * @param startPage Pour récupérer d'autres résultats avec la pagination, il suffit d’incrémenter le numéro de pages afin d’atteindre count résultats
     * @param bssStands Pour les endpoints qui renvoient des arrêts, ajouter ce paramètre à a valeur true retourne pour les stations de vélos la disponibilité dans le stop_point, les gares également retournent un stand.
     * @param addPoiInfos Permet de spécifier ce que l’on souhaite afficher dans les poi. Liste disponible : bss_stands (pour afficher le nombre de vélos dispo et le total).
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param disableDisruption Pour m’assurer que que l’on ne renvoie pas les disruptions.
     */
    @GET("coverage/{lon};{lat}/{uri}/places_nearby")
    suspend fun getCoverageLonLatUriPlacesNearby(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Path("uri") uri: String,
        @Query("type[]") type: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("bss_stands") bssStands: Boolean? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<PlacesNearby>

    /**
     * Retourne les lieux proches pour la région sélectionnée.
     * @param region Region
     * @param type Types des lieux, possibilités: address; poi; stop_area; stop_point; administrative_region; line; network; commercial_mode; physical_mode; company
     * @param filter Filtre selon jormplib. Par exemple, filter=stop_area.has_code(source,feeder_source_name) ne permmettra d'afficher le résultat qu'avec les stop_area ayant feeder_source_name comme code source
     * @param distance Distance en mètres
     * @param count Nombre d'éléments attendus
     * @param depth Détail de reultat attendu, peut être de deph=0 à depth=3.
     * @param startPage Pour récupérer d'autres résultats avec la pagination, il suffit d’incrémenter le numéro de pages afin d’atteindre count résultats
     * @param bssStands Pour les endpoints qui renvoient des arrêts, ajouter ce paramètre à a valeur true retourne pour les stations de vélos la disponibilité dans le stop_point, les gares également retournent un stand.
     * @param addPoiInfos Permet de spécifier ce que l’on souhaite afficher dans les poi. Liste disponible : bss_stands (pour afficher le nombre de vélos dispo et le total).
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param disableDisruption Pour m’assurer que que l’on ne renvoie pas les disruptions.
     */
    @GET("coverage/{region}/places_nearby")
    suspend fun getCoverageRegionPlacesNearby(
        @Path("region") region: String,
        @Query("type[]") type: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("bss_stands") bssStands: Boolean? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<PlacesNearby>

    /**
     * Retourne les lieux proches pour la région sélectionnée en deif d'un préfixe.
     * @param region Region
     * @param uri Préfixe
     * @param type Types des lieux, possibilités: address; poi; stop_area; stop_point; administrative_region; line; network; commercial_mode; physical_mode; company
     * @param filter Filtre selon jormplib. Par exemple, filter=stop_area.has_code(source,feeder_source_name) ne permmettra d'afficher le résultat qu'avec les stop_area ayant feeder_source_name comme code source
     * @param distance Distance en mètres
     * @param count Nombre d'éléments attendus
     * @param depth Détail de reultat attendu, peut être de deph=0 à depth=3.
     * @param startPage Pour récupérer d'autres résultats avec la pagination, il suffit d’incrémenter le numéro de pages afin d’atteindre count résultats
     * @param bssStands Pour les endpoints qui renvoient des arrêts, ajouter ce paramètre à a valeur true retourne pour les stations de vélos la disponibilité dans le stop_point, les gares également retournent un stand.
     * @param addPoiInfos Permet de spécifier ce que l’on souhaite afficher dans les poi. Liste disponible : bss_stands (pour afficher le nombre de vélos dispo et le total).
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param disableDisruption Pour m’assurer que que l’on ne renvoie pas les disruptions.
     */
    @GET("coverage/{region}/{uri}/places_nearby")
    suspend fun getCoverageRegionUriPlacesNearby(
        @Path("region") region: String,
        @Path("uri") uri: String,
        @Query("type[]") type: List<String>? = null,
        @Query("filter") filter: String? = null,
        @Query("distance") distance: Int? = null,
        @Query("count") count: Int? = null,
        @Query("depth") depth: Int? = null,
        @Query("start_page") startPage: Int? = null,
        @Query("bss_stands") bssStands: Boolean? = null,
        @Query("add_poi_infos[]") addPoiInfos: List<String>? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("disable_disruption") disableDisruption: Boolean? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<PlacesNearby>

}
