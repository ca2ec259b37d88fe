/*
 * Declares the Retrofit calls that fetch contributors for a coverage area and parse the response
 * into a Contributors object. The coverage is named in one of two ways: by a longitude and
 * latitude pair joined with a semicolon, as in "coverage/2.35;48.85/contributors", or by a region
 * string. Either way the path may be narrowed under a uri segment, and it may end in an id to ask
 * for a single contributor. All eight calls share the same optional query parameters, which
 * default to null; Retrofit leaves null parameters out of the URL and repeats list parameters once
 * per element. The calls whose paths end in an id take no filter parameter.
 */
package com.garlato.navitia.sdk.data.expert.api

import com.garlato.navitia.sdk.data.expert.Contributors
import org.joda.time.LocalDateTime
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of this interface at runtime through Retrofit.create, so
 * there is no hand-written class behind it, and each path here is resolved against that instance's
 * base URL. Every method is a suspend function, so it must be called from a coroutine. Each method
 * returns the raw retrofit2.Response instead of the bare body, so a non-2xx status does not throw:
 * callers must check isSuccessful, and on failure body() is null. Network and parsing failures
 * still surface as exceptions from the suspended call.
 */
interface ContributorsApi {

	/**
	 * Get one resource or a collection of resources.
	 * Get one resource or a collection of resources.
	 * @param lon Longitude
	 * @param lat Latitude
	 * @param startPage The current page to be shown.
	 * @param count The element needed by page.
	 * @param depth The depth of Line/Route for display section geoJSON
	 * @param forbiddenId[] Works as a filter. The parameter follows the same philosophy as forbidden_uris[]. Adds a filter for PT journeys only on the networks and commercial_modes. It is possible to give more than one network or commercial_mode or a mix of them.
	 * @param forbiddenUris[] Works as a filter. forbidden_uris[]=xxx forbids you that your journey takes transport system xxx. This is also valid for line sections. It is deprecated in favor of forbidden_id[]. It is possible to give more than one transport system.
	 * @param externalCode Filters by external_code.
	 * @param headsign Filter on the headsign of vehicle_journeys.
	 * @param odtLevel If odt_level, the pt objects responded are filtered according to their level of ODT. The fixed value retained by Navitia is: with_stops.The possible values of value are:none / only / with_stops / allHow is determined the ODT level to display:- Lines : ODT level set in the data- Network and Commercial mode: If there are only lines without ODT, the value of odt level is none. If there is at least one Line with ODT in it, the value of odt level is with_stops- Stop_areas: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only- Stop_points: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only.
	 * @param dataFreshness The selected data freshness.
	 * @param distance The maximum distance in meters between start_coord and destination_coord.
	 * @param since Since what time are the disruptions displayed.
	 * @param until Until what time are the disruptions displayed.
	 * @param disableGeojson Hide the geojson field in the response.
	 * @param disableDisruption Ignore the disruptions even if they are active.
	 * @param filter Object filter with specified JSON as the value. IMPORTANT: Apply BDD object notation to the parameter if needed.
	 * @param tags[] Returns only elements which are associated with one of the tags given
	 * @param appId Any application ID
	 * @param screenId Any screen ID
	 * @return [Contributors]
	 */
    @GET("coverage/{lon};{lat}/contributors")
    suspend fun getCoverageLonLatContributors(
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
	): retrofit2.Response<Contributors>

	/**
	 * Get one resource or a collection of resources.
	 * Get one resource or a collection of resources.
	 * @param lon Longitude
	 * @param lat Latitude
	 * @param id ID of the resource
	 * @param startPage The current page to be shown.
	 * @param count The element needed by page.
	 * @param depth The depth of Line/Route for display section geoJSON
	 * @param forbiddenId[] Works as a filter. The parameter follows the same philosophy as forbidden_uris[]. Adds a filter for PT journeys only on the networks and commercial_modes. It is possible to give more than one network or commercial_mode or a mix of them.
	 * @param forbiddenUris[] Works as a filter. forbidden_uris[]=xxx forbids you that your journey takes transport system xxx. This is also valid for line sections. It is deprecated in favor of forbidden_id[]. It is possible to give more than one transport system.
	 * @param externalCode Filters by external_code.
	 * @param headsign Filter on the headsign of vehicle_journeys.
	 * @param odtLevel If odt_level, the pt objects responded are filtered according to their level of ODT. The fixed value retained by Navitia is: with_stops.The possible values of value are:none / only / with_stops / allHow is determined the ODT level to display:- Lines : ODT level set in the data- Network and Commercial mode: If there are only lines without ODT, the value of odt level is none. If there is at least one Line with ODT in it, the value of odt level is with_stops- Stop_areas: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only- Stop_points: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only.
	 * @param dataFreshness The selected data freshness.
	 * @param distance The maximum distance in meters between start_coord and destination_coord.
	 * @param since Since what time are the disruptions displayed.
	 * @param until Until what time are the disruptions displayed.
	 * @param disableGeojson Hide the geojson field in the response.
	 * @param disableDisruption Ignore the disruptions even if they are active.
	 * @param tags[] Returns only elements which are associated with one of the tags given
	 * @param appId Any application ID
	 * @param screenId Any screen ID
	 * @return [Contributors]
	 */
    @GET("coverage/{lon};{lat}/contributors/{id}")
    suspend fun getCoverageLonLatContributorsId(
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
	): retrofit2.Response<Contributors>

