/*
 * Builds the HTTP stack for the Navitia endpoints on demand and hands out one Retrofit service per
 * endpoint group. A caller assigns token and url, then reads any service property. That first read
 * builds the shared Retrofit instance, and building it builds the shared OkHttp client, so every
 * service uses the same client, timeouts and JSON converter. Requests go out without credentials,
 * and the token is attached only when the server answers with an authentication challenge. Nothing
 * is built before a service is first read, so both settings can be assigned at any point up to
 * then.
 */
package com.garlato.navitia.sdk.data.expert

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.garlato.navitia.sdk.data.expert.api.AccessPointsApi
import com.garlato.navitia.sdk.data.expert.api.AddressesApi
import com.garlato.navitia.sdk.data.expert.api.CalendarsApi
import com.garlato.navitia.sdk.data.expert.api.CommercialModesApi
import com.garlato.navitia.sdk.data.expert.api.CompaniesApi
import com.garlato.navitia.sdk.data.expert.api.ContributorsApi
import com.garlato.navitia.sdk.data.expert.api.CoordApi
import com.garlato.navitia.sdk.data.expert.api.CoordsApi
import com.garlato.navitia.sdk.data.expert.api.CoverageApi
import com.garlato.navitia.sdk.data.expert.api.DatasetsApi
import com.garlato.navitia.sdk.data.expert.api.DisruptionsApi
import com.garlato.navitia.sdk.data.expert.api.EquipmentReportsApi
import com.garlato.navitia.sdk.data.expert.api.FreeFloatingsNearbyApi
import com.garlato.navitia.sdk.data.expert.api.GeoStatusApi
import com.garlato.navitia.sdk.data.expert.api.GraphicalIsochroneApi
import com.garlato.navitia.sdk.data.expert.api.HeatMapApi
import com.garlato.navitia.sdk.data.expert.api.JourneyPatternPointsApi
import com.garlato.navitia.sdk.data.expert.api.JourneyPatternsApi
import com.garlato.navitia.sdk.data.expert.api.JourneysApi
import com.garlato.navitia.sdk.data.expert.api.LineGroupsApi
import com.garlato.navitia.sdk.data.expert.api.LineReportsApi
import com.garlato.navitia.sdk.data.expert.api.LinesApi
import com.garlato.navitia.sdk.data.expert.api.NetworksApi
import com.garlato.navitia.sdk.data.expert.api.NextArrivalsApi
import com.garlato.navitia.sdk.data.expert.api.NextDeparturesApi
import com.garlato.navitia.sdk.data.expert.api.ObstaclesNearbyApi
import com.garlato.navitia.sdk.data.expert.api.PhysicalModesApi
import com.garlato.navitia.sdk.data.expert.api.PlaceUriApi
import com.garlato.navitia.sdk.data.expert.api.PlacesApi
import com.garlato.navitia.sdk.data.expert.api.PlacesNearbyApi
import com.garlato.navitia.sdk.data.expert.api.PoiTypesApi
import com.garlato.navitia.sdk.data.expert.api.PoisApi
import com.garlato.navitia.sdk.data.expert.api.PtobjectsApi
import com.garlato.navitia.sdk.data.expert.api.RouteSchedulesApi
import com.garlato.navitia.sdk.data.expert.api.RoutesApi
import com.garlato.navitia.sdk.data.expert.api.StopAreasApi
import com.garlato.navitia.sdk.data.expert.api.StopPointsApi
import com.garlato.navitia.sdk.data.expert.api.StopSchedulesApi
import com.garlato.navitia.sdk.data.expert.api.TerminusSchedulesApi
import com.garlato.navitia.sdk.data.expert.api.TrafficReportApi
import com.garlato.navitia.sdk.data.expert.api.TripsApi
import com.garlato.navitia.sdk.data.expert.api.VehicleJourneysApi
import com.garlato.navitia.sdk.data.expert.api.VehiclePositionsApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * One instance stands for one token and one base URL. The url is read only once, when the Retrofit
 * instance is built, so assigning a new url afterwards changes nothing for any service, including
 * services first read later.
 */
class ApiClient {

