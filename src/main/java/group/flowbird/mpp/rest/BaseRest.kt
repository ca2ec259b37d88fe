/*
 * Builds Retrofit RestApi instances for the app's web API, map services and payment providers, and
 * keeps one OkHttpClient per base URL and authorization mode in okHttpClients. init must run
 * first. It stores the context, reads URLs and keys from resources, picks localizedBaseUrl for the
 * default platform and builds localizedRestApi and baseURLRestApi. Most methods forward to one of
 * those two. Order, confirmation and payment calls instead build an instance for the data center
 * of the order's platform, looked up in Caller.DATA_CENTER_URL_MAP with localizedBaseUrl as
 * fallback. Methods hand back Calls, Observables, Responses or plain bodies, and callers handle
 * execution and errors.
 */
package group.flowbird.mpp.rest

import android.content.Context
import android.content.res.Resources
import android.util.Base64
import com.google.android.libraries.maps.model.LatLngBounds
import com.google.gson.GsonBuilder
import com.google.maps.model.LatLng
import com.google.maps.model.TravelMode
import group.flowbird.mpp.R
import group.flowbird.mpp.converters.DynamicConverterFactory
import group.flowbird.mpp.converters.RuntimeTypeAdapterFactory
import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.enumeration.PaymentTokenAction
import group.flowbird.mpp.model.GPassData
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.TarifList
import group.flowbird.mpp.model.UserType
import group.flowbird.mpp.model.UserTypes
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffRemote
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PatchedCustomerResponse
import group.flowbird.mpp.model.directDebit.IBanRedirect
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.epurse.CreateOrderTopUpReqModel
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.model.models.DefaultPaymentMethod
import group.flowbird.mpp.model.models.PatchData
import group.flowbird.mpp.model.models.PayExPaidRespModel
import group.flowbird.mpp.model.models.PayExPaymentReqModel
import group.flowbird.mpp.model.models.PayExPaymentVerifyRespModel
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.model.models.UpdateTokenReqModel
import group.flowbird.mpp.model.models.UpdateTokenRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderCreate
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.OrderModel
import group.flowbird.mpp.model.order.OrderModifyCarPlate
import group.flowbird.mpp.model.order.OrderStop
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.ThirdPartyTokenResponse
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.SpacesList
import group.flowbird.mpp.model.pojo.UpdateTransactionSimplePay
import group.flowbird.mpp.model.pojo.arrive.ArriveDataClass
import group.flowbird.mpp.model.pojo.backup.AccountNotificationData
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.CreateBookmarkRequest
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.events.Venue
import group.flowbird.mpp.model.pojo.fine.FineOrderDetails
import group.flowbird.mpp.model.pojo.map.GeocoderResult
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.TariffInformation
import group.flowbird.mpp.model.pojo.parking.AutoRenewUpdateOrder
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.model.pojo.payment.billing.BillingPatchObj
import group.flowbird.mpp.model.pojo.payment.simplePay.SimplePayTransaction
import group.flowbird.mpp.model.pojo.payment.thirdParty.VerifyThirdPartyPaymentData
import group.flowbird.mpp.model.pojo.searchFields.SearchFields
import group.flowbird.mpp.model.pojo.trademark.Trademark
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.OrderVehicleObj
import group.flowbird.mpp.model.pojo.vehicle.VehicleLookupModel
import group.flowbird.mpp.model.pojo.webAuth.WebAuth
import group.flowbird.mpp.model.productOrder.ArticlesProductOrder
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.EligibilityLimitResp
import group.flowbird.mpp.model.productOrder.OrderCartCreateBody
import group.flowbird.mpp.model.productOrder.ProductOrderCartConfirmation
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.model.rateplan.PostCodeResponse
import group.flowbird.mpp.model.rateplan.RatePlanModel
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanRequest
import group.flowbird.mpp.model.rateplan.SubscriptionRatePlanResponse
import group.flowbird.mpp.payment.thirdParties.swish.SwishPaymentResponse
import group.flowbird.mpp.payment.thirdParties.swish.TransactionStatus
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.rest.interceptor.AuthInterceptor
import group.flowbird.mpp.rest.interceptor.BrandInterceptor
import group.flowbird.mpp.rest.interceptor.ChannelInterceptor
import group.flowbird.mpp.rest.interceptor.VersionInterceptor
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.XhtmlUtils
import io.reactivex.Observable
import java.net.URI
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.ResponseBody.Companion.toResponseBody
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Format pattern whose single %s slot receives already encoded credentials after the Basic scheme
 * word.
 */
const val BASIC_AUTH_FORMAT: String = "Basic %s"
/**
 * Format pattern whose single %s slot takes an order identifier.
 */
const val SIMPLE_PAY_URL: String = "http://payments.example/payment/cc3dsecure/redirect/%s/europe"
const val UNION_PAY_URL_LAST_CONTENT: String = "/tm/td.gov.hk/unionpay/"

/**
 * Declares no abstract members, and deleteAccount is open for overriding. Every field is per
 * instance except Caller.DATA_CENTER_URL_MAP, which all instances share.
 */
abstract class BaseRest {
    /**
     * Europe data-center URL from resources; initLocalizedBaseUrl falls back to it when a platform
     * name has no map entry.
     */
    private lateinit var defaultLocalizedBaseUrl: String
    /**
     * Base URL of the geocoder instance built by getLocations.
     */
    private lateinit var geocoderUrl: String

    /**
     * API host behind baseURLRestApi and the certificate pin domain; it is lateinit, so reading it
     * before init throws.
     */
    protected lateinit var baseUrl: String

    private lateinit var mapsApiKey: String
    private lateinit var geocoderApiKey: String
    private lateinit var directionsApiKey: String

    /**
     * Base URL and Basic credentials read only by getLines.
     */
    private lateinit var dataikuUrl: String
    private lateinit var dataikuCreds: String

    /**
     * Built by initRest from localizedBaseUrl as it was at that moment; a later
     * initLocalizedBaseUrl does not move this instance until initRest runs again.
     */
    private lateinit var localizedRestApi: RestApi
    /**
     * Built by initRest on baseUrl with basic authorization, for calls that are not tied to a
     * platform data center.
     */
    private lateinit var baseURLRestApi: RestApi
    /**
     * Set by init; createOkHttpClient and updateMPPToken read it, so both throw if init has not
     * run.
     */
    private lateinit var context: Context

    /**
     * Read only while a client is being built. Because clients are cached, switching it on affects
     * an existing cache key only after initRest clears the cache.
     */
    var isCertificatePinningActive = false

    /**
     * Base URL of the current platform's data center, chosen by initLocalizedBaseUrl.
     */
    protected lateinit var localizedBaseUrl: String
    /**
     * Website base, stored with the https scheme and a trailing slash so it can serve as a
     * Retrofit base for PDF, country and web authorization calls.
     */
    protected lateinit var webSiteBaseUrl: String

    /**
     * Cache of clients keyed by base URL, basic-auth flag and alternative authorization, so each
     * distinct bearer token or header value adds an entry that lives until initRest clears the
     * map.
     */
    private val okHttpClients = ConcurrentHashMap<String, OkHttpClient>()

