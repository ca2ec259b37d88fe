package group.flowbird.mpp.rest

import com.google.maps.model.TravelMode

import group.flowbird.mpp.converters.FpsThreeDSecure
import group.flowbird.mpp.converters.GsonExcludeExpose
import group.flowbird.mpp.converters.PlainTextRequest
import group.flowbird.mpp.converters.ThreeDSecure
import group.flowbird.mpp.converters.XmlParser
import group.flowbird.mpp.enumeration.PaymentTokenAction
import group.flowbird.mpp.model.GPassData
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.TarifList
import group.flowbird.mpp.model.UserTypes
import group.flowbird.mpp.model.ev.EvOrderDataRequest
import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffRemote
import group.flowbird.mpp.model.Version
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
import group.flowbird.mpp.model.models.ResetPasswordRespModel
import group.flowbird.mpp.model.models.UpdateTokenReqModel
import group.flowbird.mpp.model.models.UpdateTokenRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.offstreet.parkbee.ParkbeeOrderCreate
import group.flowbird.mpp.model.order.Note
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.OrderModel
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.order.json.ThirdPartyTokenResponse
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.model.pojo.SpacesList
import group.flowbird.mpp.model.pojo.UpdateTransactionSimplePay
import group.flowbird.mpp.model.pojo.arrive.ArriveDataClass
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.CreateBookmarkRequest
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.pojo.events.Venue
import group.flowbird.mpp.model.pojo.fine.FineOrderDetails
import group.flowbird.mpp.model.pojo.map.GeocoderResult
import group.flowbird.mpp.model.pojo.map.LinesResult
import group.flowbird.mpp.model.pojo.map.PosesAndGroupsResult
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.parking.AutoRenewUpdateOrder
import group.flowbird.mpp.model.pojo.payment.PaymentServiceProvider
import group.flowbird.mpp.model.pojo.payment.SimpleWallet
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.model.pojo.payment.simplePay.SimplePayTransaction
import group.flowbird.mpp.model.pojo.payment.thirdParty.VerifyThirdPartyPaymentData
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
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

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Methods using the annotations PUT, POST, GET, DELETE from Retrofit will be used for make requests to servers.
 * [Headers] annotations serves for set the headers for that request
 */
interface RestApi {

    /**
     * Gets the events of a park facility
     * @return Call<List<Event>> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/parkFacility/v1/{parkId}/event/")
    @Headers(RESPONSE_JSON)
    fun getListOfEvents(@Path("parkId") parkFacilityId: String,
                        @Query("venueId") venueId: Int?,
                        @Query("startAfter") date: String?,
                        @Query("count") pageSize: Int?,
                        @Query("page") page: Int?,
                        @Query("name") filterByName: String?): Call<List<Event>>

    /**
     * Gets the venues of a park facility
     * @return Call<List<Venue>> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/parkFacility/v1/{parkId}/venue/")
    @Headers(RESPONSE_JSON)
    fun getListOfVenues(@Path("parkId") parkFacilityId: String): Call<List<Venue>>

    /**
     * Opens a door for an order
     * @param doorId - door to open
     */
    @Headers(RESPONSE_JSON)
    @FormUrlEncoded
    @POST("tm/$trademark/order/v1/{order_id}/openDoor/")
    suspend fun openDoor(@Path("order_id") orderId: String, @Field("doorId") doorId: String): Response<Unit>

    /**
     * Get legal entities (eg. Companies) linked to each parkfacility
     * @param legalEntityId - id of the legal entity
     */
    @Headers(RESPONSE_JSON)
    @GET("tm/$trademark/legalEntity/v1/{legalEntityId}/")
    suspend fun getLegalEntity(
        @Path("legalEntityId") legalEntityId: String
    ): Response<LegalEntity>

    /**
     * Get the PayEx card data
     * @param url - full URL of the card data
     */
    @Headers(RESPONSE_JSON)
    @GET
    suspend fun getPayExCardData(
        @Url url: String
    ): Response<PayExPaidRespModel>

    /**
     * The reply is typed `Any`, so the converter chooses the runtime shape. Callers must inspect
     * or cast the result before use; a failing cast surfaces at the call site, not in Retrofit.
     */
    @Headers(RESPONSE_JSON)
    @GET("tm/$trademark/search/billing/account/")
    suspend fun getBillingAccount(
        @Query("customerId") customerId: String
    ): Response<Any>

    /**
     * This is the same order resource as `getOrderById` and `getArriveData`, decoded here as
     * `FineOrderConfirmation`. Which model applies depends only on the return type chosen by the
     * caller.
     */
    @Headers(RESPONSE_JSON)
    @GET("tm/$trademark/order/v1/{order_id}/")
    suspend fun getFineResponse(
        @Path("order_id") orderId: String
    ): Response<FineOrderConfirmation>

    /**
     * The static `Authorization` header means this call carries the shared default credential
     * rather than the customer's. `pspIds` is a single query string, so several ids have to be
     * joined by the caller before the call.
     */
    @Headers(RESPONSE_JSON, "Authorization: $DEFAULT_CREDENTIALS_ENCODED")
    @GET("tm/$trademark/PSP/")
    suspend fun getPspDetails(
        @Query("pspIds") pspIds: String
    ): Response<List<DefaultPaymentMethod>?>

    /**
     * Performs a request for create a travel card account
     * @return Call<CustomerModel> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @PlainTextRequest
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @PUT("tm/$trademark/customer/v2/")
    fun createTravelCardCustomer(@Query("parent") parent: String, @Body body: String, @Header(HEADER_JWT_NEW_PASSWORD) password: String?): Call<CustomerModel>

    /**
     * Performs a request for create an account with Facebook
     * @return Call<CustomerModel> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @PlainTextRequest
    @Headers(RESPONSE_XML)
    @PUT("tm/$trademark/customer/v2/")
    fun createFacebookCustomer(@Header("X-MPP-Facebook-AccessToken") facebookAccessToken: String?, @Body body: String, @Header(HEADER_JWT_NEW_PASSWORD) password: String?): Call<CustomerModel>

    /**
     * Performs a request for create an account with Google
     * @return Call<CustomerModel> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @PlainTextRequest
    @Headers(RESPONSE_XML)
    @PUT("tm/$trademark/customer/v2/")
    fun createGoogleCustomer(@Header("X-MPP-Google-AccessToken") googleAccessToken: String?, @Body body: String): Call<CustomerModel>

    /**
     * Performs a request for getting the parking sessions
     * @return Call<ParkingSessions> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @XmlParser
    @Headers(RESPONSE_XML)
    @GET("tm/$trademark/order/v1/")
    fun getParkingSessions(@Query("validOnly") validOnly: Boolean,
                           @Query("withRemainingTime") withRemainingTime: String,
                           @Query("startIndex") startIndex: Int,
                           @Query("count") count: Int?,
                           @Query("sort") sort: String? = null,
                           @Query("Reminder") reminderType: String? = null, // null by default
                           @Query("tab") mode: String? = null): Call<ParkingSessions>

    /**
     * This is the suspend twin of `getParkingSessions`, with the same query set and defaults. Null
     * arguments for `count`, `sort`, `Reminder` and `tab` leave those parameters out of the URL.
     * `startIndex` is always sent.
     */
    @XmlParser
    @Headers(RESPONSE_XML)
    @GET("tm/$trademark/order/v1/")
    suspend fun getParkingSessionsSuspend(@Query("validOnly") validOnly: Boolean,
                                          @Query("withRemainingTime") withRemainingTime: String,
                                          @Query("startIndex") startIndex: Int,
                                          @Query("count") count: Int?,
                                          @Query("sort") sort: String? = null,
                                          @Query("Reminder") reminderType: String? = null, // null by default
                                          @Query("tab") mode: String? = null): Response<ParkingSessions>