    /**
     * Read on every authentication retry rather than copied into the client, so a token assigned
     * later is used by later retries. Reading any service before this is assigned throws
     * UninitializedPropertyAccessException from inside the lazy chain.
     */
    internal lateinit var token: String
    /**
     * Retrofit has to accept this as a base URL. If it has a path, that path must end in a slash,
     * or reading the first service throws IllegalArgumentException. For example, a base ending in
     * "/v1/" works, while one ending in "/v1" throws.
     */
    internal lateinit var url: String

    /**
     * Settings come from JsonConfig. This same instance backs the Retrofit converter, so every
     * response body of every service is decoded with it.
     */
    private val json = Json {
        JsonConfig.config(this)
    }

    /**
     * The token is checked only here, once, when the client is first built. A token that is empty
     * or only whitespace throws RuntimeException. Kotlin's default lazy does not keep a failed
     * result, so the next service read runs this block again and succeeds once a non-blank token
     * has been assigned.
     */
    private val httpClientLazy: Lazy<OkHttpClient> = lazy {
        if (token.isBlank())
            throw RuntimeException("No Navitia token provided.")

        // Connect, write and read each time out after 30 seconds. Because the first attempt of
        // each request carries no Authorization header, a call to a server that demands the token
        // normally takes two round trips. The header value is the raw token, with no scheme word
        // in front of it.
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .authenticator { route, response ->
                if (response.request.header("Authorization") != null) null
                else addAuthorizationHeader(route, response)
            }
            .addInterceptor(HttpLoggingInterceptor().apply {
                // HEADERS logs the request and response lines with their headers, but no bodies.
                level = HttpLoggingInterceptor.Level.HEADERS
                // Keep the token out of the logs
                redactHeader("Authorization")
            })
            .build()
    }

    // Retries a rejected request with the token as Authorization header
    private fun addAuthorizationHeader(route: Route?, response: Response): Request {
        // OkHttp calls the authenticator only after a 401 or 407 response. The authenticator calls
        // this only when the rejected request had no Authorization header, so if the server
        // rejects the token as well, that rejected response is returned to the caller.
        return response.request.newBuilder().header("Authorization", token).build()
    }

    /**
     * Reading the value forces the client lazy. When this runs inside the Retrofit initializer,
     * the token check and its exception surface there.
     */
    private fun getHttpClient(): OkHttpClient {
        return httpClientLazy.value
    }