    /**
     * Common base for every client: connect, write and read timeouts of CLIENT_TIMEOUT seconds
     * (100), redirects followed including switches between HTTP and HTTPS, and certificate pins
     * when active.
     */
    private fun createHttpClientBuilder(context: Context) : OkHttpClient.Builder {
        return OkHttpClient.Builder().apply {
            connectTimeout(CLIENT_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(CLIENT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(CLIENT_TIMEOUT, TimeUnit.SECONDS)
            followRedirects(true)
            followSslRedirects(true)
            setCertificatePinner(context, this)
        }
    }

    /**
     * Pins the API host to the web and API certificates from resources when pinning is active
     */
    private fun setCertificatePinner(context: Context, client: OkHttpClient.Builder) {
        // With pinning off the builder stays unpinned, and a client built now keeps no pinner for
        // as long as it stays in the cache.
        if (!isCertificatePinningActive) {
            return
        }
        // Each comma-separated entry of both resources becomes one sha256 pin for a single host.
        // With two web entries and three API entries there are five pins, and OkHttp accepts a
        // chain matching any one of them. Hosts other than the API host get no pins.
        try {
            val domain = getHostWithoutWww(baseUrl)
            val pinnerBuilder = CertificatePinner.Builder()
            val pins = ArrayList(context.getString(R.string.webCertificates).split(","))
            pins.addAll(context.getString(R.string.apiCertificates).split(","))
            for (pin in pins) {
                pinnerBuilder.add(domain, "sha256/$pin")
            }
            client.certificatePinner(pinnerBuilder.build())
        } catch (e: URISyntaxException) {
            // pinning is skipped when the API URL can't be parsed
        } catch (e: Resources.NotFoundException) {
            // pinning is skipped when no certificate resources are defined
        }
    }

    /**
     * Every client gets the version, brand and channel interceptors in that order. The auth
     * interceptor is added last, and only when basic auth is wanted or an alternative
     * authorization is given. It receives the application context rather than the context passed
     * to init.
     */
    private fun createOkHttpClient(needBasicAuth: Boolean,
                                   alternativeAuthorization: String?) : OkHttpClient {
        val context = context.applicationContext
        return createHttpClientBuilder(context).apply {
            addInterceptor(VersionInterceptor())
            addInterceptor(BrandInterceptor())
            addInterceptor(ChannelInterceptor())
            if (needBasicAuth || alternativeAuthorization != null) {
                addInterceptor(AuthInterceptor(
                        baseUrl = baseUrl,
                        context = context.applicationContext,
                        alternativeAuthorization = alternativeAuthorization))
            }
        }.build()
    }

    /**
     * Returns a new Retrofit on every call and reuses only the cached OkHttpClient. The call
     * adapter factory is set on the Retrofit, not on the client, so it is not part of the cache
     * key.
     */
    fun buildClient(baseURL: String,
                    needBasicAuth: Boolean = true,
                    alternativeAuthorization: String? = null,
                    callAdapterFactory: CallAdapter.Factory? = null): Retrofit {
        // Cache key example: base U with basic auth and no alternative gives U+. Without basic
        // auth and with alternative A it gives U-A.
        val key = "$baseURL${if(needBasicAuth) '+' else '-'}${alternativeAuthorization ?: ""}"
        var okHttpClient = okHttpClients[key]
        // Check then put: two callers racing on a missing key may each build a client, and the
        // later put replaces the earlier one in the map.
        if (okHttpClient == null) {
            okHttpClient = createOkHttpClient(
                needBasicAuth = needBasicAuth,
                alternativeAuthorization = alternativeAuthorization)
            okHttpClients[key] = okHttpClient
        }

        val builder = Retrofit.Builder()

        builder.apply {
            // Retrofit rejects a base URL that does not end with a slash, which is why some
            // callers below append one.
            baseUrl(baseURL)
            client(okHttpClient)

            if (callAdapterFactory != null)
                // Only callers needing Observable results pass a factory; otherwise Retrofit's
                // built-in Call and suspend handling applies.
                addCallAdapterFactory(callAdapterFactory)

            // A fresh Gson is built per Retrofit. Pretty printing only changes the layout of
            // serialized request bodies.
            val gsonBuilder = GsonBuilder().setPrettyPrinting()

            //Registering adapters
            gsonBuilder.registerTypeAdapterFactory(
                    RuntimeTypeAdapterFactory.of(TariffInformation::class.java, "type").apply {
                        // TariffInformation JSON is decoded into the subclass named by its type
                        // field: standard, rushhour, timeblock or timeslot.
                        registerSubtype(TariffInformation.StandardTariff::class.java, "standard")
                        registerSubtype(TariffInformation.RushHoursTariff::class.java, "rushhour")
                        registerSubtype(TariffInformation.TimeBlockTariff::class.java, "timeblock")
                        registerSubtype(TariffInformation.TimeSlotTariff::class.java, "timeslot")
                    })

            val converterFactory = GsonConverterFactory.create(gsonBuilder.create())

            // Retrofit consults converters in the order added, so the scalars converter claims
            // String and primitive bodies before the Gson-backed DynamicConverterFactory sees
            // them.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(DynamicConverterFactory(converterFactory))
        }

        return builder.build()

    }

    /**
     * Same as buildClient but returns the RestApi proxy. Note that the adapter factory is the
     * second parameter here and the last one in buildClient.
     */
    fun getInstance(baseURL: String,
                    callAdapterFactory: CallAdapter.Factory? = null,
                    needBasicAuth: Boolean = true,
                    alternativeAuthorization: String? = null): RestApi {
        return buildClient(
            baseURL,
            needBasicAuth,
            alternativeAuthorization,
            callAdapterFactory
        ).create(RestApi::class.java)
    }

    /**
     * Client with timeouts and pins but none of the interceptors, built fresh on every call and
     * never cached.
     */
    fun getOkHttpClient(context: Context): OkHttpClient {
        return createHttpClientBuilder(context).build()
    }

    /**
     * Must run before any other call. loadConfigFromResources has to precede initRest, because
     * initRest reads baseUrl and localizedBaseUrl, which are lateinit.
     */
    fun init(context: Context) {
        this.context = context
        loadConfigFromResources(context)
        initRest()
    }

    /**
     * Drops every cached client and rebuilds both default APIs. Call it after changing
     * localizedBaseUrl or isCertificatePinningActive so that later requests see the change.
     */
    fun initRest() {
        okHttpClients.clear()
        localizedRestApi = getInstance(localizedBaseUrl)
        baseURLRestApi = getInstance(baseUrl)
    }

    private fun loadConfigFromResources(context: Context) {
        baseUrl = context.getString(R.string.apiUrl)
        defaultLocalizedBaseUrl = context.getString(R.string.datacenter_europe)
        geocoderUrl = context.getString(R.string.geocoderUrl)
        // The resource holds a bare host, wrapped here with the https scheme and a trailing slash.
        webSiteBaseUrl = "https://${context.getString(R.string.webSiteBaseUrl)}/"

        dataikuUrl = context.getString(R.string.parking_pressure_url)

        mapsApiKey = context.getString(R.string.key_maps_api)
        geocoderApiKey = context.getString(R.string.key_geocoding_api)
        directionsApiKey = context.getString(R.string.key_directions_api)

        // The stored value already carries the Basic prefix, because getLines passes it as
        // alternative authorization.
        dataikuCreds = "Basic ${context.getString(R.string.parking_pressure_auth)}"

        //Populate Data Center URL Map with url from resources
        if(Caller.DATA_CENTER_URL_MAP.isEmpty()) {
            Caller.DATA_CENTER_URL_MAP["europe"] = context.getString(R.string.datacenter_europe)
            Caller.DATA_CENTER_URL_MAP["america"] = context.getString(R.string.datacenter_america)
            Caller.DATA_CENTER_URL_MAP["hktd"] = context.getString(R.string.datacenter_hktd)
        }
        // Runs after the map is filled so that the default platform name can be found in it.
        initLocalizedBaseUrl(context.getString(R.string.defaultPlatform))
    }

    /**
     * Exact, case-sensitive lookup; a null or unknown platform falls back to localizedBaseUrl. For
     * example, europe finds its data center while Europe falls back.
     */
    private fun getBaseUrlForPlatform(baseURLPlatform: String?): String {
        return Caller.DATA_CENTER_URL_MAP[baseURLPlatform] ?: localizedBaseUrl
    }

    /**
     * Base URL of the order's area platform; an order without area or platform goes to
     * localizedBaseUrl.
     */
    private fun getPlatformForOrder(order: Order): String {
        return getBaseUrlForPlatform(order.area?.platform)
    }

    /**
     * Returns a base URL, not a platform name. A JSON confirmation uses its own platform; every
     * other confirmation, fine confirmations included, uses the europe data center.
     */
    private fun getPlatformForConfirmation(order: ConfirmationModel): String {
        val platform = when (order) {
            is OrderConfirmationJson -> order.platform
            is FineOrderConfirmation -> "europe"
            else -> "europe"
        }
        return getBaseUrlForPlatform(platform)
    }

    //============================== OkHttpClient creator ===================================================
    fun setLoggingInterceptor(clientBuilder: OkHttpClient.Builder) {
        // Logs full request and response bodies with the Authorization header value redacted;
        // callers pass their own builder to add it.
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY
        interceptor.redactHeader("Authorization")
        clientBuilder.addInterceptor(interceptor)
    }

    // ============================= WEB API ====================================
    /**
     * Login service to get customer information
     * @param basicAuthString Basic Auth string to use
     *
     * Warning : basicAuthString is in BASIC Format. The 'Basic ' prefix is added here.
     */
    fun login(basicAuthString: String): Call<CustomerModel> {
        // Uses its own client keyed by the X-MPP-New-Password alternative authorization, and sends
        // the caller's already encoded credentials after the Basic scheme word.
        return getInstance(baseUrl,
                alternativeAuthorization = "X-MPP-New-Password").login("Basic $basicAuthString")
    }

    /**
     * Login service to get customer information
     * @param facebookToken Token to login with Facebook credentials
     */
    fun facebookLogin(facebookToken: String): Call<CustomerModel> {
        // Both social logins use the shared baseURLRestApi client with basic auth; only the token
        // differs per call.
        return baseURLRestApi.facebookLogin(facebookToken)
    }

    /**
     * Login service to get customer information
     * @param googleToken Token to login with Google credentials
     */
    fun googleLogin(googleToken: String): Call<CustomerModel> {
        return baseURLRestApi.googleLogin(googleToken)
    }

    suspend fun getTrademark() : Response<Trademark?> {
        // Read from the API host, not from the platform data center.
        return baseURLRestApi.getTrademark()
    }

    suspend fun getPspReference(parkFacilityId: Int) : Response<String> {
        // The facility id is sent as text.
        return localizedRestApi.getPSPReference(parkFacilityId.toString())
    }

    /**
     * Check if customer is available
     * @param login Unique login to check
     */
    fun headCustomer(login: String): Call<Void> {
        // The body is Void, so the answer lies only in the status code.
        return baseURLRestApi.checkAvailableCustomer(login)
    }

    suspend fun headCustomerSuspend(login: String): Response<Void> {
        return baseURLRestApi.checkAvailableCustomerSuspend(login)
    }

    fun resetPassword(identifier: String, language: String? = null) : Call<ResetPasswordRespModel> {
        // The action name resetPassword travels with the identifier; language may be null.
        return baseURLRestApi.resetPassword(identifier, "resetPassword", language)
    }

    suspend fun updatePassword(userId: String, oldPassword: String?, newPassword: String) : Response<CustomerModel?> {
        // Builds a fresh instance on localizedBaseUrl rather than using localizedRestApi, so it
        // follows the current platform even without a new initRest. Both passwords are Base64
        // encoded without line breaks, so abc becomes YWJj; a null old password is sent as null.
        return getInstance(localizedBaseUrl).updatePassword(userId,
                    "updatePassword",
                    oldPassword?.let{String(Base64.encode(oldPassword.toByteArray(), Base64.NO_WRAP))},
                    String(Base64.encode(newPassword.toByteArray(), Base64.NO_WRAP)))
    }

    suspend fun updateFacebookCustomer(customer: CustomerModel, facebookToken: String?) : Response<CustomerModel>  {
        // street address is only kept for US addresses
        val address = customer.person.getAddress()
        val addressCountry = address.addressCountry
        // This mutates the caller's customer before its XML is read. A null country keeps the
        // street address.
        if(addressCountry != null && !ParkeonUtils.isUSCountryCode(addressCountry)) {
            address.streetAddress = null
        }

        // The social token fills the first token slot and the second stays null. The body is the
        // customer XML as text.
        return localizedRestApi.updateCustomer(facebookToken, null, customer.login, customer.xmlBody.toString())
    }

    suspend fun updateGoogleCustomer(customer: CustomerModel, googleToken: String? = null) : Response<CustomerModel>  {
        // Only the second token slot is filled, and the customer is sent without the
        // street-address trimming done for the other social path.
        return localizedRestApi.updateCustomer(null, googleToken, customer.login, customer.xmlBody.toString())
    }

    fun patchCustomerPushToken(customerId: String, newPushToken: String): Call<PatchedCustomerResponse>  {
        // JSON Patch array of two replace operations: the push token value, and its type fixed to
        // android.
        val requestBody = "[{\n" +
                "   \"op\": \"replace\",\n" +
                "   \"path\": \"/pushToken/value\",\n" +
                "   \"value\": \""+newPushToken+"\"\n" +
                "},{\n" +
                "   \"op\": \"replace\",\n" +
                "   \"path\": \"/pushToken/type\",\n" +
                "   \"value\": \"android\"\n" +
                "}]"
        // Goes through localizedRestApi, so it reaches the data center chosen at the last
        // initRest.
        return localizedRestApi.patchCustomer(customerId, requestBody)
    }

    suspend fun patchCustomerReminder(customerId: String, operation: PatchOperation, reminderPath: String, reminderValue: String): Response<PatchedCustomerResponse> {
        // Single patch operation whose op text is PatchOperation.toString().
        val requestBody = listOf(PatchReqModel(operation.toString(), reminderPath, reminderValue))
        return localizedRestApi.patchCustomerSuspend(customerId, requestBody)
    }

    /**
     * The patch list is derived from notificationData for this customer and sent under
     * customer.login.
     */
    suspend fun patchCustomerReminders(
        customer: CustomerModel,
        notificationData: AccountNotificationData
    ): Response<PatchedCustomerResponse> =
        localizedRestApi.patchCustomerSuspend(customer.login, notificationData.getPatchData(customer))

    suspend fun patchCustomerServiceCondition(customerId: String, value: String): Response<PatchedCustomerResponse> {
        val requestBody = listOf(PatchReqModel("add", "/conditionsAccepted/serviceCondition", value))
        return localizedRestApi.patchCustomerSuspend(customerId, requestBody)
    }

    suspend fun getCustomerAfterLogin(login: String) : Response<CustomerModel?> {
        return localizedRestApi.getCustomer(login = login)
    }

    suspend fun getAccountSetupSteps(customerId: String) : Response<CustomerModel> {
        return localizedRestApi.getAccountSetupSteps(customerId)
    }

    fun createGoogleCustomer(customer: CustomerModel, googleToken: String? = null) : Call<CustomerModel>  {
        // Fresh instance on localizedBaseUrl with basic auth; the token may be null.
        return getInstance(localizedBaseUrl).createGoogleCustomer(googleToken, customer.xmlBody.toString())
    }

    fun createFacebookCustomer(customer: CustomerModel, facebookToken: String? = null, password: String? = null) : Call<CustomerModel>  {
        // An optional password is Base64 encoded without wrapping; null stays null.
        return getInstance(localizedBaseUrl).createFacebookCustomer(
                facebookToken,
                customer.xmlBody.toString(),
                password?.let{String(Base64.encode(password.toByteArray(), Base64.NO_WRAP))}
        )
    }

    /**
     * Check if Facebook customer is available
     * @param facebookToken facebook token
     */
    suspend fun headFacebookCustomer(facebookToken: String): Response<Void> {
        // Availability check by social token on the API host; the answer lies in the status code.
        return baseURLRestApi.headFacebookCustomer(facebookToken)
    }

    /**
     * Check if Google customer is available
     * @param googleToken google token
     */
    fun headGoogleCustomer(googleToken: String): Call<Void> {
        return baseURLRestApi.headGoogleCustomer(googleToken)
    }

    suspend fun verifyEmail(token: String): Response<Void> {
        return localizedRestApi.verifyEmail(token)
    }

    open fun deleteAccount(customerId: String): Call<Void> {
        // Uses the localized client, so the account is deleted on the data center chosen at the
        // last initRest.
        return localizedRestApi.deleteAccount(customerId)
    }

    suspend fun resetNewPassword(token: String, newPassword: String): Response<Void> {
        // Only the new password is encoded, Base64 without line breaks; the token goes as given.
        return localizedRestApi.resetNewPassword(token, String(Base64.encode(newPassword.toByteArray(), Base64.NO_WRAP)))
    }

    suspend fun resetNewPasswordWithCode(identifier: String, code: String, newPassword: String): Response<Void> {
        // Identifier and code go as given; the new password is Base64 encoded.
        return localizedRestApi.resetNewPasswordWithCode(identifier, code,
                String(Base64.encode(newPassword.toByteArray(), Base64.NO_WRAP)))
    }

    /**
     * Get version of data center for the platform
     */
    suspend fun getVersion(): Response<Version?> {
        // Version of the API host behind baseURLRestApi.
        return baseURLRestApi.getVersion()
    }

    /**
     * Point-of-sale lookup on the API host; language may be null.
     */
    suspend fun getPos(parkFacilityId: String, pndNumber: String, language: String?): Response<Pos> =
            baseURLRestApi.getPos(parkFacilityId, pndNumber, language)

    fun getPos(url: String): Call<Pos> {
        // baseUrl is looked up as a platform key. Unless the map holds it, the instance is built
        // on localizedBaseUrl, and the full url is handed to getPosByUrl.
        return getInstance(getBaseUrlForPlatform(baseUrl)).getPosByUrl(url)
    }

    suspend fun getPosesByClass(
        parkCode: Int,
        className: String,
        language: String?
    ): Response<List<Pos>> = baseURLRestApi.getPosesByClass(parkCode, className, language)

    /**
     * Returns the parsed body instead of a Response, so an HTTP error status surfaces as an
     * exception thrown by Retrofit.
     */
    suspend fun getLatLonGroupsAndPoses(
        distance: Double,
        latitude: Double,
        longitude: Double,
        parkFacilityCode: Int?,
        language: String?
    ): PosesAndGroupsResult = baseURLRestApi.getPndGroupsAndPoses(distance, latitude, longitude, parkFacilityCode, language)

    /**
     * Create a vehicle for the customer
     * @param userId Customer ID
     * @param vehicle new vehicle to create
     */
    suspend fun createVehicle(userId: String, vehicle: NotIdentifiedVehicle): Response<IdentifiedVehicle?> {
        // Created on the platform data center; the answer body may be null.
        return localizedRestApi.createVehicle(userId, vehicle)
    }

    /**
     * Get tariff information
     * @param facilityId Facility ID
     * @param posId PND number to get information
     * @param userType User type selected
     */
    fun getTariffs(facilityId: String, posId: String, userType: String,
                   plate: String?="",startTime: String?): Call<TarifList> {

        // A null or blank start time selects the endpoint without start time. The plate defaults
        // to an empty string, not null.
        return if (!startTime.isNullOrBlank()) {
            baseURLRestApi.getTariffsStepsWithStartTime(
                    facilityId,
                    posId,
                    userType,
                    plate,
                    startTime)
        } else {
            baseURLRestApi.getTariffSteps(facilityId,
                    posId,
                    userType,
                    plate)
        }
    }

    /**
     * Get tariff information
     * @param parkFacilityId Facility ID
     * @param posNumber PND number to get information
     * @param extendData Additional information for extended order
     */
    fun getExtendedTariffs(parkFacilityId: String, posNumber: String, extendData: OrderExtendData): Call<TarifList> =
            baseURLRestApi.getTariffsExtended(
                    parkFacilityId,
                    posNumber,
                    extendData.userType,
                    extendData.vehiclePlate,
                    extendData.startTime,
                    extendData.duration,
                    extendData.parkingAmount,
                    extendData.orderId,
                    extendData.freeDuration ?: "PT0S")

    /**
     * Get tariff information as suspending call
     * @param facilityId Facility ID
     * @param posId PND number to get information
     * @param userType User type selected
     */
    suspend fun getTariffsSuspend(facilityId: String, posId: String, userType: String,
                                  plate: String? = "", startTime: String?): Response<TariffRemote> =
            baseURLRestApi.getTariffStepsSuspend(facilityId, posId, userType, plate, startTime?.takeIf { it.isNotBlank() })

    /**
     * Get tariff information for extending an order as suspending call
     * @param parkFacilityId Facility ID
     * @param posNumber PND number to get information
     * @param extendData Additional information for extended order
     */
    suspend fun getExtendedTariffsSuspend(parkFacilityId: String, posNumber: String, extendData: OrderExtendData): Response<TariffRemote> =
            baseURLRestApi.getTariffsExtendedSuspend(
                    parkFacilityId,
                    posNumber,
                    extendData.userType,
                    extendData.vehiclePlate,
                    extendData.startTime,
                    extendData.duration,
                    extendData.parkingAmount,
                    extendData.orderId,
                    extendData.freeDuration ?: "PT0S")

    /**
     * Get the parking options of a PND: user types with their tariffs and products
     * @param parkFacilityId Facility ID
     * @param pndNumber Identifier of the PND
     * @param vehicleCategory Category to search for
     * @param space Selected street where the platform is
     * @param noParkingRightsCheck if the server skips the parking rights check
     */
    suspend fun getParkingOptions(parkFacilityId: String, pndNumber: String, language: String, plate: String?,
                                  vehicleCategory: String?, startTime: String? = null, space: String? = null,
                                  noParkingRightsCheck: Boolean = false): Response<ParkingOptionsRemote> =
            baseURLRestApi.getParkingOptions(parkFacilityId, pndNumber, language, plate, vehicleCategory,
                    startTime, space, if (noParkingRightsCheck) "yes" else "no")

    /**
     * Delete a vehicle for the customer
     * @param customerId Customer ID
     * @param vehicleId ID of vehicle in customer
     */
    suspend fun deleteVehicleSuspend(customerId: String, vehicleId: Int) : Response<Unit> {
        // The vehicle id goes as a number and the answer carries no body.
        return localizedRestApi.deleteVehicleSuspend(customerId, vehicleId)
    }

    /**
     * Update an existing vehicle
     * @param customerId Customer ID
     * @param vehicle vehicle to update
     */
    suspend fun updateVehicle(customerId: String, vehicle: IdentifiedVehicle): Response<IdentifiedVehicle?> {
        // The vehicle id is taken from the vehicle itself, and the whole vehicle is the body.
        return localizedRestApi.updateVehicle(customerId, vehicle.id, vehicle)
    }

    /**
     * Get the vehicles of a customer
     * @param login Customer login
     * @param page page to get
     * @param count size of page
     * @param query text to search
     */
    suspend fun getVehicles(login: String, page: Int, count: Int = 10, query: String? = null): Response<List<IdentifiedVehicle>> {
        // RestApi takes the query before the paging values. count defaults to 10 per page.
        return localizedRestApi.getVehicles(login, query, page, count)
    }

    suspend fun putReorderedVehicleList(customerId: String, newOrder: List<Int>): Response<Unit> {
        // Sends the vehicle ids in their new display order.
        return localizedRestApi.putReorderedVehicleList(customerId, newOrder)
    }

    /**
     * Check if there is a duplicate vehicle already registered
     * @param userId Customer ID
     * @param plate registration number
     * @param countryPlate country code
     * @param category vehicle category
     */
    suspend fun checkDuplicateVehicle(
        userId: String,
        plate: String,
        countryPlate: String,
        category: String?
    ): Response<List<IdentifiedVehicle>> {
        // Category may be null; the answer lists matching vehicles, empty when none exist.
        return localizedRestApi.checkDuplicateVehicle(userId, plate, countryPlate, category)
    }

    /**
     * Get user type for a PND
     * @param parkFacilityId Facility ID
     * @param pndNumber Identifier of the PND
     * @param vehicleCategory Category to search for.
     * @param space Selected street where the platform is
     */
    fun getUserTypes(parkFacilityId: String, pndNumber: String, language: String, plate: String?,
                     vehicleCategory: String? = "car", space: String? = null): Call<UserTypes> {

        // A non-null space selects the endpoint that also filters by street. The vehicle category
        // defaults to car.
        return if (space != null) {
            baseURLRestApi.getUserTypesWithSpace(
                    parkFacilityId,
                    pndNumber,
                    language,
                    plate,
                    vehicleCategory,
                    space)
        } else {
            baseURLRestApi.getUserTypes(
                    parkFacilityId,
                    pndNumber,
                    language,
                    plate,
                    vehicleCategory)
        }
    }

    /**
     * Get available facility list
     */
    suspend fun getParkFacilities(isWithEventReservationActive: Boolean? = null) : Response<List<ParkFacility>?> = baseURLRestApi.searchParkFacilities(isWithEventReservationActive)

    /**
     * Get available facility list with FPS payment
     */
    suspend fun getParkFacilityWithFPSPayment() : Response<List<group.flowbird.mpp.model.pojo.searchFields.ParkFacility>?> = baseURLRestApi.getParkFacility(true)

    /**
     * Create an order
     * @param order order to create
     * @param force if order will be forced for payment
     */
    @Suppress("unused")
    @JvmOverloads
    fun orderCreate(order: Order, force: Boolean = false): Call<OrderConfirmationJson> {
        // Sent to the data center of the order's platform with action create. Force is yes or no,
        // and the order document is serialized to XML text.
        return getInstance(getPlatformForOrder(order)).orderCreate(
                "create",
                if (force) "yes" else "no",
                order.startTime,
                XhtmlUtils.documentToString(order.documentRef))
    }

    /**
     * Create an order on a platform
     * @param order order to create
     * @param isForce if order will be forced for payment
     * @param trademark trademark used in the park facility URL
     * @param parkCode park facility code
     * @param platform platform to create the order on
     */
    @Suppress("unused")
    suspend fun orderCreateForPlatform(order: Order, isForce: Boolean = false, trademark: String? = "whooshstore.com", parkCode: Long?, platform: String?):
            Response<OrderConfirmationJson>  {
        // This rewrites the order's park facility before serializing, for example trademark t and
        // code 12 give baseUrl followed by tm/t/parkFacility/v1/12/. A null code becomes the text
        // null.
        order.updateParkFacility("${baseUrl}tm/$trademark/parkFacility/v1/$parkCode/")
        // Start time is sent as null here, unlike orderCreate.
        return getInstance(getBaseUrlForPlatform(platform)).orderCreateForPlatform(
            "create",
            if (isForce) "yes" else "no",
            null,
            XhtmlUtils.documentToString(order.documentRef))
    }

    /**
     * Create a parking order
     * @param order order to create
     * @param force if order will be forced for payment
     * @param noParkingRightsCheck if the server skips the parking rights check
     */
    suspend fun orderCreateSuspend(order: Order, force: Boolean, noParkingRightsCheck: Boolean): Response<OrderConfirmationJson> {
        // Parking variant: besides force and start time it passes noParkingRightsCheck as yes or
        // no.
        return getInstance(getPlatformForOrder(order)).orderCreateParking(
                "create",
                if (force) "yes" else "no",
                order.startTime,
                if (noParkingRightsCheck) "yes" else "no",
                XhtmlUtils.documentToString(order.documentRef))
    }

    /**
     * Create an order on a platform
     * @param order order to create
     * @param orderConfirmationShortId parent orderId in case of autorenew is enabled
     * @param force if order will be forced for payment
     */
    suspend fun orderCreateSuspend(order: Order, orderConfirmationShortId: String?,
                                   force: Boolean = false): Response<OrderConfirmationJson> {

        // The parent short id comes first, then force, then the action; autorenewal orders use it
        // to link to their parent.
        return getInstance(getPlatformForOrder(order)).orderCreateSuspend(orderConfirmationShortId,
                if (force) "yes" else "no",
                "create",
                XhtmlUtils.documentToString(order.documentRef))
    }


    suspend fun orderCreateCoroutine(userId: String, bookmarkId: Int, force: Boolean) : Response<OrderConfirmationJson?> {
        // Creates an order from a bookmark. The bookmark id is sent as text and force as yes or
        // no.
        return localizedRestApi.orderCreateCoroutine(userId, bookmarkId.toString(), if (force) "yes" else "no")
    }

    suspend fun orderCreateBookmark(userId: String, bookmarkId: Int, vehicle: OrderVehicleObj) : Response<OrderConfirmationJson?> {
        // The vehicle object sent with the bookmark id replaces nothing on the bookmark itself.
        return localizedRestApi.orderCreateBookmark(userId, bookmarkId.toString(), vehicle)
    }

    /**
     * Extend an existing order
     * @param order order to extend
     * @param originalOrderId ID of the order to extend
     */
    fun callOrderExtendWS(order: OrderModel, originalOrderId: String): Call<OrderConfirmationJson> {
        val extendOrderXml = XhtmlUtils.documentToString(order.documentRef)
        // The serialized order is posted with action extend on the original order through the
        // localized client, not the order's platform.
        return localizedRestApi.postOrderExtend(originalOrderId, "extend", extendOrderXml)
    }

    suspend fun callOrderExtendWSSuspend(order: OrderModel, originalOrderId: String): Response<OrderConfirmationJson> {
        val extendOrderXml = XhtmlUtils.documentToString(order.documentRef)
        return localizedRestApi.postOrderExtendSuspend(originalOrderId, "extend", extendOrderXml)
    }

    /**
     * Stop an ongoing order
     * @param orderId ID of the order to stop
     * @param order stop order document
     */
    fun stopOrder(orderId: String, order: OrderStop): Call<OrderConfirmationJson> {
        val orderStopXmlSection = XhtmlUtils.documentToString(order.documentRef)
        // The stop document is serialized to XML. Unlike initStopOrder this uses localizedRestApi
        // rather than the order's platform.
        return localizedRestApi.stopOrder(orderId, orderStopXmlSection)
    }

    suspend fun initStopOrder(orderId: String, platform: String?): Response<OrderConfirmationJson> {
        // Only the order id is sent, to the platform's data center.
        return getInstance(getBaseUrlForPlatform(platform)).initStopOrder(orderId)
    }

    /**
     * Fine order details
     * @param orderId ID of the order to retrieve
     */
    fun getFineOrderDetails(orderId: String): Call<FineOrderDetails> {
        return localizedRestApi.getFineOrderDetails(orderId)
    }

    /**
     * Get A PDF for the fine
     * @param token Authorization header token
     * @param fineId Fine identifier
     */
    suspend fun getFinePDF(token: String, fineId: String): Response<ResponseBody> {
        // Website base without basic auth; the caller's token is passed explicitly instead.
        return getInstance(webSiteBaseUrl, needBasicAuth = false).getFinePDF(token, fineId)
    }

    fun getUnionPaytUrl(): String {
        // Built from baseUrl, not localizedBaseUrl, and ends with a slash.
        return "${baseUrl}tm/whooshstore.com/unionpay/"
    }

    /**
     * Create Parkbee order
     * @param order prepared Parkbee Order form Order Provider
     */
    suspend fun createParkbeeOrder(order: ParkbeeOrderCreate, platform: String?, isForce: Boolean): Response<OrderConfirmationJson> {
        // The order object is the body itself; force is sent as yes or no.
        return getInstance(getBaseUrlForPlatform(platform))
                .createParkbeeOrder(order, if (isForce) "yes" else "no")
    }

    /**
     * Create an EV charging order
     * @param order order whose platform receives the request
     * @param evOrderData charging point, outlet, vehicle and duration of the order
     */
    suspend fun evOrderCreate(order: Order, isForce: Boolean, evOrderData: EvOrderDataRequest): Response<OrderConfirmationJson> {
        // Only the order's platform is read from order; the request body is evOrderData.
        return getInstance(getPlatformForOrder(order))
                .evOrderCreate(evOrderData, if (isForce) "yes" else "no")
    }

    suspend fun getArriveData(orderId: String): ArriveDataClass {
        // The body is returned directly, so an error status throws.
        return localizedRestApi.getArriveData(orderId)
    }

    /**
     * Register or modify a note linked to an order
     * @param orderId ID of the order to note
     * @param note Note text
     */
    fun createOrUpdateNote(orderId: String, note: Note): Call<Note> {
        // The note is the body; the same call serves both creation and update.
        return localizedRestApi.createOrUpdateNote(orderId, note)
    }

    /**
     * Delete a note linked to an order
     * @param orderId ID of the order to delete note
     */
    fun deleteNote(orderId: String): Call<Void> {
        return localizedRestApi.deleteNote(orderId)
    }

    /**
     * Get the note linked to an order
     * @param orderId ID of the order to get
     */
    fun getNote(orderId: String): Call<Note> {
        return localizedRestApi.getNote(orderId)
    }

    suspend fun putNoteCategory(orderId: String, note: Note): Note {
        // The body is returned directly, so an error status throws instead of returning null.
        return localizedRestApi.putNoteCategory(orderId, note)
    }

    /**
     * Get Invoice list
     */
    suspend fun getInvoiceList(): Response<List<InvoiceModel>> {
        return localizedRestApi.getInvoiceList()
    }

    /**
     * Get GPass information
     * @param orderId Order identifier
     */
    fun getGPassData(orderId: String) : Call<GPassData> {
        return localizedRestApi.getGPassData(orderId)
    }

    /**
     * pspIds is sent as a single string.
     */
    suspend fun getPspDetails(pspIds: String): Response<List<DefaultPaymentMethod>?> =
            localizedRestApi.getPspDetails(pspIds)

    /**
     * Get A PDF for the invoice
     * @param invoiceID invoice id
     */
    suspend fun getInvoicePDF(invoiceID: String): Response<ResponseBody> {
        // The raw body holds the PDF bytes for the caller to stream.
        return localizedRestApi.getInvoicePDF(invoiceID)
    }

    /**
     * Get order from orderId
     * @param orderId id
     */
    suspend fun getOrderById(orderId: String): Response<OrderConfirmationJson?> {
        return localizedRestApi.getOrderById(orderId)
    }

    suspend fun getOrderDetails(orderId: String): Response<OrderDetails> {
        return localizedRestApi.getOrderDetails(orderId)
    }

    /**
     * Get the product catalog for a PND
     * @param parkFacilityId Facility ID
     * @param pndNumber PND number
     */
    fun getCatalog(parkFacilityId: String?, pndNumber: String?, userType: UserType, language: String?, startTime: String?, plate: String? = null): Call<ProductList>? {
        // Returns null, sending nothing, when the facility or PND is missing.
        if (parkFacilityId == null || pndNumber == null) {
            return null
        }
        // A blank start time selects the endpoint without it. The language defaults to en, and the
        // channel is fixed to android.
        return if (!startTime.isNullOrBlank()) {
            baseURLRestApi.callCatalogWithStartTime(parkFacilityId, pndNumber, plate, userType.id, language
                    ?: Locale.ENGLISH.language, "android", startTime)
        } else {
            baseURLRestApi.callCatalog(parkFacilityId, pndNumber, plate, userType.id, language
                    ?: Locale.ENGLISH.language, "android")
        }
    }

    /**
     * Suspending twin of getCatalog without the null guard, since facility and pnd are non-null
     * here.
     */
    suspend fun getCatalogSuspend(facility: String, pnd: String, userType: UserType, language: String?, startTime: String?, plate: String? = null): Response<ProductList?> {
        return if (!startTime.isNullOrBlank()) {
            baseURLRestApi.callCatalogWithStartTimeSuspend(facility, pnd, plate, userType.id, language
                    ?: Locale.ENGLISH.language, "android", startTime)
        } else {
            baseURLRestApi.callCatalogSuspend(facility, pnd, plate, userType.id, language
                    ?: Locale.ENGLISH.language, "android")
        }
    }

    /**
     * Get parking session list
     * @param startIndex start position
     * @param count size
     */
    fun getParkingSessions(startIndex: Int, count: Int?, alternativeAuthorization: String? = null,
                           sort: ParkingSessionSort? = ParkingSessionSort.ASCENDANT,
                           reminderType: ParkingSessionReminderType? = null,
                           mode: ParkingSessionMode? = null): Call<ParkingSessions> {
        // The fixed true and yes lead the arguments. The default sort sends asc, UNDETERMINED mode
        // sends a null mode, and a null reminder type sends null.
        return getInstance(
                localizedBaseUrl,
                alternativeAuthorization = alternativeAuthorization)
            .getParkingSessions(
                true,"yes", startIndex, count, sort.toString(),
                    reminderType?.toString(),
                    mode?.modeId
            )
    }

    suspend fun getParkingSessionsSuspend(startIndex: Int, count: Int?, alternativeAuthorization: String? = null,
                                          sort: ParkingSessionSort? = ParkingSessionSort.ASCENDANT,
                                          reminderType: ParkingSessionReminderType? = null,
                                          mode: ParkingSessionMode? = null): Response<ParkingSessions>  {
        // Suspending twin of getParkingSessions with the same argument mapping and the same
        // per-authorization client cache.
        return getInstance(localizedBaseUrl,
                alternativeAuthorization = alternativeAuthorization).getParkingSessionsSuspend(true,"yes", startIndex, count,
                sort.toString(), reminderType?.toString(), mode?.modeId)
    }

    fun cancelConnectionOngoingSession(orderId: String): Call<Void> {
        // Acts on the localized data center only.
        return localizedRestApi.cancelConnectionOngoingSession(orderId)
    }

    /**
     * Create a bookmark from a PND
     * @param customerId Customer ID
     * @param request request
     *
     */
    fun putBookmark(customerId: String, request: CreateBookmarkRequest): Observable<Bookmark> {
        // The Rx adapter factory is what lets this call return an Observable.
        val rsApi = getInstance(localizedBaseUrl, RxJava2CallAdapterFactory.create())
        return rsApi.putBookmark(customerId, request)
    }

    suspend fun putBookmarkSuspend(customerId: String, request: CreateBookmarkRequest): Response<Bookmark> {
        // Also passes the Rx factory; the suspend method is handled by Retrofit regardless of it.
        val rsApi = getInstance(localizedBaseUrl, RxJava2CallAdapterFactory.create())
        return rsApi.putBookmarkSuspend(customerId, request)
    }

    /**
     * Get all bookmarks for a customer
     * @param customerId Customer ID
     *
     */
    suspend fun getBookmarks(customerId: String): List<Bookmark>? {
        // The list is returned directly, so an error status throws.
        return localizedRestApi.getBookmarks(customerId)
    }

    /**
     * Delete a bookmark from a Customer
     * @param customerId Customer ID
     * @param bookmarkId Bookmark ID
     *
     */
    suspend fun deleteBookmark(customerId: String, bookmarkId: Int): Response<Unit> {
        // The bookmark id is sent as text; the answer has no body.
        return localizedRestApi.deleteBookmark(customerId, bookmarkId.toString())
    }

    /**
     * Update a bookmark
     * @param customerId Customer ID
     * @param bookmark Bookmark body
     *
     */
    suspend fun updateBookmark(customerId: String, bookmark: Bookmark): Response<Bookmark?> {
        // The id comes from the bookmark and the body from its patchBody.
        return localizedRestApi.updateBookmark(customerId, bookmark.id.toString(), bookmark.patchBody)
    }

    /**
     * Init an extension of a reservation
     * @param orderExtendDoc extension order document
     */
    fun initExtendReservation(orderId: String, orderExtendDoc: String, platform: String?): Call<OrderConfirmationJson>  {
        // The extension document is sent as given, to the data center of the named platform.
        return getInstance(getBaseUrlForPlatform(platform)).initExtendReservation(
            orderId,
            orderExtendDoc)
    }

    /**
     * Init a cancellation of a reservation
     * @param orderCancelDoc cancellation order document
     */
    @Suppress("unused")
    suspend fun initCancelReservation(orderId: String, orderCancelDoc: String, platform: String?): OrderConfirmationJson? {
        // The body is returned directly, so an error status throws.
        return getInstance(getBaseUrlForPlatform(platform)).initCancelReservation(
            orderId,
            orderCancelDoc)
    }

    /**
     * Get country information
     * @param country country code
     */
    suspend fun getCountry(country: String): Response<Country?> {
        // Turns the Android resource form into a plain country code, so zh-rHK becomes HK; every
        // other code is sent unchanged.
        return getInstance(webSiteBaseUrl).getCountry(country.replace("zh-rHK","HK"))
    }

    /**
     * Register Verification Code to a customer
     * @param identifier login, email or mobile phone
     * @param language identifier of the language
     */
    fun getVerificationCode(identifier: String, language: String?) : Call<Void> {
        // Two-argument overload: an identifier and an optional language.
        return localizedRestApi.getVerificationCode(identifier, language)
    }

    /**
     * Check Verification Code for a customer
     * @param identifier login, email or mobile phone
     * @param code verification code received after getVerificationCode
     */
    fun checkVerificationCode(identifier: String, code: String): Call<Void> {
        return localizedRestApi.checkVerificationCode(identifier, code)
    }


    /**
     * Register Add vehicle Verification Code to a customer
     * @param userId customer id to set verification
     * @param type type of verification code
     * @param identifier identifier of the registration number
     */
    fun getVerificationCode(userId: String, type: String, identifier: String) : Call<Void> {
        // Three-string overload whose arguments are the customer id, the code type, then the
        // identifier.
        return localizedRestApi.getVerificationCode(userId, type, identifier)
    }


    /**
     * Set a verification code for a customer
     * @param userId customer id to set verification
     * @param code verification code received after getVerificationCode
     * @param identifier identifier
     */
    fun verifyCode(userId: String, code: String, identifier: String): Call<Void> {
        // Checks a code against the customer and identifier on the localized data center.
        return localizedRestApi.verifyCode(userId, code, identifier)
    }


    suspend fun deletePaymentAccount(uid: String, isForce: Boolean? = false): Response<Void> {
        // isForce defaults to false and may be null, which is passed as is.
        return baseURLRestApi.deletePaymentAccount(uid, isForce)
    }

    /**
     * Builds the positional OrderConfirmRequest for card confirmations. The order of the 27 slots
     * matters: card fields, force, alerts, reminder, auto renewal, billing account, the SimplePay
     * URL, then the decline, accept and exception URLs and ten browser fields. The last two slots
     * stay null here; orderConfirmBillingAccount uses them for alert proposals and a recurrent
     * reminder.
     */
    private fun getOrderConfirmRequest(paymentMethodModel: PaymentMethodModel,
                                       orderConfirmation: ConfirmationModel,
                                       force: Boolean = false,
                                       simplePayUrl: String? = null,
                                       alerts: AlertRequest? = null,
                                       secureV2Params: SecureV2Params,
                                       threeDSecureAcceptUrl: String? = null,
                                       threeDSecureDeclineUrl: String? = null,
                                       threeDSecureExceptionUrl: String? = null): OrderConfirmRequest {
        // Only JSON confirmations carry renewal and payment data; for any other type the derived
        // values below are null.
        val orderConfirmationJson = orderConfirmation as? OrderConfirmationJson
        val forceParam = if (force) "yes" else "no"
        // the reminder delay is only sent when the last ticket carries alerts
        val reminderDelay = (orderConfirmation as? OrderConfirmationJson)?.let {
            // With alerts [] or null the reminder is dropped; with at least one alert the order's
            // reminderDelay is sent.
            if (it.lastParkingTicketResponse?.alerts.isNullOrEmpty()) null else it.reminderDelay
        }
        // Renewable with auto renewal gives yes. Renewable without it, or a non-JSON confirmation,
        // gives null.
        val autoRenewal = if (orderConfirmationJson?.isRenewable == true && orderConfirmationJson.isAutoRenewal) "yes" else null
        // Billing account of the first listed payment method, or null when the list is empty or
        // absent.
        val billingAccountId = orderConfirmationJson?.paymentMethods?.firstOrNull()?.billingAccountId

        return OrderConfirmRequest(
                paymentMethodModel.uid,
                paymentMethodModel.data.maskedPANNumber,
                paymentMethodModel.data.cardType,
                paymentMethodModel.data.token,
                paymentMethodModel.data.pspId,
                forceParam,
                alerts,
                reminderDelay,
                null,
                autoRenewal,
                billingAccountId,
                simplePayUrl,
                threeDSecureDeclineUrl,
                threeDSecureAcceptUrl,
                threeDSecureExceptionUrl,
                secureV2Params.browserAcceptHeader,
                secureV2Params.browserColorDepth.id,
                secureV2Params.browserJavaEnabled,
                secureV2Params.browserJavascriptEnabled,
                secureV2Params.browserLanguage,
                secureV2Params.browserScreenHeight,
                secureV2Params.browserScreenWidth,
                secureV2Params.browserTimeZoneOffset,
                secureV2Params.browserUserAgent,
                secureV2Params.browserAuthenticationWindow.id,
                null,
                null
        )
    }

    suspend fun confirmOrder(orderId: String, doorId: String, platform: String?, billingAccountId: String? = null,
                             isForce: Boolean): Response<OrderConfirmationJson> {
        // Door and billing account travel with the order id to the platform's data center.
        return getInstance(getBaseUrlForPlatform(platform)).confirmOrder(orderId, billingAccountId, doorId,
                if (isForce) "yes" else "no")
    }

    suspend fun orderConfirmBillingAccount(orderConfirmation: ConfirmationModel,
                                           alertProposals: AlertRequest? = null, force: Boolean = false,
                                           isReminderRecurrent: Boolean = false): Response<OrderConfirmationJson> {

        // Sent to the platform data center of the confirmation, and europe for non-JSON
        // confirmations.
        val api = getInstance(getPlatformForConfirmation(orderConfirmation))
        val orderConfirmationJson = orderConfirmation as? OrderConfirmationJson
        val forceParam = if (force) "yes" else "no"
        // An empty reminder becomes null, so no reminder is sent in either slot.
        val reminderDelay = orderConfirmationJson?.reminderDelay?.takeIf { it.length > 0 }
        val autoRenewal = if (orderConfirmationJson?.isRenewable == true && orderConfirmationJson.isAutoRenewal) "yes" else null
        val billingAccountId = orderConfirmationJson?.paymentMethods?.firstOrNull()?.billingAccountId

        // Card and 3D Secure slots stay null because the billing account pays. A reminder R with
        // isReminderRecurrent false goes in the eighth slot; with true it moves to the last slot
        // and the eighth stays null.
        return api.orderConfirm(
                orderConfirmation.orderId,
                OrderConfirmRequest(
                        null, null, null, null, null,
                        forceParam,
                        null,
                        if (!isReminderRecurrent) reminderDelay else null,
                        null,
                        autoRenewal,
                        billingAccountId,
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        alertProposals,
                        if (isReminderRecurrent) reminderDelay else null
                )
        )
    }

    suspend fun orderConfirmSimplePay(paymentMethodModel: PaymentMethodModel,
                                      orderConfirmation: ConfirmationModel,
                                      alert: AlertRequest? = null,
                                      force: Boolean = false,
                                      secureV2Params: SecureV2Params): Response<OrderConfirmationJson> {
        // The order id fills the single slot of the SimplePay redirect URL.
        val simplePayUrl = String.format("http://payment.example/payment/cc3dsecure/redirect/%s/europe", orderConfirmation.orderId)
        // Goes through getOrderConfirmRequest, so reminder and renewal follow its rules and the 3D
        // Secure URLs stay null.
        return getInstance(getPlatformForConfirmation(orderConfirmation))
            .orderConfirm(
                    orderConfirmation.orderId,
                    getOrderConfirmRequest(
                            paymentMethodModel = paymentMethodModel,
                            orderConfirmation = orderConfirmation,
                            force = force,
                            simplePayUrl = simplePayUrl,
                            alerts = alert,
                            secureV2Params = secureV2Params
                    )
            )
    }


    suspend fun orderConfirmation3DSecureCall(paymentMethodModel: PaymentMethodModel?,
                                              orderConfirmation: ConfirmationModel,
                                              alerts: AlertRequest?,
                                              reminderDelay: String? = null,
                                              force: Boolean = false,
                                              secureV2Params: SecureV2Params): Response<Any> {

        // The same order id fills the accept, decline and exception redirect URLs below.
        val orderId = orderConfirmation.orderId
        val threeDSecureAcceptUrl = String.format("http://payment.example/payment/cc3dsecure/accept/%s/europe", orderId)
        val threeDSecureDeclineUrl = String.format("http://payment.example/payment/cc3dsecure/decline/%s/europe", orderId)
        val threeDSecureExceptionUrl = String.format("http://payment.example/payment/cc3dsecure/exception/%s/europe", orderId)

        // the reminder delay of the order is only used when the last ticket carries alerts
        val reminder = reminderDelay ?: (orderConfirmation as? OrderConfirmationJson)?.let {
            // An explicit reminderDelay argument takes precedence and is used even when no alerts
            // exist.
            if (it.lastParkingTicketResponse?.alerts.isNullOrEmpty()) null else it.reminderDelay
        }
        // Non-JSON confirmations give null.
        val autoRenewal = (orderConfirmation as? OrderConfirmationJson)?.let {
            if (it.isRenewable && it.isAutoRenewal) "yes" else null
        }

        val api = getInstance(getPlatformForConfirmation(orderConfirmation))
        // card details are only sent for a payment method without uid
        val isUidSet = paymentMethodModel?.uid != null

        // A stored method is identified by its uid alone. When uid is null the masked number, card
        // type and token are sent instead, while the PSP id is sent in both cases. The billing
        // account slot and the SimplePay slot stay null.
        return api.threeDSecureOrderConfirm(
                orderId,
                OrderConfirmRequest(
                        paymentMethodModel?.uid,
                        if (!isUidSet) paymentMethodModel?.data?.maskedPANNumber else null,
                        if (!isUidSet) paymentMethodModel?.data?.cardType else null,
                        if (!isUidSet) paymentMethodModel?.data?.token else null,
                        paymentMethodModel?.data?.pspId,
                        if (force) "yes" else "no",
                        alerts,
                        reminder,
                        null,
                        autoRenewal,
                        null,
                        null,
                        threeDSecureDeclineUrl,
                        threeDSecureAcceptUrl,
                        threeDSecureExceptionUrl,
                        secureV2Params.browserAcceptHeader,
                        secureV2Params.browserColorDepth.id,
                        secureV2Params.browserJavaEnabled,
                        secureV2Params.browserJavascriptEnabled,
                        secureV2Params.browserLanguage,
                        secureV2Params.browserScreenHeight,
                        secureV2Params.browserScreenWidth,
                        secureV2Params.browserTimeZoneOffset,
                        secureV2Params.browserUserAgent,
                        secureV2Params.browserAuthenticationWindow.id,
                        null,
                        null
                )
        )
    }

    private suspend fun confirmReservationOrder(orderConfirmation: ConfirmationModel,
                                                paymentMethodModel: PaymentMethodModel,
                                                secureV2Params: SecureV2Params) : Response<OrderConfirmationJson> {

        // Uses orderConfirmation.platform directly rather than the europe default of
        // getPlatformForConfirmation. Force is always no and no alerts are sent.
        return getInstance(getBaseUrlForPlatform(orderConfirmation.platform)).confirmOrderForReservation(
                orderConfirmation.orderId,
                getOrderConfirmRequest(
                        paymentMethodModel = paymentMethodModel,
                        orderConfirmation = orderConfirmation,
                        force = false,
                        secureV2Params = secureV2Params
                )
        )
    }

    /**
     * Identical to confirmExtendReservation; the two differ only in the order passed by the
     * caller.
     */
    suspend fun confirmCancelReservation(
            orderConfirmation: ConfirmationModel,
            paymentMethodModel: PaymentMethodModel,
            secureV2Params: SecureV2Params
    ): Response<OrderConfirmationJson> = confirmReservationOrder(orderConfirmation, paymentMethodModel, secureV2Params)

    suspend fun confirmExtendReservation(
            orderConfirmation: ConfirmationModel,
            paymentMethodModel: PaymentMethodModel,
            secureV2Params: SecureV2Params
    ): Response<OrderConfirmationJson> = confirmReservationOrder(orderConfirmation, paymentMethodModel, secureV2Params)

    suspend fun confirmOrderCart(orderId: String, billingAccountId: String): Response<ProductOrderCartConfirmation> {

        // The billing account pays the cart; no card data is sent.
        return localizedRestApi.confirmOrderCart(orderId, billingAccountId)
    }

    /**
     * Open a door for an order
     * @param orderId order id
     * @param doorId Door id
     */
    @Suppress("unused")
    suspend fun openDoor(orderId: String, doorId: String, platform : String?): Response<Unit> {
        // Returns no body, so the status code alone tells whether the door opened.
        return getInstance(getBaseUrlForPlatform(platform)).openDoor(orderId,doorId)
    }

    suspend fun getCartList(customerId: String): Response<List<Cart>?> {
        // Body may be null when the customer has no carts.
        return localizedRestApi.getCartList(customerId)
    }

    suspend fun updateCartArticles(customerId: String, cardId: String, order: ProductOrderModel, action: String): Response<Cart?> {
        // The action string tells the server how to apply the articles in order to the cart.
        return localizedRestApi.updateCartArticles(customerId, cardId, order, action)
    }

    suspend fun createEmptyCart(customerId: String): Response<Cart?> {
        // Creates a cart with no articles for the customer.
        return localizedRestApi.createEmptyCart(customerId)
    }

    /**
     * Lowers the customer's ongoing parking sessions limit by quantity; the answer holds the new limit.
     */
    suspend fun decreaseParkingEligibility(customerId: String, quantity: Int): Response<EligibilityLimitResp?> {
        // The action name decreaseParkingEligibility is sent with the quantity.
        return localizedRestApi.decreaseParkingEligibility(customerId, quantity, "decreaseParkingEligibility")
    }

    suspend fun createOrderCart(cart: String, deliveryAddress: AddressModel?, storeDeliveryAddress: Boolean?): Response<ProductOrderCartConfirmation?> {

        // The cart id is placed inside a customer URL on localizedBaseUrl ending in a slash. The
        // catalog and channel are fixed, and the delivery address may be null.
        val body = OrderCartCreateBody("billingCatalog", "android", "${localizedBaseUrl}tm/whooshstore.com/customer/v2/$cart/",
                deliveryAddress, storeDeliveryAddress)

        return localizedRestApi.createOrderCart(body, "create")
    }

    /**
     * Typed Any, so callers decide how to read the body.
     */
    suspend fun getBillingAccount(customerId: String): Response<Any> = localizedRestApi.getBillingAccount(customerId)

    suspend fun patchBillingAccount(patchOperation: PatchOperation, billingAccount: BillingAccount, label1: String?, value1: String?, label2: String?, value2: String?): Response<BillingAccount?> {
        // Only the attributes list of the patch object is sent, under the account id as text.
        return localizedRestApi.patchBillingAccount(billingAccount.id.toString(), BillingPatchObj(patchOperation, label1, value1, label2, value2).attributes)
    }

    /**
     * Chooses REPLACE when the account already has a given or family name, otherwise ADD. For
     * example, an account with only a family name gets REPLACE for both fields.
     */
    suspend fun patchBillingAccount(billingAccount: BillingAccount, firstName: String, lastName: String): Response<BillingAccount?> = localizedRestApi.patchBillingAccount(billingAccount.id.toString(),
                    BillingPatchObj(if (!billingAccount.data?.givenName.isNullOrEmpty() || !billingAccount.data?.familyName.isNullOrEmpty())
                        PatchOperation.REPLACE
                    else
                        PatchOperation.ADD, firstName, lastName).attributes)

    /**
     * REPLACE when an email already exists, ADD when it is null or empty.
     */
    suspend fun patchBillingAccount(billingAccount: BillingAccount, email: String): Response<BillingAccount?> = localizedRestApi.patchBillingAccount(billingAccount.id.toString(),
            BillingPatchObj(if (!billingAccount.data?.email.isNullOrEmpty())
                PatchOperation.REPLACE
            else
                PatchOperation.ADD, email).attributes)

    /**
     * The url is both the Retrofit base and the request target, and the bearer token becomes an
     * alternative authorization. Each new token therefore adds a cached client.
     */
    suspend fun getPayExCardData(url: String, accessToken: String): Response<PayExPaidRespModel> =
            getInstance(url, alternativeAuthorization = "Bearer $accessToken").getPayExCardData(url)

    /**
     * Same client scheme as getPayExCardData; the body may be null.
     */
    suspend fun postPayExPaymentVerificationParams(url: String, accessToken: String, body: PayExPaymentReqModel?): Response<PayExPaymentVerifyRespModel> =
        getInstance(url, alternativeAuthorization = "Bearer $accessToken").postInitCardFormParams(url, body)

    /**
     * Here url only serves as the base; the payment id selects the state to read.
     */
    suspend fun getPayExVerificationState(url: String, accessToken: String, paymentId: String): Response<PayExPaymentVerifyRespModel> =
        getInstance(url, alternativeAuthorization = "Bearer $accessToken").getPayExVerificationState(paymentId)

    suspend fun requestSimplePayTransaction(simplePayUrl: String, params: Map<String, String>): Response<SimplePayTransaction> {
        val simplePayRequestBodyModelMutable = params.toMutableMap()
        // Removing accessToken keeps it out of the request body and moves it into the bearer
        // header.
        val accessToken = simplePayRequestBodyModelMutable.remove("accessToken")
        // A slash is appended because Retrofit requires the base URL to end with one; the full URL
        // is still passed as the target.
        return getInstance("$simplePayUrl/", alternativeAuthorization = "Bearer $accessToken").requestSimplePayTransaction(simplePayUrl, simplePayRequestBodyModelMutable)
    }

    suspend fun requestSimplePayTransactionStatus(oppUrl: String, checkoutId: String, params: Map<String, String>): Response<SimplePayTransaction> {
        // Reads accessToken and entityId from params without changing the map. A missing entityId
        // is passed as null.
        return getInstance("$oppUrl/", alternativeAuthorization = "Bearer ${params["accessToken"]}")
            .requestSimplePayTransactionStatus(checkoutId, params["entityId"])
    }

    suspend fun createPaymentAccount(paymentMethodModel: PaymentMethodModel): Response<PaymentMethodModel> {
        // Created on the localized data center.
        return localizedRestApi.createPaymentAccount(paymentMethodModel)
    }

    suspend fun updatePaymentAccount(fullCustomerId: String, paymentMethod: PaymentMethodModel, isNewToken: Boolean? = false,
                                     action: PaymentTokenAction, force: Boolean? = null): Response<UpdateTokenRespModel> {
        val updateTokenReqModel = UpdateTokenReqModel(fullCustomerId, paymentMethod, isNewToken)
        // Goes to the API host; the action selects the token operation, and force may be null.
        return baseURLRestApi.updateToken(action, force, updateTokenReqModel)
    }

    suspend fun performIBAN(paymentMethodModel: PaymentMethodModel): Response<IBanRedirect> {
        // Answer carries the redirect for the IBAN mandate.
        return baseURLRestApi.performIBAN(paymentMethodModel)
    }

    suspend fun getLegalEntity(legalEntityId: String): Response<LegalEntity> {
        // Read from the localized data center.
        return localizedRestApi.getLegalEntity(legalEntityId)
    }

    suspend fun confirmThirdPartyPayment(orderConfirmation: OrderConfirmationJson,
                                         psp: String, appEnv: String?, force: Boolean,
                                         frontUrl: String? = null, backUrl: String? = null): Response<ResponseBody> {
            // Force is sent as yes or as null, never as no. Empty front and back URLs become null.
            // Auto renewal follows the renewable rule and the reminder delay is passed unchanged.
            return getInstance(getPlatformForConfirmation(orderConfirmation)).confirmThirdPartyPayment(
                orderConfirmation.orderId,
                if (force) "yes" else null,
                psp,
                appEnv,
                if (frontUrl.isNullOrEmpty()) null else frontUrl,
                if (backUrl.isNullOrEmpty()) null else backUrl,
                if (orderConfirmation.isRenewable && orderConfirmation.isAutoRenewal) "yes" else null,
                orderConfirmation.reminderDelay
            )
    }

    /**
     * Call variant of confirmThirdPartyPayment with the same arguments, including the reminder
     * delay.
     */
    fun confirmThirdPartyPaymentOrder(orderConfirmation: OrderConfirmationJson,
                                         psp: String, appEnv: String?, force: Boolean,
                                         frontUrl: String? = null, backUrl: String? = null): Call<ResponseBody> = getInstance(getPlatformForConfirmation(orderConfirmation)).confirmThirdPartyPaymentOrder(
            orderConfirmation.orderId,
            if (force) "yes" else null,
            psp,
            appEnv,
            if (frontUrl.isNullOrEmpty()) null else frontUrl,
            if (backUrl.isNullOrEmpty()) null else backUrl,
            if (orderConfirmation.isRenewable && orderConfirmation.isAutoRenewal) "yes" else null,
            orderConfirmation.reminderDelay)

    suspend fun confirmThirdPartyPaymentOrderSuspend(orderConfirmation: OrderConfirmationJson,
                                      psp: String, appEnv: String?, force: Boolean,
                                      frontUrl: String? = null, backUrl: String? = null) : Response<SwishPaymentResponse> {
        // This variant sends no reminder delay and reads the answer as SwishPaymentResponse.
        return getInstance(getPlatformForConfirmation(orderConfirmation)).confirmThirdPartyPaymentOrderSuspend(
                orderConfirmation.orderId,
                if (force) "yes" else null,
                psp,
                appEnv,
                if (frontUrl.isNullOrEmpty()) null else frontUrl,
                if (backUrl.isNullOrEmpty()) null else backUrl,
                if (orderConfirmation.isRenewable && orderConfirmation.isAutoRenewal) "yes" else null
        )
    }

    suspend fun confirmTopUpThirdPartySuspend(orderPlatform: String, shortOrderId: String,
                                              psp: String, appEnv: String?, force: Boolean,
                                              frontUrl: String? = null, backUrl: String? = null) : Response<SwishPaymentResponse> {
        // Top-ups have no renewal, so that slot is null. The platform name chooses the data center
        // directly.
        return getInstance(getBaseUrlForPlatform(orderPlatform)).confirmThirdPartyPaymentOrderSuspend(
                shortOrderId,
                if (force) "yes" else null,
                psp,
                appEnv,
                if (frontUrl.isNullOrEmpty()) null else frontUrl,
                if (backUrl.isNullOrEmpty()) null else backUrl,
                null
        )
    }

    fun verifyThirdPartyPaymentOrder(psp: String, verifyThirdPartyPaymentData: VerifyThirdPartyPaymentData): Call<ResponseBody> {
        // Sent to the API host, not to a platform data center.
        return baseURLRestApi.verifyThirdPartyPaymentOrder(psp, verifyThirdPartyPaymentData)
    }


    /**
     * Update the plate of an order
     * @param orderId order to modify
     * @param force confirm order again in the event of a non-validated public payment order (payment before checking the plate)
     */
    suspend fun updatePlate(order: OrderModifyCarPlate, orderId: String , force: Boolean): Response<OrderConfirmationJson> = localizedRestApi.updatePlate(orderId, XhtmlUtils.documentToString(order.documentRef), if (force) "yes" else "no")

    suspend fun updateAutoRenew(orderId: String, modificationOrderXML: String): Response<AutoRenewUpdateOrder> {
        // The action modify travels with the modification XML as given.
        return localizedRestApi.updateAutoRenew(orderId, "modify", modificationOrderXML)
    }

    suspend fun getProductOrderList(language: String): Response<ArticlesProductOrder?> {
        // Body may be null; the language selects the product texts.
        return localizedRestApi.getProductOrderList(language)
    }

    fun updateTransactionSimplePay(orderId: String?, pspId: String?) : Call<ResponseBody>? {
        // Returns null without a request when either id is null.
        return pspId?.let { orderId?.let {
            baseURLRestApi.updateTransactionSimplePay(UpdateTransactionSimplePay(pspId, "whooshstore.com", orderId))
        }}
    }


    /**
     * Get data center information for a platform
     * @param platform identifier of platform
     */
    fun initLocalizedBaseUrl(platform: String) {

        // Lowercased with Locale.ROOT before lookup, so EUROPE selects europe. An unknown name
        // selects defaultLocalizedBaseUrl. localizedRestApi is rebuilt only by initRest.
        localizedBaseUrl = Caller.DATA_CENTER_URL_MAP[platform.lowercase(Locale.ROOT)]
                ?: defaultLocalizedBaseUrl
    }

    suspend fun topUpOrderCreate(posUrl: String): Response<OrderConfirmationJson> {
        // The order URL is built on localizedBaseUrl, so it follows the platform chosen at call
        // time, while the request goes through localizedRestApi.
        return localizedRestApi.topUpOrderCreate(
                "${localizedBaseUrl}tm/whooshstore.com/order/v1/", "create",
                CreateOrderTopUpReqModel(null, null, posUrl))
    }

    /* RateplanProvider */
    suspend fun getRatePlans(language: String, discountCode: String?): Response<RatePlanModel?> = localizedRestApi.getRatePlans(language, discountCode)

    suspend fun getReservationItem(distance: Double, latitude: Double, longitude: Double, startTime: String, endTime: String, posNumber: String, eventId: Int?): Response<List<Pos>?> {
        // Country US and format json are fixed; eventId may be null.
        return baseURLRestApi.getReservationItem(distance, latitude, longitude, startTime, endTime, "US", "json", posNumber, eventId)
    }

    suspend fun getSpaceNumbers(parkFacilityId: String, pndNumber: String): Response<SpacesList?> {
        // Spaces of one PND, read from the API host.
        return baseURLRestApi.getSpaceNumbers(parkFacilityId, pndNumber)
    }

    suspend fun getPostCode(country: String, zipCode: String?, streetNumber: String?): Response<PostCodeResponse?> {
        // Zip code and street number may each be null.
        return localizedRestApi.getPostCode(country, zipCode, streetNumber)
    }

    /**
     * Fixed country us and format json. The body is returned directly, so an error status throws.
     */
    suspend fun getReservationItemsWithGroups(
        latitude: Double,
        longitude: Double,
        startTime: String,
        endTime: String,
        count: Int,
        distance: Double,
        eventId: Int?,
        parkFacilityCode: Int?
    ): PosesAndGroupsResult = baseURLRestApi.getReservationItemsWithGroups(latitude, longitude, startTime, endTime, parkFacilityCode, count, distance, "us", "json", eventId)

    fun getListOfEvents(parkFacilityId: String, venueId: Int?, date: Date?, pageSize: Int, page: Int,
                        nameFilter: String?): Call<List<Event>> {
        // Z is a quoted literal in the pattern, so it is written as a plain letter. A null date is
        // sent as null.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        return baseURLRestApi.getListOfEvents(parkFacilityId, venueId, date?.let { dateFormat.format(it) }, pageSize,
                page, nameFilter)
    }

    fun getListOfVenues(parkFacilityId: String): Call<List<Venue>> {
        // Venues of one facility from the API host.
        return baseURLRestApi.getListOfVenues(parkFacilityId)
    }

    private fun getHostWithoutWww(url: String) =
        URI(url).host.let { if (it.startsWith("www.")) it.substring(4) else it }

    suspend fun topUpOrderConfirm(
            orderId: String,
            shortOrderId: String,
            paymentMethodModel: PaymentMethodModel,
            amount: Double,
            secureV2Params: SecureV2Params
    ): Response<Any> {

        // String.replace swaps every occurrence of http, then the confirm action is appended as a
        // query.
        val orderIdWithCallBack = orderId.replace("http", "https") + "?action=confirm"

        // The short order id, not the full order URL, fills the redirect URLs.
        val threeDSecureAcceptUrl = String.format("http://payment.example/payment/cc3dsecure/accept/%s/europe", shortOrderId)
        val threeDSecureDeclineUrl = String.format("http://payment.example/payment/cc3dsecure/decline/%s/europe", shortOrderId)
        val threeDSecureExceptionUrl = String.format("http://payment.example/payment/cc3dsecure/exception/%s/europe", shortOrderId)

        // Card details go only when uid is null. The amount is Double text, so 10.0 is sent as
        // 10.0 and 12.5 as 12.5.
        return localizedRestApi.topUpOrderConfirm(
                orderIdWithCallBack,
                paymentMethodModel.uid,
                amount.toString(),
                if (paymentMethodModel.uid == null) paymentMethodModel.data.maskedPANNumber else null,
                if (paymentMethodModel.uid == null) paymentMethodModel.data.cardType else null,
                if (paymentMethodModel.uid == null) paymentMethodModel.data.token else null,
                paymentMethodModel.data.pspId,
                threeDSecureAcceptUrl,
                threeDSecureDeclineUrl,
                threeDSecureExceptionUrl,
                secureV2Params.browserAcceptHeader,
                secureV2Params.browserColorDepth.id,
                secureV2Params.browserJavaEnabled,
                secureV2Params.browserJavascriptEnabled,
                secureV2Params.browserLanguage,
                secureV2Params.browserScreenHeight,
                secureV2Params.browserScreenWidth,
                secureV2Params.browserTimeZoneOffset,
                secureV2Params.browserUserAgent,
                secureV2Params.browserAuthenticationWindow.id
        )
    }

    suspend fun topUpOrderConfirmThirdParty(
            orderId: String,
            shortOrderId: String,
            pspId: String,
            uid: String?,
            amount: Double,
            secureV2Params: SecureV2Params
    ): Response<ThirdPartyTokenResponse> {

        // Same URL rewrite as topUpOrderConfirm.
        val orderIdWithCallBack = orderId.replace("http", "https") + "?action=confirm"

        val threeDSecureAcceptUrl = String.format("http://payment.example/payment/cc3dsecure/accept/%s/europe", shortOrderId)
        val threeDSecureDeclineUrl = String.format("http://payment.example/payment/cc3dsecure/decline/%s/europe", shortOrderId)
        val threeDSecureExceptionUrl = String.format("http://payment.example/payment/cc3dsecure/exception/%s/europe", shortOrderId)

        // Only the uid and PSP id describe the payment here; no card fields are sent.
        return localizedRestApi.topUpOrderConfirmThirdParty(
                orderIdWithCallBack,
                uid,
                amount.toString(),
                pspId,
                threeDSecureAcceptUrl,
                threeDSecureDeclineUrl,
                threeDSecureExceptionUrl,
                secureV2Params.browserAcceptHeader,
                secureV2Params.browserColorDepth.id,
                secureV2Params.browserJavaEnabled,
                secureV2Params.browserJavascriptEnabled,
                secureV2Params.browserLanguage,
                secureV2Params.browserScreenHeight,
                secureV2Params.browserScreenWidth,
                secureV2Params.browserTimeZoneOffset,
                secureV2Params.browserUserAgent,
                secureV2Params.browserAuthenticationWindow.id
        )
    }

    suspend fun getLines(
        maxLat: Double,
        maxLon: Double,
        minLat: Double,
        minLon: Double,
        time: Long
    ): Response<LinesResult> {
        // Positional arguments: the Rx factory, basic auth on, and dataikuCreds as alternative
        // authorization, so this client is cached under its own key.
        val costAndMonitoringRestApi =
            getInstance(dataikuUrl, RxJava2CallAdapterFactory.create(), true, dataikuCreds)
        val response =
            costAndMonitoringRestApi.getLines(maxLat, maxLon, minLat, minLon, time, false)
        return if (response.code() == 401) { // on 401, retry once with the URL of the rejected request
            val url = response.raw().request.url.toString()
            // Only one retry. Its response is returned whatever its status, 401 included.
            costAndMonitoringRestApi.getLines(url)
        } else { response }
    }

    fun getLocations(address: String, bounds: LatLngBounds, language: String): Observable<GeocoderResult> {
        // Builds an Rx instance on geocoderUrl; geocoderApiKey is passed with each query.
        val geocoderRestApi = getInstance(geocoderUrl, RxJava2CallAdapterFactory.create())
        // Bounds text is south-west then north-east, so corners (48.1, 2.2) and (48.9, 2.5) give
        // 48.1,2.2|48.9,2.5.
        val boundsParam = "${bounds.southwest.latitude},${bounds.southwest.longitude}|" +
                "${bounds.northeast.latitude},${bounds.northeast.longitude}"
        return geocoderRestApi.getLocations(address, true, boundsParam, language, geocoderApiKey)
    }

    fun getDirectionsResult(origin: LatLng, destination: LatLng, travelMode: TravelMode): Call<WebDirectionsResult> {
        // Fixed directions base, with basic auth on by default. Origin, destination and mode are
        // sent in their URL text forms with directionsApiKey.
        val directionsRestApi = getInstance("https://maps.googleapis.com/maps/api/directions/")
        return directionsRestApi.getDirectionsResult("json", origin.toUrlValue(), destination.toUrlValue(),
                travelMode.toUrlValue(), directionsApiKey)
    }

    /**
     * Asks for the park facility, car and payment method fields only.
     */
    suspend fun getTicketSearchFields(login: String): Response<SearchFields?> = baseURLRestApi.getTicketSearchFields(login, "parkFacility,car,paymentMethod")

    suspend fun getPaymentMethodsSuspend(
        customerId: String,
        recipient: String? = null,
        requiredClasses: Array<PaymentMethodType>? = null
    ): Response<List<PaymentMethodModel>?> {
        // Same type rules as getPaymentMethods: null means every type, and an empty array sends
        // null.
        val paymentMethodTypes: String? = buildPaymentMethodTypesParam(requiredClasses)
        return localizedRestApi.getPaymentMethodsSuspend(customerId, recipient, paymentMethodTypes)
    }

    /**
     * Get payment account of the customer
     * @param customerId Login of customer
     * @param requiredClasses array of enum of payment system name
     */
    fun getPaymentMethods(customerId: String, recipient: String? = null, requiredClasses: Array<PaymentMethodType>? = null): Call<List<PaymentMethodModel>> {
        // Convert array of payment system name to a string separated by comma
        val paymentMethodTypes = buildPaymentMethodTypesParam(requiredClasses)

        return localizedRestApi.getPaymentMethods(customerId, recipient, paymentMethodTypes)
    }

    /**
     * Builds a comma separated list of the class values of the given payment method types,
     * all types when none are given, or null when the result is blank
     */
    private fun buildPaymentMethodTypesParam(listOfPaymentMethod: Array<PaymentMethodType>?): String? {
        val builder = StringBuilder()
        // Null means every enum value, while an empty array stays empty.
        val paymentMethodTypes = listOfPaymentMethod ?: PaymentMethodType.values()
        // toSet keeps the first-seen order and drops repeats, so class values a, b, a give a,b.
        for (clsValue in paymentMethodTypes.map { it.clsValue }.toSet()) {
            if (builder.length > 0) {
                builder.append(",")
            }
            builder.append(clsValue)
        }
        // An empty array leaves the builder empty, which becomes null rather than an empty string.
        return builder.takeIf { it.isNotBlank() }?.toString()
    }

    /**
     * Create a payment account
     * @param data Payment account information
     * @return [Response] representing the created payment object.
     */
    suspend fun createPaymentWithValidation(data: PaymentMethodModel): Response<PaymentMethodModel> =
        localizedRestApi.createPaymentWithValidation(data)

    /**
     * Get payment methods of the customer
     * @param customerId customer id
     */
    suspend fun getPaymentMethodsForBillingAccount(customerId: String): Response<List<PaymentMethodModel>?> =
        localizedRestApi.getPaymentMethodsSuspend(customerId)

    suspend fun getPaymentAccount(uid: String, params: Map<String, String> = emptyMap()): Response<PaymentMethodModel?> {
        // Extra query parameters default to none.
        return localizedRestApi.getPaymentMethod(uid, params)
    }

    suspend fun patchPaymentMethod(uid: String, patch: ArrayList<PatchReqModel>): Response<PaymentMethodModel> {
        // The patch list is sent as given to the payment method's uid.
        return localizedRestApi.updatePayment(uid, patch)
    }

    suspend fun getWebAuthorization(context: Context): Response<WebAuth> {
        // A missing stored access_token is sent as an empty string.
        val token = context.getParkeonSharedPreference().getString("access_token", null) ?: ""
         return getInstance(webSiteBaseUrl, needBasicAuth = false).getWebAuthorization(token)
    }

    suspend fun getJwt(grantType: String, username: String, password: String, clientId: String,
                       clientSecret: String): Response<JwtResponse> {
        // No basic auth, since the grant fields carry the credentials; the instance follows the
        // current localizedBaseUrl.
        return getInstance(localizedBaseUrl, needBasicAuth = false)
                .getJwt(grantType, username, password, clientId, clientSecret)
    }

    suspend fun getJwt(grantType: String, token: String, clientId: String, clientSecret: String): Response<JwtResponse> {
        // Token-grant overload, with the same client without basic auth.
        return getInstance(localizedBaseUrl, needBasicAuth = false).getJwt(grantType, token, clientId, clientSecret)
    }

    suspend fun subscriptionRatePlan(request: SubscriptionRatePlanRequest): Response<SubscriptionRatePlanResponse> {
        return localizedRestApi.subscriptionRatePlan(request)
    }

    suspend fun getOperationList(uid: String, operationType: EPurseOperationType? = null): Response<List<EPurseOperationModel>?> {
        // Whole list; the type may be null for all operations.
        return localizedRestApi.getOperationList(uid, operationType)
    }

    /** One page of the operations, [count] per page, [page] counting from 1. */
    suspend fun getOperationList(page: Int, count: Int, uid: String, operationType: EPurseOperationType? = null): Response<List<EPurseOperationModel>?> {
        // Paging values follow the uid and type.
        return localizedRestApi.getOperationList(uid, operationType, page, count)
    }

    suspend fun patchSubscriptionRatePlan(subscriptionId: String, ratePlanId: String): Response<SubscriptionRatePlanResponse?> {
        // A single replace of /ratePlanId.
        val patchBody = arrayListOf<PatchReqModel>(
            PatchReqModel(PatchOperation.REPLACE.toString(), "/ratePlanId", ratePlanId)
        )

        return localizedRestApi.patchSubscriptionRatePlan(subscriptionId, patchBody)
    }

    fun setDefaultParkFacilityId(userId: String, parkFacilityId: String): Call<Void> {
        val patchBody: MutableList<PatchData> = ArrayList()
        // An add operation, so the value is set whether or not a default existed.
        patchBody.add(PatchData(PatchOperation.ADD.toString(), "/person/defaultParkFacilityId", parkFacilityId))
        return localizedRestApi.setDefaultParkFacilityId(userId, patchBody)
    }

    suspend fun fineOrderCreate(orderString: String): Response<OrderModel> {
        // The action create is sent with the order text as given.
        return localizedRestApi.fineOrderCreate("create", orderString)
    }

    /**
     * Confirm fine order
     * @param orderConfirmation Order confirmation
     */
    suspend fun fineOrderConfirm(orderConfirmation: ConfirmationModel, paymentMethodModel: PaymentMethodModel,
                                 secureV2Params: SecureV2Params): Response<Any> {

        val orderId = orderConfirmation.orderId
        // The order id fills the three redirect URLs.
        val threeDSecureAcceptUrl = String.format("http://payment.example/payment/cc3dsecure/accept/%s/europe", orderId)
        val threeDSecureDeclineUrl = String.format("http://payment.example/payment/cc3dsecure/decline/%s/europe", orderId)
        val threeDSecureExceptionUrl = String.format("http://payment.example/payment/cc3dsecure/exception/%s/europe", orderId)

        // Argument order differs from the other confirmations: card fields, PSP id, the three
        // URLs, then uid. Card fields are sent only when uid is null.
        return getInstance(getPlatformForConfirmation(orderConfirmation)).fineOrderConfirm(
                orderId,
                if (paymentMethodModel.uid == null) paymentMethodModel.data.maskedPANNumber else null,
                if (paymentMethodModel.uid == null) paymentMethodModel.data.cardType else null,
                if (paymentMethodModel.uid == null) paymentMethodModel.data.token else null,
                paymentMethodModel.data.pspId,
                threeDSecureAcceptUrl,
                threeDSecureDeclineUrl,
                threeDSecureExceptionUrl,
                paymentMethodModel.uid,
                secureV2Params.browserAcceptHeader,
                secureV2Params.browserColorDepth.id,
                secureV2Params.browserJavaEnabled,
                secureV2Params.browserJavascriptEnabled,
                secureV2Params.browserLanguage,
                secureV2Params.browserScreenHeight,
                secureV2Params.browserScreenWidth,
                secureV2Params.browserTimeZoneOffset,
                secureV2Params.browserUserAgent,
                secureV2Params.browserAuthenticationWindow.id
        )
    }

    suspend fun getFineResponse(orderId: String) : Response<FineOrderConfirmation>{
        // Reads the fine confirmation from the localized data center.
        return localizedRestApi.getFineResponse(orderId)
    }

    suspend fun getTransactionStatus(orderId: String) : Response<TransactionStatus> {
        // Status of a payment transaction by order id.
        return localizedRestApi.getTransactionStatus(orderId)
    }

    suspend fun validateTravelCard(travelCardNumber: String, plate: String): Response<ResponseBody> {
        // The raw body is returned for the caller to read.
        return localizedRestApi.validateTravelCard(travelCardNumber, plate)
    }

    /**
     * Creates a customer registered with an email and a password
     * @param customer customer to create
     * @param password password of the new account, sent Base64-encoded
     */
    suspend fun createEmailCustomer(customer: CustomerModel, password: String?): Response<CustomerModel> {
        // Reuses the social creation path with no token, so the password is Base64 encoded;
        // awaitResponse suspends until the Call completes.
        return createFacebookCustomer(customer, null, password).awaitResponse()
    }

    /**
     * Updates the customer after a change of its email or contact data
     * @param customer customer to update
     */
    suspend fun updateEmailCustomer(customer: CustomerModel): Response<CustomerModel> {
        // Both token slots are null for accounts without social login.
        return localizedRestApi.updateCustomer(null, null, customer.login, customer.xmlBody.toString())
    }

    /**
     * Updates the customer with the social token of the current session, if any
     * @return the server's copy of the customer, or null when the update fails
     */
    suspend fun updateCustomerModel(customer: CustomerModel, credentialsKeeper: CredentialsKeeper): CustomerModel? {
        // The when covers all three auth types, so adding a type forces a new branch here.
        val response = when (credentialsKeeper.socialAuthType) {
            CredentialsKeeper.SocialAuthType.FACEBOOK ->
                updateFacebookCustomer(customer, credentialsKeeper.getSocialAuthData(CredentialsKeeper.SocialAuthType.FACEBOOK))
            CredentialsKeeper.SocialAuthType.GOOGLE ->
                updateGoogleCustomer(customer, credentialsKeeper.getSocialAuthData(CredentialsKeeper.SocialAuthType.GOOGLE))
            CredentialsKeeper.SocialAuthType.NONE -> updateEmailCustomer(customer)
        }
        // A failed status gives null, while network exceptions propagate to the caller.
        return if (response.isSuccessful) response.body() else null
    }

    /**
     * Fetches a new MPP access token with the stored login and password and stores it
     * @return the new access token, or null without stored credentials or when the request fails
     */
    suspend fun updateMPPToken(): String? {
        // Needs the context from init; without stored login or password it returns null before any
        // request.
        val credentialsKeeper = CredentialsKeeper(context)
        val login = credentialsKeeper.login ?: return null
        val password = credentialsKeeper.password ?: return null
        val jwt = try {
            // Password grant with the fixed client id android; a failed status gives null.
            getJwt("password", login, password, "android", "client-secret-placeholder").takeIf { it.isSuccessful }?.body()
        } catch (e: IOException) {
            null
        } ?: return null
        // Both tokens are saved before the access token is returned.
        credentialsKeeper.saveJwtAccessToken(jwt.accessToken)
        credentialsKeeper.saveJwtRefreshToken(jwt.refreshToken)
        return jwt.accessToken
    }

    /**
     * Runs updateMPPToken on a background thread and hands its result to onResult on that thread
     */
    fun updateMPPTokenInThread(onResult: (String?) -> Unit) {
        // A new IO scope per call with no handle kept, so the work cannot be cancelled from here;
        // callers must switch threads themselves before touching the UI.
        CoroutineScope(Dispatchers.IO).launch { onResult(updateMPPToken()) }
    }

    /**
     * Checks a verification code received by a customer
     * @param userId customer id
     * @param code verification code received
     * @param identifier identifier the code was sent to (phone number or email)
     */
    suspend fun verifyCodeWithUserId(userId: String, code: String, identifier: String?): Response<Void> {
        // A null identifier is sent as an empty string.
        return localizedRestApi.verifyCode(userId, code, identifier.orEmpty()).awaitResponse()
    }

    /**
     * Sends a verification code to the identifier of a customer who lost the password
     * @param identifier phone number or email
     */
    suspend fun sendVerificationCodeForResetPassword(identifier: String): Response<Void> {
        // Uses the two-argument overload with no language.
        return localizedRestApi.getVerificationCode(identifier, null).awaitResponse()
    }

    /**
     * Sends a verification code of the given type ("phone", "email") to the identifier
     * @param userId customer id, "*" when no account exists yet
     */
    suspend fun sendVerificationCode(type: String, identifier: String, userId: String): Response<Void> {
        // Arguments are reordered for the three-string overload: user id, type, identifier.
        return localizedRestApi.getVerificationCode(userId, type, identifier).awaitResponse()
    }

    /**
     * Creates a business customer asking for a quotation; the server's answer is returned as text
     * @param customer customer to create
     */
    suspend fun createQuotationCustomer(customer: CustomerModel): Response<String> {
        // Customer XML to the current localized base; the answer text reaches the caller unparsed.
        return getInstance(localizedBaseUrl).createQuotationCustomer(customer.xmlBody.toString())
    }

    /**
     * Tells whether the vehicle of the plate is electric
     * @param countryPlate country of the plate
     */
    suspend fun lookupEVehicle(plate: String, countryPlate: String): Response<VehicleLookupModel> {
        // Plate and country go as given.
        return localizedRestApi.lookupEVehicle(plate, countryPlate)
    }

    /**
     * Applies patch operations to a customer; only the outcome is returned
     * @param customerId customer login
     * @param body patch operations
     */
    suspend fun patchCustomer(customerId: String, body: List<PatchReqModel>): Response<Void> {
        val response = localizedRestApi.patchCustomerSuspend(customerId, body)
        // Discards the patched customer. An error without a body gets an empty one so the Response
        // stays valid.
        return if (response.isSuccessful) Response.success(null, response.raw())
        else Response.error(response.errorBody() ?: "".toResponseBody(), response.raw())
    }

    fun createTravelCardCustomer(parentId: String, customer: CustomerModel, password: String? = null): Call<CustomerModel> {
        // The child account is created under parentId; a password is Base64 encoded, null stays
        // null.
        return localizedRestApi.createTravelCardCustomer(
                parentId,
                customer.xmlBody.toString(),
                password?.let { String(Base64.encode(password.toByteArray(), Base64.NO_WRAP)) })
    }

    suspend fun getPaymentServiceProvider(paymentSystemProviderName: String): Response<PaymentServiceProvider?> {
        // Provider lookup by name on the API host; the body may be null.
        return baseURLRestApi.getPaymentServiceProvider(paymentSystemProviderName)
    }

    suspend fun samsungPayOrderConfirm(orderConfirmation: OrderConfirmationJson, samsungPayData: String,
                                       paymentCardType: String?, maskedPANNumber: String?, psp: String) : Response<OrderConfirmationJson> {
        // Wallet data and card details go to the confirmation's platform data center; type and
        // masked number may be null.
        return getInstance(getPlatformForConfirmation(orderConfirmation)).samsungPayOrderConfirm(orderConfirmation.orderId, samsungPayData, paymentCardType, maskedPANNumber, psp)
    }

    suspend fun gPayOrderConfirm(orderConfirmation: OrderConfirmationJson, googlePayToken: String, paymentCardType: String, maskedPANNumber: String, psp: String) : Response<OrderConfirmationJson> {
        // Same as the wallet confirmation above but all card fields are required.
        return getInstance(getPlatformForConfirmation(orderConfirmation)).gPayOrderConfirm(orderConfirmation.orderId, googlePayToken, paymentCardType, maskedPANNumber, psp)
    }

    /**
     * Search the invoices of the customer
     * @param page page number, from 1
     * @param count invoices per page
     * @param filterParams filters of the search
     */
    suspend fun searchInvoices(page: Int, count: Int, filterParams: Map<String, String>): Response<List<InvoiceModel>> {
        // Filters are sent as given, and the page counts from 1.
        return localizedRestApi.searchInvoices(page, count, filterParams)
    }

    fun searchOrders(startIndex: Int, count: Int, filterParams: Map<String, String>): Call<List<HistoryJson>> {
        // Uses a start index, not a page number, for paging.
        return localizedRestApi.searchOrders(startIndex, count, filterParams)
    }

    companion object {
        /**
         * Seconds, applied to connect, write and read.
         */
        const val CLIENT_TIMEOUT = 100L
    }
}