    /**
     * Performs a request for create an order from a bookmark
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/customer/v2/{userId}/bookmark/{bookmarkId}/order/")
    suspend fun orderCreateBookmark(@Path("userId") userId: String,
                            @Path("bookmarkId") bookmarkId: String, @Body vehicle: OrderVehicleObj?): Response<OrderConfirmationJson?>

    /**
     * Performs a request for create an order from a bookmark
     * @return Call<OrderConfirmationJson> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/customer/v2/{userId}/bookmark/{bookmarkId}/order/")
    fun orderCreate(@Path("userId") userId: String,
                            @Path("bookmarkId") bookmarkId: String, @Query("force") force: String): Call<OrderConfirmationJson>

    /**
     * This mirrors `orderCreate` with a bookmark. It always sends `force`, as a string, and posts
     * no body; the body-carrying variant is `orderCreateBookmark`.
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/customer/v2/{userId}/bookmark/{bookmarkId}/order/")
    suspend fun orderCreateCoroutine(@Path("userId") userId: String,
                                     @Path("bookmarkId") bookmarkId: String,
                                     @Query("force") force: String): Response<OrderConfirmationJson?>

    /**
     * Performs a request for add a payment
     * @return Call<SimpleWallet> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @FormUrlEncoded
    @Headers(RESPONSE_XML)
    @POST("payment/")
    fun addPayment(@QueryMap params: Map<String?, String?>, @Field("data") data: String): Call<SimpleWallet?>

    /**
     * Performs a request for add a payment card
     * @return Call<SimpleWallet> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("payment/")
    fun addPCard(@QueryMap params: Map<String?, String?>,
                 @Field("data") data: String
    ): Call<SimpleWallet?>

    /**
     * Performs a request for modify an order with a  stop + start method
     * @return Call<OrderConfirmationJson> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/{order_id}/")
    fun postOrderExtend(@Path("order_id") order_id: String, @Query("action") action: String,
                        @Query("order") order: String): Call<OrderConfirmationJson>

    /**
     * Performs a request for modify an order with a  stop + start method
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/{order_id}/")
    suspend fun postOrderExtendSuspend(@Path("order_id") order_id: String,
                                       @Query("action") action: String,
                                       @Query("order") order: String): Response<OrderConfirmationJson>

    /**
     * Performs a request for modify the plate of a parking
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/{orderId}/?action=modify")
    suspend fun updatePlate(@Path("orderId") orderId: String,
                            @Query("order") order: String, @Query("force") force: String): Response<OrderConfirmationJson>

    /**
     * Performs a request for modify the auto renewal of an order
     */
    @XmlParser
    @Headers(RESPONSE_XML)
    @POST("tm/$trademark/order/v1/{order_id}/")
    suspend fun updateAutoRenew(@Path("order_id") orderId: String,
                                @Query("action") action: String,
                                @Query("order") orderModification: String): Response<AutoRenewUpdateOrder>

    /**
     * Performs a request for stop an order
     * @return Call<OrderConfirmationJson> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/{order_id}/?action=stop")
    fun stopOrder(@Path("order_id") orderId: String,
                  @Field("order") orderStopXmlSection: String): Call<OrderConfirmationJson>

    /**
     * Performs a request for cancel a reservation
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/{order_id}/")
    suspend fun initCancelReservation(@Path("order_id") orderId: String,
                              @Field("order") orderStopXmlSection: String,
                                      @Field("action") action: String = "cancel"): OrderConfirmationJson

    /**
     * Performs a request for stop a parking session
     */
    @Headers("Content-Type: application/json", RESPONSE_JSON)
    @POST("tm/$trademark/order/v2/{order_id}/")
    suspend fun initStopOrder(
        @Path("order_id") orderId: String,
        @Query("action") action: String = "stop"
    ): Response<OrderConfirmationJson>

    /**
     * Performs a request for extend a reservation
     * @return Call<OrderConfirmationJson> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/{order_id}/")
    fun initExtendReservation(@Path("order_id") order_id: String,
                              @Field("order") orderStopXmlSection: String,
                              @Field("action") action: String = "extend"): Call<OrderConfirmationJson>

    /**
     * Performs a request for create a payment account
     */
    @Headers("Content-Type: application/json", RESPONSE_JSON)
    @POST("/tm/$trademark/paymentAccount/v1/")
    suspend fun createPaymentAccount(
        @Body data: PaymentMethodModel
    ): Response<PaymentMethodModel>

    /**
     * `force` is nullable, and a null value omits the query parameter, so the server default
     * applies. The result is typed `Void`, so only the status code carries meaning.
     */
    @Headers("Content-Type: application/json", RESPONSE_JSON)
    @DELETE("/tm/$trademark/paymentAccount/v1/{uid}/")
    suspend fun deletePaymentAccount(
        @Path("uid") uid: String,
        @Query("force") force: Boolean?
    ): Response<Void>

    /**
     * Performs a request for update a payment account
     */
    @Headers("Content-Type: application/json", RESPONSE_JSON)
    @PATCH("/tm/$trademark/paymentAccount/v1/{uid}/")
    suspend fun updatePayment(
        @Path("uid") uid: String,
        @Body data: ArrayList<PatchReqModel>
    ): Response<PaymentMethodModel>

    /**
     * Performs a request for create a payment account with validation
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/paymentAccount/v1/createWithValidation/")
    suspend fun createPaymentWithValidation(
        @Body data: PaymentMethodModel
    ): Response<PaymentMethodModel>

    /**
     * Performs a request for create a top up order
     */
    @Headers("Content-Type: application/json", RESPONSE_JSON)
    @POST
    suspend fun topUpOrderCreate(
        @Url url: String,
        @Query("action") action: String,
        @Body data: CreateOrderTopUpReqModel
    ): Response<OrderConfirmationJson>

    /**
     * Performs a request for create a fine order
     */
    @XmlParser
    @FormUrlEncoded
    @Headers(RESPONSE_XML)
    @POST("tm/$trademark/order/v1/")
    suspend fun fineOrderCreate(
        @Field("action") action: String,
        @Field("order") order: String
    ): Response<OrderModel>

    /**
     * Performs a request for confirm a fine order
     */
    @FpsThreeDSecure
    @Headers(RESPONSE_JSON)
    @FormUrlEncoded
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    suspend fun fineOrderConfirm(
        @Path("order_id") orderId: String,
        @Field("maskedPANNumber") maskedPANNumber: String?,
        @Field("paymentCardType") cardType: String?,
        @Field("paymentToken") token: String?,
        @Field("psp") pspId: String?,
        @Field("acceptUrl") acceptUrl: String,
        @Field("declineUrl") declineUrl: String,
        @Field("exceptionUrl") exceptionUrl: String,
        @Field("paymentAccountUid") paymentAccountUid: String?,
        @Field("browserAcceptHeader") browserAcceptHeader: String?,
        @Field("browserColorDepth") browserColorDepth: Int?,
        @Field("browserJavaEnabled") browserJavaEnabled: Boolean?,
        @Field("browserJavascriptEnabled") browserJavascriptEnabled: Boolean?,
        @Field("browserLanguage") browserLanguage: String?,
        @Field("browserScreenHeight") browserScreenHeight: Int?,
        @Field("browserScreenWidth") browserScreenWidth: Int?,
        @Field("browserTimeZoneOffset") browserTimeZoneOffset: Int?,
        @Field("browserUserAgent") browserUserAgent: String?,
        @Field("browserAuthenticationWindow") browserAuthenticationWindow: String?
    ): Response<Any>

    /**
     * Performs a request for confirm a top up order
     */
    @ThreeDSecure
    @Headers(RESPONSE_JSON)
    @FormUrlEncoded
    @POST
    suspend fun topUpOrderConfirm(
        @Url url: String,
        @Query("paymentAccountUid") paymentAccountUid: String?,
        @Query("topUpAmount") topUpAmount: String?,
        @Field("maskedPANNumber") maskedPANNumber: String?,
        @Field("paymentCardType") cardType: String?,
        @Field("paymentToken") token: String?,
        @Field("psp") pspId: String?,
        @Field("acceptUrl") acceptUrl: String,
        @Field("declineUrl") declineUrl: String,
        @Field("exceptionUrl") exceptionUrl: String,
        @Field("browserAcceptHeader") browserAcceptHeader: String?,
        @Field("browserColorDepth") browserColorDepth: Int?,
        @Field("browserJavaEnabled") browserJavaEnabled: Boolean?,
        @Field("browserJavascriptEnabled") browserJavascriptEnabled: Boolean?,
        @Field("browserLanguage") browserLanguage: String?,
        @Field("browserScreenHeight") browserScreenHeight: Int?,
        @Field("browserScreenWidth") browserScreenWidth: Int?,
        @Field("browserTimeZoneOffset") browserTimeZoneOffset: Int?,
        @Field("browserUserAgent") browserUserAgent: String?,
        @Field("browserAuthenticationWindow") browserAuthenticationWindow: String?
    ): Response<Any>

