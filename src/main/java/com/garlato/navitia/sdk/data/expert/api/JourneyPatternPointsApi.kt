package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.JourneyPatternPoints
import org.joda.time.LocalDateTime
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service for the journey pattern point endpoints. Every method is a suspend call that
 * returns the raw Response, so a non-2xx status does not throw. Callers must check isSuccessful()
 * and read errorBody() themselves. Network and conversion failures still surface as exceptions
 * from the suspended call. Cancelling the calling coroutine cancels the HTTP request.
 */
interface JourneyPatternPointsApi {

    /**
     * Get journey pattern points of the coverage
     *
     *
     * @param lon Longitude
     * @param lat Latitude
     * @param startPage Start page (Facultative)
     * @param count Max number of elements in the array (Facultative)
     * @param depth Level of embedded objects (Facultative)
     * @param forbiddenId Forbidden ids of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param forbiddenUris Forbidden uris of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param externalCode A correspondence id between enRoute and other systems, for example OCE. Example format is SNCF:87047408-87222917-2017-05-16T10:55:00 (Only admin) (Facultative)
     * @param headsign headsign (Facultative)
     * @param odtLevel Level of ODT information to add in the response (e.g. stop points referencing stop areas with no vehicle_journey will only be exposed for 'scheduled' (which is the default value)) (Facultative)
     * @param dataFreshness Request either basic schedule or theorical schedules or schedules where real time information are available (Facultative)
     * @param distance distance (Facultative)
     * @param since Start of period of activity. Filters all objects that were deleted before since. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between since and datetime: since: all objects that have been deleted (the status of validity period is 'past') after this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param until End of the period of activity. Filters all objects that are were created after until. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between until and datetime: until: all objects that have been created (the status of validity period is 'future') before this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param disableGeojson Remove geojson from the response (Facultative)
     * @param disableDisruption Remove disruption information from the response (Facultative)
     * @param filter A filter in SQL-like language that is applied to the collection of objects returned by this API (Facultative)
     * @param tags Filters elements which have all the listed physical modes. Commercial modes and networks can also be filtered. (Facultative)
     * @param appId Application id. Should be used when `Bearer` is used as the authentication mode at the route level. (Only visible when the route ident_type is bearer) (Facultative)
     * @param screenId screen_id (Facultative, If not set it uses default value: &quot;default&quot;)
     * @return Response<JourneyPatternPoints>
     */

    @GET("coverage/{lon};{lat}/journey_pattern_points")
    suspend fun getCoverageLonLatJourneyPatternPoints(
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
        @Query("_screen_id") screenId: String? = null,
    ): Response<JourneyPatternPoints>

    /**
     * Get journey pattern points of the coverage
     *
     *
     * @param lon Longitude
     * @param lat Latitude
     * @param id Id or list of id separate by ; (simple request)
     * @param startPage Start page (Facultative)
     * @param count Max number of elements in the array (Facultative)
     * @param depth Level of embedded objects (Facultative)
     * @param forbiddenId Forbidden ids of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param forbiddenUris Forbidden uris of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param externalCode A correspondence id between enRoute and other systems, for example OCE. Example format is SNCF:87047408-87222917-2017-05-16T10:55:00 (Only admin) (Facultative)
     * @param headsign headsign (Facultative)
     * @param odtLevel Level of ODT information to add in the response (e.g. stop points referencing stop areas with no vehicle_journey will only be exposed for 'scheduled' (which is the default value)) (Facultative)
     * @param dataFreshness Request either basic schedule or theorical schedules or schedules where real time information are available (Facultative)
     * @param distance distance (Facultative)
     * @param since Start of period of activity. Filters all objects that were deleted before since. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between since and datetime: since: all objects that have been deleted (the status of validity period is 'past') after this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param until End of the period of activity. Filters all objects that are were created after until. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between until and datetime: until: all objects that have been created (the status of validity period is 'future') before this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param disableGeojson Remove geojson from the response (Facultative)
     * @param disableDisruption Remove disruption information from the response (Facultative)
     * @param tags Filters elements which have all the listed physical modes. Commercial modes and networks can also be filtered. (Facultative)
     * @param appId Application id. Should be used when `Bearer` is used as the authentication mode at the route level. (Only visible when the route ident_type is bearer) (Facultative)
     * @param screenId screen_id (Facultative, If not set it uses default value: &quot;default&quot;)
     * @return Response<JourneyPatternPoints>
     */