    /**
     * Kotlin's default lazy synchronizes the first build. Concurrent first reads of different
     * services therefore still share one Retrofit instance and one OkHttp client.
     */
    private val retrofitLazy: Lazy<Retrofit> = lazy {

        Retrofit.Builder()
            .baseUrl(url)
            .client(getHttpClient())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    private fun getRetrofit(): Retrofit {
        return retrofitLazy.value
    }

    /**
     * Retrofit creates each service on its first read, and the service is then cached, so repeated
     * reads return the same object. Whichever service is read first triggers the token check and
     * the URL parse for all of them.
     */
    val accessPointsApi: AccessPointsApi by lazy { getRetrofit().create(AccessPointsApi::class.java) }
    val addressesApi: AddressesApi by lazy { getRetrofit().create(AddressesApi::class.java) }
    val calendarsApi: CalendarsApi by lazy { getRetrofit().create(CalendarsApi::class.java) }
    val commercialModesApi: CommercialModesApi by lazy { getRetrofit().create(CommercialModesApi::class.java) }
    val companiesApi: CompaniesApi by lazy { getRetrofit().create(CompaniesApi::class.java) }
    val contributorsApi: ContributorsApi by lazy { getRetrofit().create(ContributorsApi::class.java) }
    val coordApi: CoordApi by lazy { getRetrofit().create(CoordApi::class.java) }
    val coordsApi: CoordsApi by lazy { getRetrofit().create(CoordsApi::class.java) }
    val coverageApi: CoverageApi by lazy { getRetrofit().create(CoverageApi::class.java) }
    val datasetsApi: DatasetsApi by lazy { getRetrofit().create(DatasetsApi::class.java) }
    val disruptionsApi: DisruptionsApi by lazy { getRetrofit().create(DisruptionsApi::class.java) }
    val equipmentReportsApi: EquipmentReportsApi by lazy { getRetrofit().create(EquipmentReportsApi::class.java) }
    val freeFloatingsNearbyApi: FreeFloatingsNearbyApi by lazy { getRetrofit().create(FreeFloatingsNearbyApi::class.java) }
    val geoStatusApi: GeoStatusApi by lazy { getRetrofit().create(GeoStatusApi::class.java) }
    val graphicalIsochroneApi: GraphicalIsochroneApi by lazy { getRetrofit().create(GraphicalIsochroneApi::class.java) }
    val heatMapApi: HeatMapApi by lazy { getRetrofit().create(HeatMapApi::class.java) }
    val journeyPatternPointsApi: JourneyPatternPointsApi by lazy { getRetrofit().create(JourneyPatternPointsApi::class.java) }
    val journeyPatternsApi: JourneyPatternsApi by lazy { getRetrofit().create(JourneyPatternsApi::class.java) }
    val journeysApi: JourneysApi by lazy { getRetrofit().create(JourneysApi::class.java) }
    val lineGroupsApi: LineGroupsApi by lazy { getRetrofit().create(LineGroupsApi::class.java) }
    val lineReportsApi: LineReportsApi by lazy { getRetrofit().create(LineReportsApi::class.java) }
    val linesApi: LinesApi by lazy { getRetrofit().create(LinesApi::class.java) }
    val networksApi: NetworksApi by lazy { getRetrofit().create(NetworksApi::class.java) }
    val nextArrivalsApi: NextArrivalsApi by lazy { getRetrofit().create(NextArrivalsApi::class.java) }
    val nextDeparturesApi: NextDeparturesApi by lazy { getRetrofit().create(NextDeparturesApi::class.java) }
    val obstaclesNearbyApi: ObstaclesNearbyApi by lazy { getRetrofit().create(ObstaclesNearbyApi::class.java) }
    val physicalModesApi: PhysicalModesApi by lazy { getRetrofit().create(PhysicalModesApi::class.java) }
    val placeUriApi: PlaceUriApi by lazy { getRetrofit().create(PlaceUriApi::class.java) }
    val placesApi: PlacesApi by lazy { getRetrofit().create(PlacesApi::class.java) }
    val placesNearbyApi: PlacesNearbyApi by lazy { getRetrofit().create(PlacesNearbyApi::class.java) }
    val poiTypesApi: PoiTypesApi by lazy { getRetrofit().create(PoiTypesApi::class.java) }
    val poisApi: PoisApi by lazy { getRetrofit().create(PoisApi::class.java) }
    val ptobjectsApi: PtobjectsApi by lazy { getRetrofit().create(PtobjectsApi::class.java) }
    val routeSchedulesApi: RouteSchedulesApi by lazy { getRetrofit().create(RouteSchedulesApi::class.java) }
    val routesApi: RoutesApi by lazy { getRetrofit().create(RoutesApi::class.java) }
    val stopAreasApi: StopAreasApi by lazy { getRetrofit().create(StopAreasApi::class.java) }
    val stopPointsApi: StopPointsApi by lazy { getRetrofit().create(StopPointsApi::class.java) }
    val stopSchedulesApi: StopSchedulesApi by lazy { getRetrofit().create(StopSchedulesApi::class.java) }
    val terminusSchedulesApi: TerminusSchedulesApi by lazy { getRetrofit().create(TerminusSchedulesApi::class.java) }
    val trafficReportApi: TrafficReportApi by lazy { getRetrofit().create(TrafficReportApi::class.java) }
    val tripsApi: TripsApi by lazy { getRetrofit().create(TripsApi::class.java) }
    val vehicleJourneysApi: VehicleJourneysApi by lazy { getRetrofit().create(VehicleJourneysApi::class.java) }
    /**
     * Every property follows the same pattern, so a new endpoint group only needs its interface
     * and one more property built this way. It then shares the existing client and converter.
     */
    val vehiclePositionsApi: VehiclePositionsApi by lazy { getRetrofit().create(VehiclePositionsApi::class.java) }
}