    /**
     * Performs a request for confirm a top up order with a third party payment
     */
    @Headers(RESPONSE_JSON)
    @FormUrlEncoded
    @POST
    suspend fun topUpOrderConfirmThirdParty(
        @Url url: String,
        @Query("paymentAccountUid") paymentAccountUid: String?,
        @Query("topUpAmount") topUpAmount: String?,
        @Field("psp") pspId: String?,
        @Field("acceptUrl") acceptUrl: String,
        @Field("declineUrl") declineUrl: String,
        @Field("exceptionUrl") exceptionUrl: String,
        @Field("browserAcceptHeader") browserAcceptHeader: String?,
        @Field("browserColorDepth") browserColorDepth: Int?,
        @Field("browserJavaEnabled") browserJavaEnabled: Boolean?,
        @Field("browserJavascriptEnabled") browserJavascriptEnabled: Boolean?,
        @Field("browserLanguage") browserLanguage: String?,
        @Field("browserScreenHeight") browserScreenHeight: Int?,
        @Field("browserScreenWidth") browserScreenWidth: Int?,
        @Field("browserTimeZoneOffset") browserTimeZoneOffset: Int?,
        @Field("browserUserAgent") browserUserAgent: String?,
        @Field("browserAuthenticationWindow") browserAuthenticationWindow: String?
    ): Response<ThirdPartyTokenResponse>

    /**
     * Performs a request for init an order
     * @return Call<OrderConfirmationJson> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/")
    fun orderCreate(@Field("action") action: String, @Query("force") force: String?,
                    @Query("startTime") startTime: String?, @Field("order") order: String): Call<OrderConfirmationJson>

    /**
     * Performs a request for init an order
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/")
    suspend fun orderCreateForPlatform(@Field("action") action: String, @Query("force") force: String?,
                                       @Query("startTime") startTime: String?, @Field("order") order: String): Response<OrderConfirmationJson>

    /**
     * Performs a request for init a parking order, with or without the parking rights check
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/")
    suspend fun orderCreateParking(@Field("action") action: String, @Query("force") force: String?,
                                   @Query("startTime") startTime: String?,
                                   @Query("noParkingRightsCheck") noParkingRightsCheck: String?,
                                   @Field("order") order: String): Response<OrderConfirmationJson>

    /**
     * Performs a request for an action on an existing order
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/{order_id}/")
    suspend fun orderCreateSuspend(@Path("order_id") order_id: String?, @Query("force") force: String?,
                                   @Field("action") action: String, @Field("order") order: String): Response<OrderConfirmationJson>

    @Headers("Content-Type: application/json", RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/")
    suspend fun createParkbeeOrder(
        @Body body: ParkbeeOrderCreate,
        @Query("force") force: String?,
        @Query("action") action: String = "create"
    ): Response<OrderConfirmationJson>

    @Headers("Content-Type: application/json", RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/")
    suspend fun evOrderCreate(
        @Body body: EvOrderDataRequest,
        @Query("force") force: String?,
        @Query("action") action: String = "create"
    ): Response<OrderConfirmationJson>

    /**
     * Performs a request for confirm an order
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    suspend fun orderConfirm(@Path("order_id") orderId: String,
                             @Body order: OrderConfirmRequest): Response<OrderConfirmationJson>

    /**
     * Performs a request for confirm an order with 3D Secure
     */
    @ThreeDSecure
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    suspend fun threeDSecureOrderConfirm(
        @Path("order_id") orderId: String,
        @Body body: OrderConfirmRequest
    ): Response<Any>

    /**
     * Performs a request for confirm an order with Google Pay
     */
    @Headers(RESPONSE_JSON)
    @FormUrlEncoded
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    suspend fun gPayOrderConfirm(@Path("order_id") orderId: String,
                            @Field("googlePayToken") googlePayToken: String,
                            @Field(("paymentCardType")) paymentCardType: String,
                            @Field("maskedPANNumber") maskedPANNumber: String,
                            @Field("psp") psp: String): Response<OrderConfirmationJson>


    /**
     * Performs a request for confirm an order with Samsung Pay
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    suspend fun samsungPayOrderConfirm(@Path("order_id") orderId: String,
                               @Field("samsungPayToken") samsungPayToken: String,
                               @Field(("paymentCardType")) paymentCardType: String?,
                               @Field("maskedPANNumber") maskedPANNumber: String?,
                               @Field("psp") psp: String): Response<OrderConfirmationJson>

    /**
     * Performs a request for confirm a reservation order
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    suspend fun confirmOrderForReservation(@Path("order_id") order_id: String, @Body order: OrderConfirmRequest): Response<OrderConfirmationJson>

    /**
     * Performs a request for confirm an order
     */
    @Headers(RESPONSE_JSON)
    @FormUrlEncoded
    @POST("tm/$trademark/order/v2/{order_id}/?action=confirm")
    suspend fun confirmOrder(@Path("order_id") orderId: String,
                @Field("billingAccountId") billingAccountId: String? = null,
                @Field("doorId") doorId: String
            , @Field("force") force: String? = null): Response<OrderConfirmationJson>

    /**
     * Performs a request for confirm a cart order
     */
    @Headers(RESPONSE_JSON)
    @FormUrlEncoded
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    suspend fun confirmOrderCart(@Path("order_id") orderId: String,
                             @Field("billingAccountId") billingAccountId: String
            ): Response<ProductOrderCartConfirmation>

    /**
     * Performs a request for confirm an order with a third party payment
     */
    @Headers(RESPONSE_XML)
    @FormUrlEncoded
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    suspend fun confirmThirdPartyPayment(@Path("order_id") orderId: String,
                                         @Query("force") force: String?,
                                         @Field("psp") psp: String,
                                         @Field("appenv") appEnv: String?,
                                         @Field("frontUrl") frontUrl: String? = null,
                                         @Field("backUrl") backUrl: String? = null,
                                         @Field("enableAutoRenewal") enableAutoRenewal: String?,
                                         @Field("reminderDelay") reminderDelay: String?): Response<ResponseBody>

    /**
     * Performs a request for confirm an order with a third party payment
     * @return Call<ResponseBody> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @Headers(RESPONSE_XML)
    @FormUrlEncoded
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    fun confirmThirdPartyPaymentOrder(@Path("order_id") orderId: String,
                                      @Query("force") force: String?,
                                      @Field("psp") psp: String,
                                      @Field("appenv") appEnv: String?,
                                      @Field("frontUrl") frontUrl: String? = null,
                                      @Field("backUrl") backUrl: String? = null,
                                      @Field("enableAutoRenewal") enableAutoRenewal: String?,
                                      @Field("reminderDelay") reminderDelay: String?): Call<ResponseBody>

    /**
     * This is the suspend form of `confirmThirdPartyPaymentOrder`, but without the `reminderDelay`
     * field. The reply is decoded as `SwishPaymentResponse`, not as a raw body. Null optional
     * fields are left out of the form.
     */
    @Headers(RESPONSE_XML)
    @FormUrlEncoded
    @POST("tm/$trademark/order/v1/{order_id}/?action=confirm")
    suspend fun confirmThirdPartyPaymentOrderSuspend(@Path("order_id") orderId: String,
                                      @Query("force") force: String?,
                                      @Field("psp") psp: String,
                                      @Field("appenv") appEnv: String?,
                                      @Field("frontUrl") frontUrl: String? = null,
                                      @Field("backUrl") backUrl: String? = null,
                                      @Field("enableAutoRenewal") enableAutoRenewal: String?): Response<SwishPaymentResponse>

    /**
     * Performs a request for update a transaction
     * @return Call<ResponseBody> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @Headers(RESPONSE_XML)
    @POST("payment/?action=updateTransaction")
    fun updateTransactionSimplePay(@Body data: UpdateTransactionSimplePay): Call<ResponseBody>

    /**
     * Performs a request for verify a third party payment
     * @return Call<ResponseBody> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @Headers(RESPONSE_JSON)
    @POST("/payment/?action=updateTransaction")
    fun verifyThirdPartyPaymentOrder(@Query("psp") psp: String,
                                     @Body verifyBody: VerifyThirdPartyPaymentData): Call<ResponseBody>

    /**
     * Performs a request for update a payment token
     */
    @Headers(RESPONSE_JSON)
    @POST("payment/")
    suspend fun updateToken(
        @Query("action") tokenAction: PaymentTokenAction,
        @Query("force") force: Boolean? = false,
        @Body data: UpdateTokenReqModel
    ): Response<UpdateTokenRespModel>