	/**
	 * Get one resource or a collection of resources.
	 * Get one resource or a collection of resources.
	 * @param lon Longitude
	 * @param lat Latitude
	 * @param uri Id of a resource. The parameter uri follows the same philosophy as forbidden_uris[]. Indeed, it is possible to give more than one id in the query. As an example, if uri=1&uri=2, results will be the intersection of the routes of object 1 and 2.
	 * @param startPage The current page to be shown.
	 * @param count The element needed by page.
	 * @param depth The depth of Line/Route for display section geoJSON
	 * @param forbiddenId[] Works as a filter. The parameter follows the same philosophy as forbidden_uris[]. Adds a filter for PT journeys only on the networks and commercial_modes. It is possible to give more than one network or commercial_mode or a mix of them.
	 * @param forbiddenUris[] Works as a filter. forbidden_uris[]=xxx forbids you that your journey takes transport system xxx. This is also valid for line sections. It is deprecated in favor of forbidden_id[]. It is possible to give more than one transport system.
	 * @param externalCode Filters by external_code.
	 * @param headsign Filter on the headsign of vehicle_journeys.
	 * @param odtLevel If odt_level, the pt objects responded are filtered according to their level of ODT. The fixed value retained by Navitia is: with_stops.The possible values of value are:none / only / with_stops / allHow is determined the ODT level to display:- Lines : ODT level set in the data- Network and Commercial mode: If there are only lines without ODT, the value of odt level is none. If there is at least one Line with ODT in it, the value of odt level is with_stops- Stop_areas: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only- Stop_points: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only.
	 * @param dataFreshness The selected data freshness.
	 * @param distance The maximum distance in meters between start_coord and destination_coord.
	 * @param since Since what time are the disruptions displayed.
	 * @param until Until what time are the disruptions displayed.
	 * @param disableGeojson Hide the geojson field in the response.
	 * @param disableDisruption Ignore the disruptions even if they are active.
	 * @param filter Object filter with specified JSON as the value. IMPORTANT: Apply BDD object notation to the parameter if needed.
	 * @param tags[] Returns only elements which are associated with one of the tags given
	 * @param appId Any application ID
	 * @param screenId Any screen ID
	 * @return [Contributors]
	 */
    @GET("coverage/{lon};{lat}/{uri}/contributors")
    suspend fun getCoverageLonLatUriContributors(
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
	): retrofit2.Response<Contributors>

	/**
	 * Get one resource or a collection of resources.
	 * Get one resource or a collection of resources.
	 * @param lon Longitude
	 * @param lat Latitude
	 * @param uri Id of a resource. The parameter uri follows the same philosophy as forbidden_uris[]. Indeed, it is possible to give more than one id in the query. As an example, if uri=1&uri=2, results will be the intersection of the routes of object 1 and 2.
	 * @param id ID of the resource
	 * @param startPage The current page to be shown.
	 * @param count The element needed by page.
	 * @param depth The depth of Line/Route for display section geoJSON
	 * @param forbiddenId[] Works as a filter. The parameter follows the same philosophy as forbidden_uris[]. Adds a filter for PT journeys only on the networks and commercial_modes. It is possible to give more than one network or commercial_mode or a mix of them.
	 * @param forbiddenUris[] Works as a filter. forbidden_uris[]=xxx forbids you that your journey takes transport system xxx. This is also valid for line sections. It is deprecated in favor of forbidden_id[]. It is possible to give more than one transport system.
	 * @param externalCode Filters by external_code.
	 * @param headsign Filter on the headsign of vehicle_journeys.
	 * @param odtLevel If odt_level, the pt objects responded are filtered according to their level of ODT. The fixed value retained by Navitia is: with_stops.The possible values of value are:none / only / with_stops / allHow is determined the ODT level to display:- Lines : ODT level set in the data- Network and Commercial mode: If there are only lines without ODT, the value of odt level is none. If there is at least one Line with ODT in it, the value of odt level is with_stops- Stop_areas: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only- Stop_points: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only.
	 * @param dataFreshness The selected data freshness.
	 * @param distance The maximum distance in meters between start_coord and destination_coord.
	 * @param since Since what time are the disruptions displayed.
	 * @param until Until what time are the disruptions displayed.
	 * @param disableGeojson Hide the geojson field in the response.
	 * @param disableDisruption Ignore the disruptions even if they are active.
	 * @param tags[] Returns only elements which are associated with one of the tags given
	 * @param appId Any application ID
	 * @param screenId Any screen ID
	 * @return [Contributors]
	 */
    @GET("coverage/{lon};{lat}/{uri}/contributors/{id}")
    suspend fun getCoverageLonLatUriContributorsId(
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
	): retrofit2.Response<Contributors>