    @GET("coverage/{lon};{lat}/journey_pattern_points/{id}")
    suspend fun getCoverageLonLatJourneyPatternPointsId(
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
        @Query("_screen_id") screenId: String? = null,
    ): Response<JourneyPatternPoints>

    /**
     * Get journey pattern points linked to the given uri
     *
     *
     * @param lon Longitude
     * @param lat Latitude
     * @param uri Uri (Simple request)
     * @param startPage Start page (Facultative)
     * @param count Max number of elements in the array (Facultative)
     * @param depth Level of embedded objects (Facultative)
     * @param forbiddenId Forbidden ids of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param forbiddenUris Forbidden uris of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param externalCode A correspondence id between enRoute and other systems, for example OCE. Example format is SNCF:87047408-87222917-2017-05-16T10:55:00 (Only admin) (Facultative)
     * @param headsign headsign (Facultative)
     * @param odtLevel Level of ODT information to add in the response (e.g. stop points referencing stop areas with no vehicle_journey will only be exposed for 'scheduled' (which is the default value)) (Facultative)
     * @param dataFreshness Request either basic schedule or theorical schedules or schedules where real time information are available (Facultative)
     * @param distance distance (Facultative)
     * @param since Start of period of activity. Filters all objects that were deleted before since. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between since and datetime: since: all objects that have been deleted (the status of validity period is 'past') after this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param until End of the period of activity. Filters all objects that are were created after until. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between until and datetime: until: all objects that have been created (the status of validity period is 'future') before this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param disableGeojson Remove geojson from the response (Facultative)
     * @param disableDisruption Remove disruption information from the response (Facultative)
     * @param filter A filter in SQL-like language that is applied to the collection of objects returned by this API (Facultative)
     * @param tags Filters elements which have all the listed physical modes. Commercial modes and networks can also be filtered. (Facultative)
     * @param appId Application id. Should be used when `Bearer` is used as the authentication mode at the route level. (Only visible when the route ident_type is bearer) (Facultative)
     * @param screenId screen_id (Facultative, If not set it uses default value: &quot;default&quot;)
     * @return Response<JourneyPatternPoints>
     */

    @GET("coverage/{lon};{lat}/{uri}/journey_pattern_points")
    suspend fun getCoverageLonLatUriJourneyPatternPoints(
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
        @Query("_screen_id") screenId: String? = null,
    ): Response<JourneyPatternPoints>

    /**
     * Get journey pattern points linked to the given uri
     *
     *
     * @param lon Longitude
     * @param lat Latitude
     * @param uri Uri (Simple request)
     * @param id Id or list of id separate by ; (simple request)
     * @param startPage Start page (Facultative)
     * @param count Max number of elements in the array (Facultative)
     * @param depth Level of embedded objects (Facultative)
     * @param forbiddenId Forbidden ids of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param forbiddenUris Forbidden uris of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param externalCode A correspondence id between enRoute and other systems, for example OCE. Example format is SNCF:87047408-87222917-2017-05-16T10:55:00 (Only admin) (Facultative)
     * @param headsign headsign (Facultative)
     * @param odtLevel Level of ODT information to add in the response (e.g. stop points referencing stop areas with no vehicle_journey will only be exposed for 'scheduled' (which is the default value)) (Facultative)
     * @param dataFreshness Request either basic schedule or theorical schedules or schedules where real time information are available (Facultative)
     * @param distance distance (Facultative)
     * @param since Start of period of activity. Filters all objects that were deleted before since. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between since and datetime: since: all objects that have been deleted (the status of validity period is 'past') after this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param until End of the period of activity. Filters all objects that are were created after until. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between until and datetime: until: all objects that have been created (the status of validity period is 'future') before this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param disableGeojson Remove geojson from the response (Facultative)
     * @param disableDisruption Remove disruption information from the response (Facultative)
     * @param tags Filters elements which have all the listed physical modes. Commercial modes and networks can also be filtered. (Facultative)
     * @param appId Application id. Should be used when `Bearer` is used as the authentication mode at the route level. (Only visible when the route ident_type is bearer) (Facultative)
     * @param screenId screen_id (Facultative, If not set it uses default value: &quot;default&quot;)
     * @return Response<JourneyPatternPoints>
     */