    @Headers("Content-Type: application/json", RESPONSE_JSON)
    @POST
    suspend fun postInitCardFormParams(
        @Url url: String,
        @Body body: PayExPaymentReqModel?
    ): Response<PayExPaymentVerifyRespModel>

    @Headers(RESPONSE_JSON)
    @GET("{path}")
    suspend fun getPayExVerificationState(
        @Path("path") path: String
    ): Response<PayExPaymentVerifyRespModel>

    /**
     * This uses the shared default credential and the base `tm/$trademark/` path with no resource
     * after it. The response is requested as XML and must map to `Trademark`.
     */
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @GET("tm/$trademark/")
    suspend fun getTrademark(): Response<Trademark?>

    /**
     * Performs a request for getting details for a fine order
     * @return Call<FineOrderDetails> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @XmlParser
    @Headers(RESPONSE_XML)
    @GET("tm/$trademark/order/v1/{orderId}/")
    fun getFineOrderDetails(@Path("orderId") orderId: String): Call<FineOrderDetails>

    /**
     * Performs a request for getting the version of the application
     */
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @GET("tm/$trademark/versions/android/")
    suspend fun getVersion(): Response<Version?>

    /**
     * Performs a request for checking if exists a customer
     * @return Call<Void> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @HEAD("tm/$trademark/customer/v2/*/")
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    fun checkAvailableCustomer(@Query(value = "identifier", encoded = true) login: String): Call<Void>

    /**
     * Performs a request for checking if exists a customer
     */
    @HEAD("tm/$trademark/customer/v2/*/")
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    suspend fun checkAvailableCustomerSuspend(@Query(value = "identifier", encoded = true) login: String): Response<Void>

    /**
     * Performs a request to know whether the vehicle of a plate is electric
     */
    @GET("tm/$trademark/customer/v2/*/vehicle/lookup/")
    @Headers(RESPONSE_JSON)
    suspend fun lookupEVehicle(@Query("plate") plate: String, @Query("country-plate") countryPlate: String): Response<VehicleLookupModel>

    /**
     * Performs a request for create a business account asking for a quotation; the answer is returned as text
     */
    @PlainTextRequest
    @Headers(RESPONSE_XML)
    @PUT("tm/$trademark/customer/v2/")
    suspend fun createQuotationCustomer(@Body body: String): Response<String>

    /**
     * Performs a request for searching a vehicle of the customer with the same plate
     * @param userId It is used to know which vehicles belong this customer
     */
    @GET("tm/$trademark/customer/v2/{userId}/vehicle/search/")
    @Headers(RESPONSE_JSON)
    suspend fun checkDuplicateVehicle(@Path("userId") userId: String,
                                      @Query("plate") plate: String,
                                      @Query("country-plate") countryPlate: String,
                                      @Query("category") category: String?): Response<List<IdentifiedVehicle>>

    /**
     * Performs a request for verify the code sent to a customer
     */
    @FormUrlEncoded
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @POST("tm/$trademark/customer/v2/*/verification/")
    fun checkVerificationCode(@Field("identifier") identifier: String, @Field("code") code: String): Call<Void>