	/**
	 * Get one resource or a collection of resources.
	 * Get one resource or a collection of resources.
	 * @param region The region to wich you want to query
	 * @param startPage The current page to be shown.
	 * @param count The element needed by page.
	 * @param depth The depth of Line/Route for display section geoJSON
	 * @param forbiddenId[] Works as a filter. The parameter follows the same philosophy as forbidden_uris[]. Adds a filter for PT journeys only on the networks and commercial_modes. It is possible to give more than one network or commercial_mode or a mix of them.
	 * @param forbiddenUris[] Works as a filter. forbidden_uris[]=xxx forbids you that your journey takes transport system xxx. This is also valid for line sections. It is deprecated in favor of forbidden_id[]. It is possible to give more than one transport system.
	 * @param externalCode Filters by external_code.
	 * @param headsign Filter on the headsign of vehicle_journeys.
	 * @param odtLevel If odt_level, the pt objects responded are filtered according to their level of ODT. The fixed value retained by Navitia is: with_stops.The possible values of value are:none / only / with_stops / allHow is determined the ODT level to display:- Lines : ODT level set in the data- Network and Commercial mode: If there are only lines without ODT, the value of odt level is none. If there is at least one Line with ODT in it, the value of odt level is with_stops- Stop_areas: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only- Stop_points: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only.
	 * @param dataFreshness The selected data freshness.
	 * @param distance The maximum distance in meters between start_coord and destination_coord.
	 * @param since Since what time are the disruptions displayed.
	 * @param until Until what time are the disruptions displayed.
	 * @param disableGeojson Hide the geojson field in the response.
	 * @param disableDisruption Ignore the disruptions even if they are active.
	 * @param filter Object filter with specified JSON as the value. IMPORTANT: Apply BDD object notation to the parameter if needed.
	 * @param tags[] Returns only elements which are associated with one of the tags given
	 * @param appId Any application ID
	 * @param screenId Any screen ID
	 * @return [Contributors]
	 */
    @GET("coverage/{region}/contributors")
    suspend fun getCoverageRegionContributors(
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
	): retrofit2.Response<Contributors>

	/**
	 * Get one resource or a collection of resources.
	 * Get one resource or a collection of resources.
	 * @param region The region to wich you want to query
	 * @param id ID of the resource
	 * @param startPage The current page to be shown.
	 * @param count The element needed by page.
	 * @param depth The depth of Line/Route for display section geoJSON
	 * @param forbiddenId[] Works as a filter. The parameter follows the same philosophy as forbidden_uris[]. Adds a filter for PT journeys only on the networks and commercial_modes. It is possible to give more than one network or commercial_mode or a mix of them.
	 * @param forbiddenUris[] Works as a filter. forbidden_uris[]=xxx forbids you that your journey takes transport system xxx. This is also valid for line sections. It is deprecated in favor of forbidden_id[]. It is possible to give more than one transport system.
	 * @param externalCode Filters by external_code.
	 * @param headsign Filter on the headsign of vehicle_journeys.
	 * @param odtLevel If odt_level, the pt objects responded are filtered according to their level of ODT. The fixed value retained by Navitia is: with_stops.The possible values of value are:none / only / with_stops / allHow is determined the ODT level to display:- Lines : ODT level set in the data- Network and Commercial mode: If there are only lines without ODT, the value of odt level is none. If there is at least one Line with ODT in it, the value of odt level is with_stops- Stop_areas: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only- Stop_points: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only.
	 * @param dataFreshness The selected data freshness.
	 * @param distance The maximum distance in meters between start_coord and destination_coord.
	 * @param since Since what time are the disruptions displayed.
	 * @param until Until what time are the disruptions displayed.
	 * @param disableGeojson Hide the geojson field in the response.
	 * @param disableDisruption Ignore the disruptions even if they are active.
	 * @param tags[] Returns only elements which are associated with one of the tags given
	 * @param appId Any application ID
	 * @param screenId Any screen ID
	 * @return [Contributors]
	 */
    @GET("coverage/{region}/contributors/{id}")
    suspend fun getCoverageRegionContributorsId(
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
	): retrofit2.Response<Contributors>

