package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Places
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PlacesApi {
    /**
     * Rechercher des lieux pour la lattitude et la longitude
     * @param lon longitude
     * @param lat lattitude
     * @param q Filtre de la recherche. Il supporte les requêtes textuelles pour une recherche ou un autocomplétion (exemple: com => rue Commandant Charcot), ainsi que la syntaxe Elasticsearch.
     * @param type Tableau de types de "places" (stop_area, address, poi, administrative_region) autorisés dans la recherche.
     * @param count Nombre de réponses par page
     * @param adminUri Tableau d'identifiants pour filtrer la recherche.
     * @param depth Profondeur des objets retournés
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param from Permet de recherche autour des coordonnées si le paramètre est présent.
     * @param shape Permet de passer un polygone. Seuls les objets contenus dans ce polygone seront retournés.
     * @param shapeScope Laisser vide pour que les recherches se fassent sur tous les types d'objets, sinon permet de spécifier les objets parmis lesquels on veut faire une recherche. Lorsqu'il y a plusieurs objets, ils peuvent être passés sous le format shape_scope[]=<obj1>&shape_scope[]=<obj2>.
     * @param placesProximityRadius Le rayon est pris en compte dans le cas où le shape et from sont passés.
     */
    @GET("coverage/{lon};{lat}/places")
    suspend fun getCoverageLonLatPlaces(
        @Path("lon") lon: Double,
        @Path("lat") lat: Double,
        @Query("q") q: String? = null,
        @Query("type[]") type: List<String>? = null,
        @Query("count") count: Int? = null,
        @Query("admin_uri[]") adminUri: List<String>? = null,
        @Query("depth") depth: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("from") from: String? = null,
        @Query("shape") shape: String? = null,
        @Query("shape_scope[]") shapeScope: List<String>? = null,
        @Query("places_proximity_radius") placesProximityRadius: Float? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Places>

    /**
     * Rechercher des lieux pour la région
     * @param region Region
     * @param q Filtre de la recherche. Il supporte les requêtes textuelles pour une recherche ou un autocomplétion (exemple: com => rue Commandant Charcot), ainsi que la syntaxe Elasticsearch.
     * @param type Tableau de types de "places" (stop_area, address, poi, administrative_region) autorisés dans la recherche.
     * @param count Nombre de réponses par page
     * @param adminUri Tableau d'identifiants pour filtrer la recherche.
     * @param depth Profondeur des objets retournés
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param from Permet de recherche autour des coordonnées si le paramètre est présent.
     * @param shape Permet de passer un polygone. Seuls les objets contenus dans ce polygone seront retournés.
     * @param shapeScope Laisser vide pour que les recherches se fassent sur tous les types d'objets, sinon permet de spécifier les objets parmis lesquels on veut faire une recherche. Lorsqu'il y a plusieurs objets, ils peuvent être passés sous le format shape_scope[]=<obj1>&shape_scope[]=<obj2>.
     * @param placesProximityRadius Le rayon est pris en compte dans le cas où le shape et from sont passés.
     */
    @GET("coverage/{region}/places")
    suspend fun getCoverageRegionPlaces(
        @Path("region") region: String,
        @Query("q") q: String? = null,
        @Query("type[]") type: List<String>? = null,
        @Query("count") count: Int? = null,
        @Query("admin_uri[]") adminUri: List<String>? = null,
        @Query("depth") depth: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("from") from: String? = null,
        @Query("shape") shape: String? = null,
        @Query("shape_scope[]") shapeScope: List<String>? = null,
        @Query("places_proximity_radius") placesProximityRadius: Float? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Places>

    /**
     * Rechercher des lieux
     * @param q Filtre de la recherche. Il supporte les requêtes textuelles pour une recherche ou un autocomplétion (exemple: com => rue Commandant Charcot), ainsi que la syntaxe Elasticsearch.
     * @param type Tableau de types de "places" (stop_area, address, poi, administrative_region) autorisés dans la recherche.
     * @param count Nombre de réponses par page
     * @param adminUri Tableau d'identifiants pour filtrer la recherche.
     * @param depth Profondeur des objets retournés
     * @param disableGeojson À true, ne retourne pas de géométries
     * @param from Permet de recherche autour des coordonnées si le paramètre est présent.
     * @param shape Permet de passer un polygone. Seuls les objets contenus dans ce polygone seront retournés.
     * @param shapeScope Laisser vide pour que les recherches se fassent sur tous les types d'objets, sinon permet de spécifier les objets parmis lesquels on veut faire une recherche. Lorsqu'il y a plusieurs objets, ils peuvent être passés sous le format shape_scope[]=<obj1>&shape_scope[]=<obj2>.
     * @param placesProximityRadius Le rayon est pris en compte dans le cas où le shape et from sont passés.
     */
    @GET("places")
    suspend fun getPlaces(
        @Query("q") q: String? = null,
        @Query("type[]") type: List<String>? = null,
        @Query("count") count: Int? = null,
        @Query("admin_uri[]") adminUri: List<String>? = null,
        @Query("depth") depth: Int? = null,
        @Query("disable_geojson") disableGeojson: Boolean? = null,
        @Query("from") from: String? = null,
        @Query("shape") shape: String? = null,
        @Query("shape_scope[]") shapeScope: List<String>? = null,
        @Query("places_proximity_radius") placesProximityRadius: Float? = null,
        @Query("_app_id") appId: String? = null,
        @Query("_screen_id") screenId: String? = null
    ): Response<Places>
}