    @GET("coverage/{lon};{lat}/{uri}/journey_pattern_points/{id}")
    suspend fun getCoverageLonLatUriJourneyPatternPointsId(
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
        @Query("_screen_id") screenId: String? = null,
    ): Response<JourneyPatternPoints>

    /**
     * Get journey pattern points of the coverage
     *
     *
     * @param region region
     * @param startPage Start page (Facultative)
     * @param count Max number of elements in the array (Facultative)
     * @param depth Level of embedded objects (Facultative)
     * @param forbiddenId Forbidden ids of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param forbiddenUris Forbidden uris of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param externalCode A correspondence id between enRoute and other systems, for example OCE. Example format is SNCF:87047408-87222917-2017-05-16T10:55:00 (Only admin) (Facultative)
     * @param headsign headsign (Facultative)
     * @param odtLevel Level of ODT information to add in the response (e.g. stop points referencing stop areas with no vehicle_journey will only be exposed for 'scheduled' (which is the default value)) (Facultative)
     * @param dataFreshness Request either basic schedule or theorical schedules or schedules where real time information are available (Facultative)
     * @param distance distance (Facultative)
     * @param since Start of period of activity. Filters all objects that were deleted before since. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between since and datetime: since: all objects that have been deleted (the status of validity period is 'past') after this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param until End of the period of activity. Filters all objects that are were created after until. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between until and datetime: until: all objects that have been created (the status of validity period is 'future') before this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param disableGeojson Remove geojson from the response (Facultative)
     * @param disableDisruption Remove disruption information from the response (Facultative)
     * @param filter A filter in SQL-like language that is applied to the collection of objects returned by this API (Facultative)
     * @param tags Filters elements which have all the listed physical modes. Commercial modes and networks can also be filtered. (Facultative)
     * @param appId Application id. Should be used when `Bearer` is used as the authentication mode at the route level. (Only visible when the route ident_type is bearer) (Facultative)
     * @param screenId screen_id (Facultative, If not set it uses default value: &quot;default&quot;)
     * @return Response<JourneyPatternPoints>
     */

    @GET("coverage/{region}/journey_pattern_points")
    suspend fun getCoverageRegionJourneyPatternPoints(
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
        @Query("_screen_id") screenId: String? = null,
    ): Response<JourneyPatternPoints>

    /**
     * Get journey pattern points of the coverage
     *
     *
     * @param region region
     * @param id Id or list of id separate by ; (simple request)
     * @param startPage Start page (Facultative)
     * @param count Max number of elements in the array (Facultative)
     * @param depth Level of embedded objects (Facultative)
     * @param forbiddenId Forbidden ids of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param forbiddenUris Forbidden uris of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param externalCode A correspondence id between enRoute and other systems, for example OCE. Example format is SNCF:87047408-87222917-2017-05-16T10:55:00 (Only admin) (Facultative)
     * @param headsign headsign (Facultative)
     * @param odtLevel Level of ODT information to add in the response (e.g. stop points referencing stop areas with no vehicle_journey will only be exposed for 'scheduled' (which is the default value)) (Facultative)
     * @param dataFreshness Request either basic schedule or theorical schedules or schedules where real time information are available (Facultative)
     * @param distance distance (Facultative)
     * @param since Start of period of activity. Filters all objects that were deleted before since. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between since and datetime: since: all objects that have been deleted (the status of validity period is 'past') after this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param until End of the period of activity. Filters all objects that are were created after until. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between until and datetime: until: all objects that have been created (the status of validity period is 'future') before this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param disableGeojson Remove geojson from the response (Facultative)
     * @param disableDisruption Remove disruption information from the response (Facultative)
     * @param tags Filters elements which have all the listed physical modes. Commercial modes and networks can also be filtered. (Facultative)
     * @param appId Application id. Should be used when `Bearer` is used as the authentication mode at the route level. (Only visible when the route ident_type is bearer) (Facultative)
     * @param screenId screen_id (Facultative, If not set it uses default value: &quot;default&quot;)
     * @return Response<JourneyPatternPoints>
     */

    @GET("coverage/{region}/journey_pattern_points/{id}")
    suspend fun getCoverageRegionJourneyPatternPointsId(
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
        @Query("_screen_id") screenId: String? = null,
    ): Response<JourneyPatternPoints>