    /**
     * Performs a request for terminate an ongoing session
     * @return Call<Void> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @Headers(RESPONSE_XML)
    @POST("tm/$trademark/order/v1/{orderId}/?action=terminate")
    fun cancelConnectionOngoingSession(@Path("orderId") orderId: String): Call<Void>

    /**
     * Performs a request for validate a travel card
     */
    @Headers(* arrayOf(RESPONSE_JSON, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @GET("tm/$trademark/customer/v2/travelcard/")
    suspend fun validateTravelCard(@Query("number") travelCardNumber: String,
                               @Query("plate") plate: String): Response<ResponseBody>

    /**
     * Performs a request to verify the code of a customer
     * @return Call<Void> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @FormUrlEncoded
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @POST("tm/$trademark/customer/v2/{userId}/verification/")
    fun verifyCode(@Path("userId") userId: String, @Field("code") code: String, @Field("identifier") identifier: String): Call<Void>

    /**
     * Performs a request to verify an email with a token
     */
    @FormUrlEncoded
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @POST("tm/$trademark/customer/v2/*/verification/")
    suspend fun verifyEmail(@Field("token") token: String): Response<Void>

    /**
     * Performs a request to get the vehicles of a customer
     */
    @Headers(RESPONSE_JSON)
    @GET("tm/$trademark/customer/v2/{userId}/vehicle/")
    suspend fun getVehicles(@Path("userId") userId: String,
                @Query("keyword") query: String?,
                @Query("page") page: Int,
                @Query("count") count: Int): Response<List<IdentifiedVehicle>>

    /**
     * Performs a request to add a vehicle
     */
    @Headers(RESPONSE_JSON, REQUEST_JSON)
    @POST("tm/$trademark/customer/v2/{userId}/vehicle/")
    suspend fun createVehicle(@Path("userId") userId: String, @Body vehicle: NotIdentifiedVehicle): Response<IdentifiedVehicle?>

    /**
     * Performs a request to edit a vehicle
     */
    @Headers(RESPONSE_JSON, REQUEST_JSON)
    @PUT("tm/$trademark/customer/v2/{userId}/vehicle/{vehicleId}/")
    suspend fun updateVehicle(@Path("userId") userId: String,
                @Path("vehicleId") vehicleId: Int,
                @Body vehicle: IdentifiedVehicle): Response<IdentifiedVehicle?>

    /**
     * Performs a request to set the default park facility of a customer
     * @return Call<Void> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @PATCH("tm/$trademark/customer/v2/{customerId}/")
    @Headers(* arrayOf(RESPONSE_JSON))
    fun setDefaultParkFacilityId(@Path("customerId") customerId: String, @Body body: MutableList<PatchData>): Call<Void>

    /**
     * Performs a request to delete a vehicle
     * @return Call<Void> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @DELETE("tm/$trademark/customer/v2/{userId}/vehicle/{vehicleId}/")
    @Headers(RESPONSE_XML)
    fun deleteVehicle(@Path("userId") userId: String, @Path("vehicleId") vehicleId: Int): Call<Void?>

    /**
     * Performs a request to delete a vehicle
     */
    @DELETE("tm/$trademark/customer/v2/{userId}/vehicle/{vehicleId}/")
    @Headers(RESPONSE_XML)
    suspend fun deleteVehicleSuspend(@Path("userId") userId: String, @Path("vehicleId") vehicleId: Int): Response<Unit>

    /**
     * Performs a request to get a verification code
     * @return Call<Void> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @GET("tm/$trademark/customer/v2/*/verification/code/")
    fun getVerificationCode(@Query("identifier") identifier: String, @Query("language") language: String?): Call<Void>

    /**
     * Performs a request to get a verification code
     * @return Call<Void> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @GET("tm/$trademark/customer/v2/{userId}/verification/code/")
    fun getVerificationCode(@Path("userId") userId: String, @Query("type") type: String, @Query("identifier") identifier: String): Call<Void>

    /**
     * Performs a request for create a new password for customer after have entered the code of verification
     */
    @FormUrlEncoded
    @Headers(* arrayOf(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @POST("tm/$trademark/customer/v2/*/password/reset/")
    suspend fun resetNewPasswordWithCode(@Field("identifier") identifier: String, @Field("code") code: String, @Header(HEADER_JWT_NEW_PASSWORD) newPassword: String): Response<Void>

    /**
     * Performs a request for create a new password for customer with a token
     */
    @FormUrlEncoded
    @Headers(* arrayOf(RESPONSE_JSON, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @POST("tm/$trademark/customer/v2/*/password/reset/")
    suspend fun resetNewPassword(@Field("token") token: String, @Header(HEADER_JWT_NEW_PASSWORD) newPassword: String): Response<Void>

    /**
     * Performs a request to reset the customer's password
     * @return Call<ResetPasswordRespModel> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @FormUrlEncoded
    @Headers(* arrayOf(RESPONSE_JSON, "Authorization: $DEFAULT_CREDENTIALS_ENCODED"))
    @POST("tm/$trademark/customer/v2/*/")
    fun resetPassword(@Field("identifier") identifier: String, @Field("action") action: String, @Query("language") language: String?): Call<ResetPasswordRespModel>

    /**
     * Performs a request to update the password of the customer
     */
    @FormUrlEncoded
    @Headers(RESPONSE_XML)
    @POST("tm/$trademark/customer/v2/{userId}/")
    suspend fun updatePassword(@Path("userId") userId: String, @Field("action") action: String,
                       @Header(HEADER_JWT_OLD_PASSWORD) oldPassword: String?,
                       @Header(HEADER_JWT_NEW_PASSWORD) newPassword: String): Response<CustomerModel?>

    /**
     * Performs a request for look is a customer
     * @return Call<CustomerModel> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/customer/v2/*/")
    @Headers(RESPONSE_XML)
    fun login(@Header("Authorization") basicAuthHeader: String): Call<CustomerModel>

    /**
     * Performs a request to get a token with the credentials of the customer
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/auth/token/")
    suspend fun getJwt(@Field("grant_type") grantType: String,
                       @Field("username") username: String,
                       @Field("password") password: String,
                       @Field("client_id") clientId: String,
                       @Field("client_secret") clientSecret: String): Response<JwtResponse>

    /**
     * Performs a request to get a token from another token
     */
    @FormUrlEncoded
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/auth/token/")
    suspend fun getJwt(@Field("grant_type") grantType: String,
                       @Field("token") token: String,
                       @Field("client_id") clientId: String,
                       @Field("client_secret") clientSecret: String): Response<JwtResponse>

    /**
     * Performs a request to get a web authorization
     */
    @Headers(RESPONSE_JSON)
    @POST("customer/login/")
    suspend fun getWebAuthorization(@Header("X-MPP-Public-AccessToken") token: String): Response<WebAuth>

    /**
     * Performs a request to log in with the credentials of Facebook
     * @return Call<CustomerModel> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/customer/v2/*/")
    @Headers(RESPONSE_XML, "Authorization: Basic")
    fun facebookLogin(@Header("X-MPP-Facebook-AccessToken") facebookAccessToken: String): Call<CustomerModel>

    /**
     * Performs a request to log in with the credentials of Google
     * @return Call<CustomerModel> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/customer/v2/*/")
    @Headers(RESPONSE_XML, "Authorization: Basic")
    fun googleLogin(@Header("X-MPP-Google-AccessToken") googleHeader: String): Call<CustomerModel>

    /**
     * Performs a request to check a customer with the credentials of Facebook
     */
    @HEAD("tm/$trademark/customer/v2/")
    @Headers(RESPONSE_XML, "Authorization: Basic")
    suspend fun headFacebookCustomer(@Header("X-MPP-Facebook-AccessToken") facebookAccessToken: String): Response<Void>

    /**
     * Performs a request to check a customer with the credentials of Google
     * @return Call<Void> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @HEAD("tm/$trademark/customer/v2/")
    @Headers(RESPONSE_XML, "Authorization: Basic")
    fun headGoogleCustomer(@Header("X-MPP-Google-AccessToken") googleAccessToken: String): Call<Void>

    /**
     * Performs a request to delete the customer's account
     * @return Call<Void> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @DELETE("tm/$trademark/customer/v2/{userId}/")
    fun deleteAccount(@Path("userId") userId: String): Call<Void>

    /**
     * Performs a request to create or update the note of an order
     * @return Call<Note> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @PUT("tm/$trademark/order/v1/{orderId}/note/")
    @Headers(RESPONSE_JSON)
    fun createOrUpdateNote(@Path("orderId") orderId: String, @Body body: Note): Call<Note>

    /**
     * Performs a request to update the customer's account details
     */
    @PUT("tm/$trademark/customer/v2/{login}/")
    @PlainTextRequest
    @Headers(RESPONSE_XML)
    suspend fun updateCustomer(
        @Header("X-MPP-Facebook-AccessToken") facebookAccessToken: String?,
        @Header("X-MPP-Google-AccessToken") googleAccessToken: String?,
        @Path("login") login: String,
        @Body body: String
    ): Response<CustomerModel>

    /**
     * Performs a request to update the customer's account details
     * @return Call<PatchedCustomerResponse> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @PATCH("tm/$trademark/customer/v2/{login}/")
    @PlainTextRequest
    @Headers(REQUEST_JSON, RESPONSE_JSON)
    fun patchCustomer(@Path("login") login: String, @Body body: String): Call<PatchedCustomerResponse>


    /**
     * Performs a request to update the BillingAccount details
     */
    @PATCH("tm/$trademark/billing/account/v1/{billingAccountId}/")
    @Headers(* arrayOf(RESPONSE_JSON))
    suspend fun patchBillingAccount(
        @Path("billingAccountId") billingAccountId: String,
        @Body body: List<PatchReqModel>
    ): Response<BillingAccount?>

    /**
     * Performs a request to update the customer's account details
     */
    @PATCH("tm/$trademark/customer/v2/{login}/")
    @Headers(REQUEST_JSON, RESPONSE_JSON)
    suspend fun patchCustomerSuspend(@Path("login") login: String, @Body body: List<PatchReqModel>): Response<PatchedCustomerResponse>

    /**
     * Retrofit API to request an order by its id.
     */
    @GET("tm/$trademark/order/v1/{order_id}/")
    @Headers(RESPONSE_JSON)
    suspend fun getOrderById(
        @Path("order_id") orderId: String
    ): Response<OrderConfirmationJson?>

    /**
     * Retrofit API to request the lines inside the given bounds.
     */
    @GET("prediction/lines")
    @Headers(RESPONSE_JSON)
    suspend fun getLines(
        @Query("maxLat") maxLat: Double,
        @Query("maxLon") maxLon: Double,
        @Query("minLat") minLat: Double,
        @Query("minLon") minLon: Double,
        @Query("time") time: Long,
        @Query("fast") fast: Boolean
    ): Response<LinesResult>

    /**
     * This overload takes a ready-made address, so none of the bounding box, time or `fast`
     * parameters of the other `getLines` are added here. They must already be inside `url`.
     */
    @GET
    @Headers(RESPONSE_JSON)
    suspend fun getLines(
        @Url url: String
    ): Response<LinesResult>

    /**
     * This returns the body directly instead of `Response`. An HTTP error status therefore throws
     * from the suspend call rather than returning a failed response, so callers must catch it.
     */
    @GET("tm/$trademark/order/v1/{order_id}/")
    @Headers(RESPONSE_JSON)
    suspend fun getArriveData(
        @Path("order_id") orderId: String
    ): ArriveDataClass

    /**
     * Performs a request to get a customer
     */
    @GET("tm/$trademark/customer/v2/*/")
    @Headers(RESPONSE_XML)
    suspend fun getCustomer(@Query("identifier") login: String): Response<CustomerModel?>

    /**
     * Performs a request to get a customer
     */
    @GET("tm/$trademark/customer/v2/*/")
    @Headers(RESPONSE_XML)
    fun getCustomerObservable(@Query(value = "identifier") login: String): Observable<CustomerModel?>

    /**
     * Performs a request for getting details for an order
     */
    @GET("tm/$trademark/order/v1/{order_id}/")
    @Headers(RESPONSE_XML)
    suspend fun getOrderDetails(@Path("order_id") orderId: String): Response<OrderDetails>

    /**
     * Performs a request for getting the PDF of a fine
     */
    @GET("order/pdf/")
    suspend fun getFinePDF(@Header("x-authorization-token") token: String,
                   @Query("id") fineId: String
    ): Response<ResponseBody>

    /**
     * Performs a request to get the rate plans available for the customer (logged or anonymous).
     * @param language the active language
     */
    @GET("tm/$trademark/billing/rateplan/v1/")
    @Headers(RESPONSE_JSON)
    suspend fun getRatePlans(@Query("language") language: String,
        @Query("discountCode") discountCode: String?): Response<RatePlanModel?>

    /**
     * Performs a request to create a subscription between the customer and the selected rate plan.
     */
    @POST("tm/$trademark/billing/subscription/v1/")
    @Headers(RESPONSE_JSON)
    suspend fun subscriptionRatePlan(@Body request: SubscriptionRatePlanRequest): Response<SubscriptionRatePlanResponse>

    /**
     * Performs a request to patch the subscription between the customer and the rate plan
     */
    @PATCH("tm/$trademark/billing/subscription/v1/{subscriptionId}/")
    @Headers(* arrayOf(RESPONSE_JSON))
    suspend fun patchSubscriptionRatePlan(@Path("subscriptionId") subscriptionId: String,
                          @Body body: List<PatchReqModel>): Response<SubscriptionRatePlanResponse?>

    /**
     * Performs a request to get the directions between two places
     * @return Call<WebDirectionsResult> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("{outputFormat}")
    @Headers(RESPONSE_JSON)
    fun getDirectionsResult(@Path("outputFormat") format: String? = "json",
                            @Query("origin") origin: String,
                            @Query("destination") destination: String,
                            @Query("mode") mode: String = TravelMode.WALKING.toUrlValue(), @Query("key") apiKey: String): Call<WebDirectionsResult>

    /**
     * Performs a request to get the poses and the groups of poses around a location
     */
    @GET("tm/$trademark/search/pos/grouping/")
    @Headers(RESPONSE_JSON)
    suspend fun getPndGroupsAndPoses(@Query("distance") distance: Double,
                             @Query("latitude") latitude: Double,
                             @Query("longitude") longitude: Double,
                             @Query("parkCode") parkCode: Int?,
                             @Query("language") language: String?): PosesAndGroupsResult


    /**
     * Performs a request to get the tariff steps of a POS
     * @return Call<TarifList> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/tariff_steps/")
    @Headers(RESPONSE_XML)
    fun getTariffSteps(@Path("parkFacility_id") parkFacilityId: String,
                                 @Path("pnd_number") pndNumber: String,
                                 @Query("user_type") user_type: String,
                                 @Query("plate") plate: String?): Call<TarifList>

    /**
     * Performs a request to get the tariff steps of a POS for extending an order
     * @return Call<TarifList> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/tariff_steps/")
    @Headers(RESPONSE_XML)
    fun getTariffsExtended(@Path("parkFacility_id") parkFacilityId: String,
                           @Path("pnd_number") pndNumber: String,
                           @Query("user_type") userType: String,
                           @Query("plate") plate: String,
                           @Query("startTime") startTime: String,
                           @Query("initialDuration") initialDuration: String,
                           @Query("initialParkingAmount") initialAmount: String,
                           @Query("orderId") orderId: String,
                           @Query("initialFreetime") initialFreeTime: String): Call<TarifList>

    /**
     * Performs a request to get the tariff steps of a POS from a start time
     * @return Call<TarifList> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/tariff_steps/")
    @Headers(RESPONSE_XML)
    fun getTariffsStepsWithStartTime(@Path("parkFacility_id") parkFacilityId: String,
                                     @Path("pnd_number") pndNumber: String,
                                     @Query("user_type") user_type: String,
                                     @Query("plate") plate: String?,
                                     @Query("startTime") starttime: String): Call<TarifList>

    /**
     * Performs a request to get the tariff steps of a POS, from a start time when one is given
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/tariff_steps/")
    @Headers(RESPONSE_JSON)
    suspend fun getTariffStepsSuspend(@Path("parkFacility_id") parkFacilityId: String,
                                      @Path("pnd_number") pndNumber: String,
                                      @Query("user_type") user_type: String,
                                      @Query("plate") plate: String?,
                                      @Query("startTime") starttime: String?): Response<TariffRemote>

    /**
     * Performs a request to get the tariff steps of a POS for extending an order
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/tariff_steps/")
    @Headers(RESPONSE_JSON)
    suspend fun getTariffsExtendedSuspend(@Path("parkFacility_id") parkFacilityId: String,
                                          @Path("pnd_number") pndNumber: String,
                                          @Query("user_type") userType: String,
                                          @Query("plate") plate: String,
                                          @Query("startTime") startTime: String,
                                          @Query("initialDuration") initialDuration: String,
                                          @Query("initialParkingAmount") initialAmount: String,
                                          @Query("orderId") orderId: String,
                                          @Query("initialFreetime") initialFreeTime: String): Response<TariffRemote>

    /**
     * Performs a request to get the parking options of a POS: start time, currency, time zone,
     * valid fine and the user types with their tariff steps and products
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/parking_options/")
    @Headers(RESPONSE_JSON)
    suspend fun getParkingOptions(@Path("parkFacility_id") parkFacilityId: String,
                                  @Path("pnd_number") pndNumber: String,
                                  @Query("language") language: String,
                                  @Query("plate") plate: String?,
                                  @Query("category") category: String?,
                                  @Query("startTime") startTime: String?,
                                  @Query("space") space: String?,
                                  @Query("noParkingRightsCheck") noParkingRightsCheck: String?): Response<ParkingOptionsRemote>

    /**
     * Performs a request to get the user types of a POS
     * @return Call<UserTypes> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/user_types/")
    @Headers(RESPONSE_XML)
    fun getUserTypes(@Path("parkFacility_id") parkFacilityId: String,
                                  @Path("pnd_number") pndNumber: String,
                                  @Query("language") language: String,
                                  @Query("plate") plate: String? = null,
                                  @Query("category") category: String? = null): Call<UserTypes>

    /**
     * Performs a request to get the user types of a POS for a space
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/user_types/")
    @Headers(RESPONSE_XML)
    fun getUserTypesWithSpace(@Path("parkFacility_id") parkFacilityId: String,
                                  @Path("pnd_number") pndNumber: String,
                                  @Query("language") language: String,
                                  @Query("plate") plate: String? = null,
                                  @Query("category") category: String? = null,
                                  @Query("space") space: String): Call<UserTypes>
    /**
     * Performs a request to get the catalog of a POS
     * @return Call<ProductList> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/catalog/v1/")
    @Headers(RESPONSE_XML)
    fun callCatalog(@Path("parkFacility_id") parkFacilityId: String,
                    @Path("pnd_number") pndNumber: String,
                    @Query("plate") plate: String? = null,
                    @Query("user_type") userType: String,
                    @Query("language") language: String,
                    @Query("channel") channel: String): Call<ProductList>

    /**
     * Performs a request to get the catalog of a POS
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/catalog/v1/")
    @Headers(RESPONSE_XML)
    suspend fun callCatalogSuspend(@Path("parkFacility_id") parkFacilityId: String,
                    @Path("pnd_number") pndNumber: String,
                    @Query("plate") plate: String? = null,
                    @Query("user_type") userType: String,
                    @Query("language") language: String,
                    @Query("channel") channel: String): Response<ProductList?>

    /**
     * Performs a request to get the catalog of a POS from a start time
     * @return Call<ProductList> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/catalog/v1/")
    @Headers(RESPONSE_XML)
    fun callCatalogWithStartTime(@Path("parkFacility_id") parkFacilityId: String,
                                 @Path("pnd_number") pndNumber: String,
                                 @Query("plate") plate: String? = null,
                                 @Query("user_type") userType: String,
                                 @Query("language") language: String,
                                 @Query("channel") channel: String,
                                 @Query("start_time") startTime: String): Call<ProductList>?

    /**
     * Performs a request to get the catalog of a POS from a start time
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/catalog/v1/")
    @Headers(RESPONSE_XML)
    suspend fun callCatalogWithStartTimeSuspend(@Path("parkFacility_id") parkFacilityId: String,
                                 @Path("pnd_number") pndNumber: String,
                                 @Query("plate") plate: String? = null,
                                 @Query("user_type") userType: String,
                                 @Query("language") language: String,
                                 @Query("channel") channel: String,
                                 @Query("start_time") startTime: String): Response<ProductList?>

    /**
     * Performs a request to get the park facilities with FPS payment
     */
    @GET("tm/$trademark/search/parkFacility/")
    @Headers(RESPONSE_JSON)
    suspend fun getParkFacility(
        @Query("withFpsPaymentActive") withFPSPaymentActive: Boolean
    ): Response<List<ParkFacility>?>

    /**
     * Performs a request to search the park facilities
     */
    @GET("tm/$trademark/search/parkFacility/")
    @Headers(RESPONSE_JSON)
    suspend fun searchParkFacilities(
        @Query("withEventReservationActive") withEventReservationActive: Boolean?
    ): Response<List<group.flowbird.mpp.model.pojo.map.ParkFacility>?>

    /**
     * Performs a request to get the locations matching an address
     */
    @GET("json")
    @Headers(RESPONSE_JSON)
    fun getLocations(@Query("address") address: String,
                     @Query("sensor") sensor: Boolean,
                     @Query("bounds") bounds: String,
                     @Query("language") language: String, @Query("key") key: String): Observable<GeocoderResult>

    /**
     * Performs a request to get the space numbers of a POS
     */
    @GET("tm/$trademark/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/spaces/")
    @Headers(RESPONSE_JSON)
    suspend fun getSpaceNumbers(@Path("parkFacility_id") parkFacilityId: String,
                    @Path("pnd_number") pndNumber: String): Response<SpacesList?>

    /**
     * Performs a request to get the reservation items and their groups
     */
    @GET("tm/$trademark/search/reservation/grouping/")
    @Headers(* arrayOf(RESPONSE_JSON))
    suspend fun getReservationItemsWithGroups(@Query("latitude") latitude: Double,
                                      @Query("longitude") longitude: Double,
                                      @Query("startTime") startTime: String,
                                      @Query("endTime") endTime: String,
                                      @Query("parkCode") parkCode: Int?,
                                      @Query("count") count: Int,
                                      @Query("distance") distance: Double,
                                      @Query("country") country: String,
                                      @Query("format") format: String,
                                      @Query("eventId") eventId: Int?): PosesAndGroupsResult

    /**
     * Performs a request to get the reservation items of a POS
     */
    @GET("tm/$trademark/search/reservation/")
    @Headers(* arrayOf(RESPONSE_JSON))
    suspend fun getReservationItem(@Query("distance") distance: Double,
                         @Query("latitude") latitude: Double,
                         @Query("longitude") longitude: Double,
                         @Query("startTime") startTime: String,
                         @Query("endTime") endTime: String,
                         @Query("country") country: String,
                         @Query("format") format: String,
                         @Query("posNumber") posNumber: String,
                         @Query("eventId") eventId: Int?): Response<List<Pos>?>


    /**
     * Performs a request to look for a POS with details according to the url sent
     * @return Call<Pos> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @XmlParser
    @GET
    @Headers(RESPONSE_XML, "Authorization: $DEFAULT_CREDENTIALS_ENCODED")
    fun getPosByUrl(@Url posUrl: String): Call<Pos>

    /**
     * Performs a request to get the POS of a class
     */
    @GET("tm/$trademark/search/pos/")
    @Headers(RESPONSE_JSON)
    suspend fun getPosesByClass(@Query("parkCode") parkCode: Int?,
                    @Query("class") className: String?,
                    @Query("language") language: String?): Response<List<Pos>>

    /**
     * `pspReference` is substituted as an encoded path segment, so a reference containing "/" is
     * escaped rather than treated as extra path levels. The call sends the default credential.
     */
    @GET("tm/$trademark/PSP/{pspReference}/")
    @Headers(RESPONSE_JSON, "Authorization: $DEFAULT_CREDENTIALS_ENCODED")
    suspend fun getPaymentServiceProvider(@Path("pspReference") pspReference: String): Response<PaymentServiceProvider?>

    /**
     * Performs a request to get the bookmarks of a customer
     */
    @Headers(RESPONSE_JSON)
    @GET("tm/$trademark/customer/v2/{customerId}/bookmark/")
    suspend fun getBookmarks(@Path("customerId") customerId: String): List<Bookmark>?

    /**
     * The path and body are identical to `putBookmarkSuspend`. Returning `Observable` makes the
     * request run only when subscribed, and once per subscriber.
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/customer/v2/{customerId}/bookmark/")
    fun putBookmark(@Path("customerId") customerId: String, @Body request: CreateBookmarkRequest): Observable<Bookmark>

    /**
     * This creates a bookmark with a POST despite the name "put". Repeating the call with the same
     * request may therefore create a second bookmark.
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/customer/v2/{customerId}/bookmark/")
    suspend fun putBookmarkSuspend(@Path("customerId") customerId: String, @Body request: CreateBookmarkRequest): Response<Bookmark>

    /**
     * `bookmarkId` is sent as a path segment. A `Unit` body means the call's result lies only in
     * the status code.
     */
    @Headers(RESPONSE_JSON)
    @DELETE("tm/$trademark/customer/v2/{customerId}/bookmark/{bookmarkId}/")
    suspend fun deleteBookmark(@Path("customerId") customerId: String, @Path("bookmarkId") bookmarkId: String): Response<Unit>

    /**
     * `patchBody` is typed `Any`, so its JSON shape is whatever the converter makes of the object
     * passed in. Nothing here restricts it to a patch list.
     */
    @Headers(RESPONSE_JSON)
    @PATCH("tm/$trademark/customer/v2/{customerId}/bookmark/{bookmarkId}/")
    suspend fun updateBookmark(@Path("customerId") customerId: String, @Path("bookmarkId") bookmarkId: String, @Body patchBody: Any): Response<Bookmark?>

    /**
     * Gets the passbook data of an order
     * @return Call<GPassData> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/order/v1/{order_id}/passbook/")
    @Headers(RESPONSE_JSON)
    fun getGPassData(@Path("order_id") orderId: String): Call<GPassData>

    /**
     * Retrofit API to request Get the list of Articles.
     */
    @GET("tm/$trademark/billing/catalog/v1/")
    @Headers(RESPONSE_JSON)
    suspend fun getProductOrderList(
        @Query("language") language: String
    ): Response<ArticlesProductOrder?>

    /**
     * Retrofit API to request Get the list of payment methods of the Customer.
     */
    @GET("/tm/$trademark/paymentAccount/v1/")
    @Headers(RESPONSE_JSON)
    fun getPaymentMethods(
        @Query("customerId") customerId: String,
        @Query("recipient") recipient: String? = null,
        @Query("class") cls: String?
    ): Call<List<PaymentMethodModel>>


    /**
     * Retrofit API to request Get the list of payment methods of the Customer.
     */
    @GET("/tm/$trademark/paymentAccount/v1/")
    @Headers(RESPONSE_JSON)
    suspend fun getPaymentMethodsSuspend(
        @Query("customerId") customerId: String,
        @Query("recipient") recipient: String? = null,
        @Query("class") cls: String? = null
    ): Response<List<PaymentMethodModel>?>

    /**
     * Retrofit API to request Get the list of operations of a payment account.
     */
    @GET("/tm/$trademark/paymentAccount/v1/{uid}/operation/")
    @Headers(REQUEST_JSON, RESPONSE_JSON)
    suspend fun getOperationList(
        @Path("uid") uid: String,
        @Query("type") filterType: EPurseOperationType? = null,
        @Query("page") page: Int? = null,
        @Query("per-page") count: Int? = null
    ): Response<List<EPurseOperationModel>?>

    /**
     * Retrofit API to request Get a payment method.
     */
    @GET("/tm/$trademark/paymentAccount/v1/{uid}/")
    @Headers(RESPONSE_JSON)
    suspend fun getPaymentMethod(
        @Path("uid") uid: String,
        @QueryMap params: Map<String, String>
    ): Response<PaymentMethodModel?>


    /**
     * Retrofit API to request the creation of a cart order.
     */
    @POST("tm/$trademark/order/v1/")
    @Headers(RESPONSE_JSON)
    suspend fun createOrderCart(@Body body: OrderCartCreateBody, @Query("action") action: String): Response<ProductOrderCartConfirmation?>

    /**
     * Retrofit API to request the creation of an empty cart for the Customer.
     */
    @POST("tm/$trademark/customer/v2/{customerId}/cart/v1/")
    @Headers(RESPONSE_JSON)
    suspend fun createEmptyCart(@Path("customerId") customerId: String): Response<Cart?>

    /**
     * Retrofit API to request lowering the ongoing parking sessions limit of the Customer by quantity.
     */
    @FormUrlEncoded
    @POST("tm/$trademark/customer/v2/{customerId}/")
    @Headers(RESPONSE_JSON)
    suspend fun decreaseParkingEligibility(@Path("customerId") customerId: String,
                                           @Field("quantity") quantity: Int,
                                           @Query("action") action: String): Response<EligibilityLimitResp?>

    /**
     * Retrofit API to request Get the list of carts of the Customer.
     */
    @GET("tm/$trademark/customer/v2/{customerId}/cart/v1/")
    @Headers(RESPONSE_JSON)
    suspend fun getCartList(@Path("customerId") customerId: String): Response<List<Cart>?>

    /**
     * Retrofit API to request the update of the articles of a cart.
     */
    @POST("tm/$trademark/customer/v2/{customerId}/cart/v1/{cartId}/")
    @Headers(RESPONSE_JSON)
    suspend fun updateCartArticles(@Path("customerId") customerId: String,
                                   @Path("cartId") cartId: String,
                                   @Body body: ProductOrderModel,
                                   @Query("action") action: String): Response<Cart?>

    /**
     * Option to ask for subscription
     * @param url
     * @param params
     * @return
     */
    @Headers(RESPONSE_JSON, "Content-Type: application/x-www-form-urlencoded")
    @POST
    suspend fun requestSimplePayTransaction(
        @Url url: String,
        @QueryMap params: MutableMap<String, String>
    ): Response<SimplePayTransaction>

    /**
     * Option to check the status of the transaction
     * @param checkoutId
     * @param entityId
     * @return
     */
    @Headers(RESPONSE_JSON)
    @GET("{checkoutId}/registration")
    suspend fun requestSimplePayTransactionStatus(
        @Path("checkoutId") checkoutId: String?,
        @Query("entityId") entityId: String?
    ): Response<SimplePayTransaction>

    @GsonExcludeExpose
    @GET("tm/$trademark/customer/v2/{userId}/?withAccountCompletion=yes")
    @Headers(RESPONSE_JSON)
    suspend fun getAccountSetupSteps(@Path("userId") userId: String): Response<CustomerModel>

    /**
     * The `start` and `rows` parameters give paging by offset and size; for example, start 20 with
     * rows 10 asks for the third page of ten. Map entries with null values are skipped. `encoded =
     * false` makes Retrofit escape keys and values.
     */
    @Headers(RESPONSE_JSON)
    @GET("tm/$trademark/search/order/")
    fun searchOrders(@Query("start") startIndex: Int,
                     @Query("rows") count: Int,
                     @QueryMap(encoded = false) searchOptions: Map<String, String>): Call<List<HistoryJson>>

    /**
     * Performs a request to get the available fields for customers to perform a search in the Ticket List
     * @return
     */
    @GET("tm/$trademark/search/order/fields/")
    @Headers(RESPONSE_JSON)
    suspend fun getTicketSearchFields(@Query("customer") resourceName: String,
                                @Query("fields") fields: String): Response<SearchFields?>

    /**
     * This reads the last transaction recorded for the order. The body may be null even when the
     * request succeeds, so callers must check it.
     */
    @GET("tm/$trademark/order/v1/{order_id}/lastTransactionStatus/")
    @Headers(RESPONSE_JSON)
    suspend fun getTransactionStatus(@Path("order_id") orderId: String): Response<TransactionStatus>

    /**
     * Performs a request to get the note of an order
     * @return Call<Note> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @GET("tm/$trademark/order/v1/{orderId}/note/")
    @Headers(RESPONSE_JSON)
    fun getNote(@Path("orderId") orderId: String): Call<Note>

    /**
     * Performs a request to set the note of an order with a class
     */
    @PUT("tm/$trademark/order/v1/{orderId}/note/")
    @Headers(RESPONSE_JSON)
    suspend fun putNoteCategory(@Path("orderId") orderId: String,
            @Body body: Note,
                        @Query("class") cls: String = "purpose"): Note

    /**
     * This declares a text/html `Content-Type` on a GET with no body, alongside a JSON `Accept`.
     * The reply is read as `String`, so whatever converter handles `String` decides how the body
     * is returned.
     */
    @Headers(RESPONSE_JSON, "Authorization: $DEFAULT_CREDENTIALS_ENCODED", "Content-Type: text/html")
    @GET("tm/$trademark/parkFacility/v1/{parkFacilityId}/PSP/")
    suspend fun getPSPReference(@Path("parkFacilityId") parkFacilityId: String): Response<String>

    /**
     * Performs a request to delete the note of an order
     * @return Call<Void> using for enqueue call to a server in another thread (not in Android UI main thread)
     */
    @Headers(RESPONSE_JSON)
    @DELETE("tm/$trademark/order/v1/{orderId}/note/")
    fun deleteNote(@Path("orderId") orderId: String): Call<Void>

    /**
     * Performs a request for sorting the vehicles of a customer.
     * @param customerId It is used to know which vehicles belong this customer
     */
    @Headers(* arrayOf(RESPONSE_JSON))
    @PUT("tm/$trademark/customer/v2/{customerId}/vehicle/sort/")
    suspend fun putReorderedVehicleList(@Path("customerId") customerId: String,
                                @Body reorderedVehicleList: List<Int>): Response<Unit>

    /**
     * Performs a request to get the details of a POS
     */
    @GET("tm/whooshstore.com/parkFacility/v1/{parkFacility_id}/PoS/v1/{pnd_number}/?withData=true")
    @Headers(RESPONSE_JSON, "Authorization: $DEFAULT_CREDENTIALS_ENCODED")
    suspend fun getPos(@Path("parkFacility_id") parkFacilityId: String, @Path("pnd_number") pndNumber: String, @Query("language") language: String?): Response<Pos>

    /**
     * Performs a request to get the address of a post code
     */
    @GET("tm/$trademark/customer/v2/*/address/")
    @Headers(RESPONSE_JSON)
    suspend fun getPostCode(@Query("country") country: String,
                            @Query("postCode") zipCode: String?,
                            @Query("streetNumber") streetNumber: String?): Response<PostCodeResponse?>

    /**
     * Performs a request to get a country
     */
    @GET("translate/countries")
    @Headers(RESPONSE_JSON)
    suspend fun getCountry(@Query("country") country: String): Response<Country?>

    /**
     * Performs a request to get the invoices of the customer
     */
    @GET("tm/$trademark/billing/invoice/v1/")
    @Headers(RESPONSE_JSON)
    suspend fun getInvoiceList(): Response<List<InvoiceModel>>

    /**
     * Performs a request to search the invoices of the customer, one page at a time
     * @param page page number, from 1
     * @param count invoices per page
     * @param searchOptions filters of the search
     */
    @Headers(RESPONSE_JSON)
    @GET("tm/$trademark/billing/invoice/v1/")
    suspend fun searchInvoices(@Query("page") page: Int,
                               @Query("per-page") count: Int,
                               @QueryMap(encoded = false) searchOptions: Map<String, String>): Response<List<InvoiceModel>>

    /**
     * Performs a request to get the PDF of an invoice
     */
    @GET("tm/$trademark/billing/invoice/v1/{id}/pdf/")
    @Headers(RESPONSE_JSON)
    suspend fun getInvoicePDF(@Path("id") invoiceId: String): Response<ResponseBody>

    /**
     * Simply allows create request for a Payment Method validation
     */
    @Headers(RESPONSE_JSON)
    @POST("tm/$trademark/paymentAccount/v1/createWithValidation/")
    suspend fun performIBAN(@Body verifyBody: PaymentMethodModel): Response<IBanRedirect>

    companion object {
        // This is the header name alone, without the colon. It suits code that sets the header by
        // name rather than through the "Name: value" strings below.
        const val AUTHORIZATION_HEADER_FIRST_PART = "Authorization"
        // This value is pasted directly after "Authorization: " in the static `@Headers` entries.
        // It is sent exactly as written, with no scheme word added here. Any change must keep it a
        // single header value with no line break, or Retrofit rejects the header when the method
        // is first parsed.
        const val DEFAULT_CREDENTIALS_ENCODED = "YW1qky9gIYmbAWFuVV3t"
        // This is a header name only. It is not referenced by any annotation in this interface, so
        // it has to be attached elsewhere if it is needed.
        const val HEADER_CORE_VERSION = "X-Mpp-Core-Version"
        // This is used as `@Header(HEADER_JWT_NEW_PASSWORD)`, so the new password travels as a
        // request header, not as a form field. When the argument is null, Retrofit omits the
        // header entirely.
        const val HEADER_JWT_NEW_PASSWORD = "X-MPP-New-Password"
        // This is paired with `HEADER_JWT_NEW_PASSWORD` in `updatePassword`. The old password is
        // nullable there, and a null value drops this header from the request.
        const val HEADER_JWT_OLD_PASSWORD = "X-MPP-Old-Password"
        // This is a full "Name: value" line for `@Headers`. Methods that send a typed `@Body`
        // normally get their content type from the converter, so this entry supplies it alongside
        // the converter's value.
        const val REQUEST_JSON = "Content-Type: application/json"
        // This selects JSON in the `Accept` header. It is independent of which converter parses
        // the reply; for that choice, the `@XmlParser` and similar markers on each method are what
        // count.
        const val RESPONSE_JSON = "Accept: application/json"
        // This asks the server for XML. Methods carrying it return models such as `CustomerModel`,
        // `OrderModel` or `Trademark` that must be readable from an XML body.
        const val RESPONSE_XML = "Accept: application/xml"
        // Every relative path of the form `tm/$trademark/...` embeds this value at compile time.
        // Changing it retargets all those endpoints together. Endpoints built from a full `@Url`,
        // a bare `{path}` or a literal path segment do not use it.
        const val trademark = "whooshstore.com"
    }
}
