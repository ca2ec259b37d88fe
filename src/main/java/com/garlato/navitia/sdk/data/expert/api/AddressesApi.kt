package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.DictAddresses
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for addresses, reached either by a coordinate or by a region, optionally
 * narrowed by a uri and an id. Each method is a suspend call returning the raw Response, so
 * callers must inspect the status code and a possibly null body rather than expect an exception.
 * Coordinate paths put longitude first, separated by a semicolon, for example "2.35;48.85" for lon
 * 2.35 and lat 48.85. Swapping the arguments yields a valid request for another location, not an
 * error. Unlike the access point service, these methods take no paging or depth parameters. The
 * only optional queries are _app_id and _screen_id, which are left out of the URL when they are
 * null. Retrofit URL-encodes String path values such as region, uri and id, so a value containing
 * a slash cannot add an extra path segment. Every variant deserialises into DictAddresses,
 * including the lookups by id, so callers read a single address from the same container type as a
 * list.
 */
interface AddressesApi {
    
    /**
     * Get the addresses matching the coordinates
     * Gets the addresses matching the coordinates
     * 
     * 
     * @param lon longitude
     * @param lat latitude
     * @return [Response]<[DictAddresses]>
     */
    @GET("coverage/{lon};{lat}/addresses")
    suspend fun getCoverageLonLatAddresses(@Path("lon") lon : kotlin.Double, @Path("lat") lat : kotlin.Double, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<DictAddresses>

    /**
     * Get the address with the corresponding ID given the context zone in the coordinates
     * Gets the address with the corresponding ID given the context zone in the coordinates
     * 
     * 
     * @param lon longitude
     * @param lat latitude
     * @param id Id of the object
     * @return [Response]<[DictAddresses]>
     */
    @GET("coverage/{lon};{lat}/addresses/{id}")
    suspend fun getCoverageLonLatAddressesId(@Path("lon") lon : kotlin.Double, @Path("lat") lat : kotlin.Double, @Path("id") id : kotlin.String, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<DictAddresses>

    /**
     * Get the addresses matching the coordinates
     * Gets the addresses matching the coordinates
     * 
     * 
     * @param lon longitude
     * @param lat latitude
     * @param uri id of the current region
     * @return [Response]<[DictAddresses]>
     */
    @GET("coverage/{lon};{lat}/{uri}/addresses")
    suspend fun getCoverageLonLatUriAddresses(@Path("lon") lon : kotlin.Double, @Path("lat") lat : kotlin.Double, @Path("uri") uri : kotlin.String, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<DictAddresses>

    /**
     * Get the address with the corresponding ID given the context zone in the coordinates
     * Gets the address with the corresponding ID given the context zone in the coordinates
     * 
     * 
     * @param lon longitude
     * @param lat latitude
     * @param uri id of the current region
     * @param id Id of the object
     * @return [Response]<[DictAddresses]>
     */
    @GET("coverage/{lon};{lat}/{uri}/addresses/{id}")
    suspend fun getCoverageLonLatUriAddressesId(@Path("lon") lon : kotlin.Double, @Path("lat") lat : kotlin.Double, @Path("uri") uri : kotlin.String, @Path("id") id : kotlin.String, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<DictAddresses>

    /**
     * Get the addresses
     * Gets addresses
     * 
     * 
     * @param region region
     * @return [Response]<[DictAddresses]>
     */
    @GET("coverage/{region}/addresses")
    suspend fun getCoverageRegionAddresses(@Path("region") region : kotlin.String, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<DictAddresses>

    /**
     * Get the address with the corresponding ID
     * Gets the address with the corresponding ID
     * 
     * 
     * @param region region
     * @param id Id of the object
     * @return [Response]<[DictAddresses]>
     */
    @GET("coverage/{region}/addresses/{id}")
    suspend fun getCoverageRegionAddressesId(@Path("region") region : kotlin.String, @Path("id") id : kotlin.String, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<DictAddresses>

    /**
     * Get the addresses
     * Gets addresses
     * 
     * 
     * @param region region
     * @param uri id of the current region
     * @return [Response]<[DictAddresses]>
     */
    @GET("coverage/{region}/{uri}/addresses")
    suspend fun getCoverageRegionUriAddresses(@Path("region") region : kotlin.String, @Path("uri") uri : kotlin.String, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<DictAddresses>

    /**
     * Get the address with the corresponding ID
     * Gets the address with the corresponding ID
     * 
     * 
     * @param region region
     * @param uri id of the current region
     * @param id Id of the object
     * @return [Response]<[DictAddresses]>
     */
    @GET("coverage/{region}/{uri}/addresses/{id}")
    suspend fun getCoverageRegionUriAddressesId(@Path("region") region : kotlin.String, @Path("uri") uri : kotlin.String, @Path("id") id : kotlin.String, @Query("_app_id") appId : kotlin.String? = null, @Query("_screen_id") screenId : kotlin.String? = null): Response<DictAddresses>

}