    /**
     * Get journey pattern points linked to the given uri
     *
     *
     * @param region region
     * @param uri Uri (Simple request)
     * @param startPage Start page (Facultative)
     * @param count Max number of elements in the array (Facultative)
     * @param depth Level of embedded objects (Facultative)
     * @param forbiddenId Forbidden ids of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param forbiddenUris Forbidden uris of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param externalCode A correspondence id between enRoute and other systems, for example OCE. Example format is SNCF:87047408-87222917-2017-05-16T10:55:00 (Only admin) (Facultative)
     * @param headsign headsign (Facultative)
     * @param odtLevel Level of ODT information to add in the response (e.g. stop points referencing stop areas with no vehicle_journey will only be exposed for 'scheduled' (which is the default value)) (Facultative)
     * @param dataFreshness Request either basic schedule or theorical schedules or schedules where real time information are available (Facultative)
     * @param distance distance (Facultative)
     * @param since Start of period of activity. Filters all objects that were deleted before since. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between since and datetime: since: all objects that have been deleted (the status of validity period is 'past') after this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param until End of the period of activity. Filters all objects that are were created after until. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between until and datetime: until: all objects that have been created (the status of validity period is 'future') before this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param disableGeojson Remove geojson from the response (Facultative)
     * @param disableDisruption Remove disruption information from the response (Facultative)
     * @param filter A filter in SQL-like language that is applied to the collection of objects returned by this API (Facultative)
     * @param tags Filters elements which have all the listed physical modes. Commercial modes and networks can also be filtered. (Facultative)
     * @param appId Application id. Should be used when `Bearer` is used as the authentication mode at the route level. (Only visible when the route ident_type is bearer) (Facultative)
     * @param screenId screen_id (Facultative, If not set it uses default value: &quot;default&quot;)
     * @return Response<JourneyPatternPoints>
     */

    @GET("coverage/{region}/{uri}/journey_pattern_points")
    suspend fun getCoverageRegionUriJourneyPatternPoints(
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
        @Query("_screen_id") screenId: String? = null,
    ): Response<JourneyPatternPoints>

    /**
     * Get journey pattern points linked to the given uri
     *
     *
     * @param region region
     * @param uri Uri (Simple request)
     * @param id Id or list of id separate by ; (simple request)
     * @param startPage Start page (Facultative)
     * @param count Max number of elements in the array (Facultative)
     * @param depth Level of embedded objects (Facultative)
     * @param forbiddenId Forbidden ids of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param forbiddenUris Forbidden uris of the filtered objects. You may want to exclude modes, transfers etc... (Only admin or external apps) (Facultative)
     * @param externalCode A correspondence id between enRoute and other systems, for example OCE. Example format is SNCF:87047408-87222917-2017-05-16T10:55:00 (Only admin) (Facultative)
     * @param headsign headsign (Facultative)
     * @param odtLevel Level of ODT information to add in the response (e.g. stop points referencing stop areas with no vehicle_journey will only be exposed for 'scheduled' (which is the default value)) (Facultative)
     * @param dataFreshness Request either basic schedule or theorical schedules or schedules where real time information are available (Facultative)
     * @param distance distance (Facultative)
     * @param since Start of period of activity. Filters all objects that were deleted before since. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between since and datetime: since: all objects that have been deleted (the status of validity period is 'past') after this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param until End of the period of activity. Filters all objects that are were created after until. The datetime format follows the iso format : YYYYMMDDTHHMMSS. Returns base schedule if not specified. The difference between until and datetime: until: all objects that have been created (the status of validity period is 'future') before this date are returned. datetime: all objects that are active (the status od validity period is 'active') at this datetime are returned. (Facultative)
     * @param disableGeojson Remove geojson from the response (Facultative)
     * @param disableDisruption Remove disruption information from the response (Facultative)
     * @param tags Filters elements which have all the listed physical modes. Commercial modes and networks can also be filtered. (Facultative)
     * @param appId Application id. Should be used when `Bearer` is used as the authentication mode at the route level. (Only visible when the route ident_type is bearer) (Facultative)
     * @param screenId screen_id (Facultative, If not set it uses default value: &quot;default&quot;)
     * @return Response<JourneyPatternPoints>
     */

    @GET("coverage/{region}/{uri}/journey_pattern_points/{id}")
    suspend fun getCoverageRegionUriJourneyPatternPointsId(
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
        @Query("_screen_id") screenId: String? = null,
    ): Response<JourneyPatternPoints>

}