	/**
	 * Get one resource or a collection of resources.
	 * Get one resource or a collection of resources.
	 * @param region The region to wich you want to query
	 * @param uri Id of a resource. The parameter uri follows the same philosophy as forbidden_uris[]. Indeed, it is possible to give more than one id in the query. As an example, if uri=1&uri=2, results will be the intersection of the routes of object 1 and 2.
	 * @param startPage The current page to be shown.
	 * @param count The element needed by page.
	 * @param depth The depth of Line/Route for display section geoJSON
	 * @param forbiddenId[] Works as a filter. The parameter follows the same philosophy as forbidden_uris[]. Adds a filter for PT journeys only on the networks and commercial_modes. It is possible to give more than one network or commercial_mode or a mix of them.
	 * @param forbiddenUris[] Works as a filter. forbidden_uris[]=xxx forbids you that your journey takes transport system xxx. This is also valid for line sections. It is deprecated in favor of forbidden_id[]. It is possible to give more than one transport system.
	 * @param externalCode Filters by external_code.
	 * @param headsign Filter on the headsign of vehicle_journeys.
	 * @param odtLevel If odt_level, the pt objects responded are filtered according to their level of ODT. The fixed value retained by Navitia is: with_stops.The possible values of value are:none / only / with_stops / allHow is determined the ODT level to display:- Lines : ODT level set in the data- Network and Commercial mode: If there are only lines without ODT, the value of odt level is none. If there is at least one Line with ODT in it, the value of odt level is with_stops- Stop_areas: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only- Stop_points: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only.
	 * @param dataFreshness The selected data freshness.
	 * @param distance The maximum distance in meters between start_coord and destination_coord.
	 * @param since Since what time are the disruptions displayed.
	 * @param until Until what time are the disruptions displayed.
	 * @param disableGeojson Hide the geojson field in the response.
	 * @param disableDisruption Ignore the disruptions even if they are active.
	 * @param filter Object filter with specified JSON as the value. IMPORTANT: Apply BDD object notation to the parameter if needed.
	 * @param tags[] Returns only elements which are associated with one of the tags given
	 * @param appId Any application ID
	 * @param screenId Any screen ID
	 * @return [Contributors]
	 */
    @GET("coverage/{region}/{uri}/contributors")
    suspend fun getCoverageRegionUriContributors(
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
	): retrofit2.Response<Contributors>

	/**
	 * Get one resource or a collection of resources.
	 * Get one resource or a collection of resources.
	 * @param region The region to wich you want to query
	 * @param uri Id of a resource. The parameter uri follows the same philosophy as forbidden_uris[]. Indeed, it is possible to give more than one id in the query. As an example, if uri=1&uri=2, results will be the intersection of the routes of object 1 and 2.
	 * @param id ID of the resource
	 * @param startPage The current page to be shown.
	 * @param count The element needed by page.
	 * @param depth The depth of Line/Route for display section geoJSON
	 * @param forbiddenId[] Works as a filter. The parameter follows the same philosophy as forbidden_uris[]. Adds a filter for PT journeys only on the networks and commercial_modes. It is possible to give more than one network or commercial_mode or a mix of them.
	 * @param forbiddenUris[] Works as a filter. forbidden_uris[]=xxx forbids you that your journey takes transport system xxx. This is also valid for line sections. It is deprecated in favor of forbidden_id[]. It is possible to give more than one transport system.
	 * @param externalCode Filters by external_code.
	 * @param headsign Filter on the headsign of vehicle_journeys.
	 * @param odtLevel If odt_level, the pt objects responded are filtered according to their level of ODT. The fixed value retained by Navitia is: with_stops.The possible values of value are:none / only / with_stops / allHow is determined the ODT level to display:- Lines : ODT level set in the data- Network and Commercial mode: If there are only lines without ODT, the value of odt level is none. If there is at least one Line with ODT in it, the value of odt level is with_stops- Stop_areas: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only- Stop_points: if there are only with_stops vehicle_journeys, the value of odt level is all. If there are only vehicle_journeys without ODT, the value of odt level is none. If there is at least one vehicle_journey with ODT, the value of odt level is only.
	 * @param dataFreshness The selected data freshness.
	 * @param distance The maximum distance in meters between start_coord and destination_coord.
	 * @param since Since what time are the disruptions displayed.
	 * @param until Until what time are the disruptions displayed.
	 * @param disableGeojson Hide the geojson field in the response.
	 * @param disableDisruption Ignore the disruptions even if they are active.
	 * @param tags[] Returns only elements which are associated with one of the tags given
	 * @param appId Any application ID
	 * @param screenId Any screen ID
	 * @return [Contributors]
	 */
    @GET("coverage/{region}/{uri}/contributors/{id}")
    suspend fun getCoverageRegionUriContributorsId(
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
	): retrofit2.Response<Contributors>
}
