/*
 * Maps the TicketingConnection interface onto LordenoProxy. Each override forwards its arguments
 * to one proxy method and turns the Retrofit callback into the caller's success/error lambdas or a
 * single TicketingResponse. Asynchronous calls go through createResponseCallback,
 * createTicketingResponseOrRetry or responseVoid, while a few proxy methods return a value
 * directly and the override hands it to success at once. retrieveAuthToken records the
 * credentials, media id and optional headers in mutable fields. On a 401, refreshTokenAndRetry
 * reads those fields, renews the MPP token through Rest, authorizes again and replays the request,
 * so a 401 can only be recovered after retrieveAuthToken has run.
 */
package group.flowbird.transit.ticketingsdk

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

import lordeno.connection.TicketingConnection
import lordeno.data.response.OnNetworkError
import lordeno.data.response.OnResponse
import lordeno.data.response.OnUnknownError
import lordeno.data.response.TicketingResponse
import lordeno.request.headers.OptionalHeaders
import lordeno.response.ErrorMsg
import lordeno.response.auth.UserAuth
import lordeno.response.auth.UserAuthAuthorizationHeaderValue
import lordeno.response.auth.UserAuthLoginAndPassword
import lordeno.response.auth.UserAuthLoginAndPasswordBase64
import lordeno.response.auth.UserAuthSocialNetworks
import lordeno.response.model.datablock.DataBlock

import group.flowbird.lordeno.sdk.LordenoProxy
import group.flowbird.lordeno.sdk.bean.Result
import group.flowbird.lordeno.sdk.headers.auth.BasicRequestHeaders
import group.flowbird.lordeno.sdk.headers.auth.SocialNetworkTokenRequestHeaders
import group.flowbird.lordeno.sdk.headers.optional.OptHeaders
import group.flowbird.mpp.rest.Rest

import java.io.File

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.ContextOptionalParams

/**
 * Adapts the LordenoProxy calls to TicketingConnection. It keeps the last authorization inputs so
 * that a 401 can renew the token and repeat the request. Each proxy call gets a callback whose
 * tryAgain lambda repeats the same call once. The repeated call's callback has no tryAgain, so a
 * second 401 ends in an Unauthorized error instead of another refresh.
 */
class TicketingConnectionImpl(private val proxy: LordenoProxy) : TicketingConnection {

    /**
     * Written by retrieveAuthToken and refreshTokenAndRetry, and read by refreshTokenAndRetry to
     * authorize again. It is null until the first retrieveAuthToken call, and while it is null
     * every 401 ends in an Unauthorized error.
     */
    private var userAuth: UserAuth? = null
    /**
     * Replayed as the media id of the re-authorization. refreshTokenAndRetry substitutes an empty
     * id if it is still null.
     */
    private var mediaId: String? = null
    /**
     * Headers from the last retrieveAuthToken call, sent again unchanged when refreshTokenAndRetry
     * authorizes again.
     */
    private var optionalHeaders: OptionalHeaders? = null

    /**
     * Keeps the keys and turns each value into a Gson JsonElement by parsing the value's
     * toString() text; a null map yields null. For example, the Int 5 becomes the JSON number 5,
     * and a String value holding {"x":1} becomes a JsonObject rather than a JSON string.
     */
    private fun toJsonElementMap(jsonDataAsMap: Map<String, Any>?): Map<String, JsonElement>? {
        return jsonDataAsMap?.mapValues {
            JsonParser.parseString(it.value.toString())
        }
    }

    /**
     * Builds the callback for calls that report one TicketingResponse instead of separate success
     * and error lambdas. tryAgain replays the same request. The replay passes no tryAgain, so a
     * second 401 is not renewed again.
     */
    private fun createTicketingResponseOrRetry(
        onResult: (TicketingResponse) -> Unit,
        tryAgain: ((Boolean) -> Unit)? = null
    ): Callback<String> =
        object : Callback<String> {
            // Reached only when no HTTP response arrived at all; the throwable's message, possibly
            // null, is passed on as OnNetworkError.
            override fun onFailure(call: Call<String>, t: Throwable) {
                onResult(OnNetworkError(t.message))
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                when {
                    // A 401 first goes through the token renewal. If that path ends in an
                    // ErrorMsg, its message is reported as OnUnknownError. Every other status,
                    // error codes included, becomes OnResponse with the code, the HTTP message,
                    // and either the body (2xx) or the raw error body text. For example, a 500
                    // keeps its unparsed error body instead of becoming an error.
                    response.code() == 401 ->
                        refreshTokenAndRetry({
                            onResult(OnUnknownError(it.message))
                        }, tryAgain)
                    else ->
                        onResult(
                            OnResponse(
                                response.code(),
                                if (response.isSuccessful) response.body() else response.errorBody()?.string(),
                                response.message()
                            )
                        )
                }
            }
        }

    /**
     * Prefers the text at result.message in a JSON error body. {"result":{"message":"Basket
     * closed"}} yields Basket closed. A body with no such message, one where message is not a
     * primitive, or one that is not JSON is returned as its raw text. A null body yields null.
     */
    private fun ResponseBody?.extractErrorMessage(): String? {
        // OkHttp's string() reads the body to the end and closes it, so the body can be read only
        // once.
        val errorBodyString = this?.string()
        return if (errorBodyString != null) {
            // When the body fails JSON parsing, the raw text is returned below instead of letting
            // the exception escape.
            val jsonObject = try {
                Gson().fromJson(errorBodyString, JsonObject::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            jsonObject?.let { obj ->
                val resultObject = obj.get("result") as? JsonObject
                // The primitive check comes before asString because Gson's asString is not meant
                // for object or array values.
                val message = resultObject?.get("message")?.takeIf { it.isJsonPrimitive }?.asString
                message ?: errorBodyString
            } ?: errorBodyString
        } else {
            null
        }
    }

    /**
     * Standard callback for calls that report a String body to success or an ErrorMsg to error.
     * The first call and its replay share the same two lambdas, so the caller sees the outcome of
     * whichever attempt finishes the chain.
     */
    private fun createResponseCallback(
        onSuccess: (String) -> Unit,
        onError: (ErrorMsg) -> Unit,
        tryAgain: ((Boolean) -> Unit)? = null
    ): Callback<String> =
        object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                // A call that was cancelled reports nothing to either lambda.
                if (!call.isCanceled) {
                    t.message?.let { onError(ErrorMsg.NetworkConnection(it)) }
                }
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                when {
                    // The 401 check comes first so that an expired token is renewed and the
                    // request replayed, instead of falling into the generic error branch. Other
                    // non-2xx statuses report UnknownError with the message taken from the error
                    // body, or an empty message when there is no error body.
                    response.code() == 401 -> refreshTokenAndRetry(onError, tryAgain)
                    response.isSuccessful -> response.body()?.let { onSuccess(it) }
                    else ->
                        (response.errorBody()?.extractErrorMessage())?.let { errorMessage ->
                            onError(ErrorMsg.UnknownError(errorMessage))
                        } ?: run { onError(ErrorMsg.UnknownError("")) }
                }
            }
        }

    /**
     * Callback for calls without a body. success reports whether the status was exactly 200, so a
     * 204 and a 404 both give success(false). A 401 is not renewed here.
     */
    private fun responseVoid(
        onSuccess: (Boolean) -> Unit,
        onError: (ErrorMsg) -> Unit
    ): Callback<Void> =
        object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                t.message?.let { onError(ErrorMsg.NetworkConnection(it)) }
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                onSuccess(response.code() == 200)
            }
        }

    // Renews the MPP token, authorizes again with the renewed credentials and then lets the caller retry.
    private fun refreshTokenAndRetry(onError: (ErrorMsg) -> Unit, tryAgain: ((Boolean) -> Unit)?) {
        // Each level of this chain falls back to Unauthorized. A null tryAgain happens on a
        // replay, a null userAuth means retrieveAuthToken never ran, and a null token means the
        // renewal produced nothing.
        tryAgain?.let {
            userAuth?.let { oldValue ->
                Rest.updateMPPTokenInThread { token ->
                    if (token != null) {
                        // Only the two credential types that carry the MPP token are rebuilt with
                        // the new token, keeping userIdentifier. Login/password and Base64
                        // credentials are reused unchanged.
                        val renewedByMPPToken = when (oldValue) {
                            is UserAuthSocialNetworks -> UserAuthSocialNetworks(
                                oldValue.userIdentifier,
                                oldValue.headerValue,
                                token
                            )
                            is UserAuthAuthorizationHeaderValue -> UserAuthAuthorizationHeaderValue(
                                oldValue.userIdentifier,
                                token
                            )
                            else -> oldValue
                        }
                        // retrieveAuthToken stores its arguments again below, so after this chain
                        // the fields hold the renewed credentials for any later 401.
                        userAuth = renewedByMPPToken
                        // The success lambda ignores its Boolean, so the request is replayed after
                        // any HTTP response to the authorization, not only a 2xx one; only a
                        // transport failure reaches onError. retrieveAuthToken's own callback does
                        // not handle 401, so this refresh never recurses.
                        retrieveAuthToken(
                            mediaId = mediaId ?: "",
                            userAuth = userAuth ?: oldValue,
                            optionalHeaders = optionalHeaders,
                            success = { _ ->
                                tryAgain(true)
                            },
                            error = { errorMessage -> onError(errorMessage) }
                        )
                    } else {
                        onError(ErrorMsg.Unauthorized("Unauthorized_Message"))
                    }
                }
            } ?: onError(ErrorMsg.Unauthorized("Unauthorized_Message"))
        } ?: onError(ErrorMsg.Unauthorized("Unauthorized_Message"))
    }


    /**
     * Shape shared by the asynchronous overrides below. The first proxy call gets a callback whose
     * trailing lambda issues the identical call, and that second call's callback has no replay.
     * The optional params are converted again for the replay.
     */
    override fun actionUpdatePersonalDataOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.updateProfileDataActionOnProduct(
            dataBlockId,
            dataBlockOperatorId,
            toJsonElementMap(optionalParams?.jsonDataAsMap),
            createResponseCallback(success, error) {
                proxy.updateProfileDataActionOnProduct(
                    dataBlockId,
                    dataBlockOperatorId,
                    toJsonElementMap(optionalParams?.jsonDataAsMap),
                    createResponseCallback(success, error)
                )
            }
        )
    }

    /**
     * The result is reported as a TicketingResponse, so HTTP errors other than 401 arrive as
     * OnResponse, not as errors.
     */
    override fun addProductToBasket(
        basketAndProduct: String,
        operatorId: String?,
        result: (TicketingResponse) -> Unit
    ) {
        proxy.addProductToBasket(basketAndProduct, createTicketingResponseOrRetry(result) {
            proxy.addProductToBasket(basketAndProduct, createTicketingResponseOrRetry(result))
        })
    }

    /**
     * Uses responseVoid, so a 401 is not renewed: it gives success(false), like any status other
     * than 200.
     */
    override fun checkIfMediaExists(
        mediaId: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.checkIfMediaExists(mediaId, responseVoid(success, error))
    }

    /**
     * Synchronous. The proxy answers directly, and error is never called here.
     */
    override fun checkIfServiceIsLinkedToProfile(
        serviceOperatorId: String?,
        thirdPartyAdapterId: String?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        success(proxy.isServiceLinked(serviceOperatorId, thirdPartyAdapterId))
    }

    override fun createBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The customer and operator ids may be null and are passed through as they are, both on
        // the first call and on the replay.
        proxy.createBasket(mediaId, customerId, operatorId,
            createResponseCallback(success, error) {
                proxy.createBasket(
                    mediaId,
                    customerId,
                    operatorId,
                    createResponseCallback(success, error)
                )
            })
    }

    /**
     * The proxy result is compared with true, so both false and null report false. error is never
     * called here.
     */
    override fun deleteMWalletDataBlock(
        dataBlockId: String,
        dataBlockOperatorId: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        success(proxy.deleteMWalletDataBlock(dataBlockId, dataBlockOperatorId) == true)
    }

    override fun distributeBasket(
        basket: String,
        optionalParams: ContextOptionalParams?,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.distributeBasket(
            basket,
            toJsonElementMap(optionalParams?.jsonDataAsMap),
            createResponseCallback(success, error) {
                proxy.distributeBasket(
                    basket,
                    toJsonElementMap(optionalParams?.jsonDataAsMap),
                    createResponseCallback(success, error)
                )
            })
    }

    /**
     * Posts requestBody to a caller-supplied full URL, with the same 401 renewal and single replay
     * as the typed calls.
     */
    override fun executeAPI(
        fullAPIUrl: String,
        requestBody: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.postRequestByUrl(fullAPIUrl, requestBody, createResponseCallback(success, error) {
            proxy.postRequestByUrl(fullAPIUrl, requestBody, createResponseCallback(success, error))
        })
    }

    override fun fetchAbtDataBlockBy(
        mediaId: String,
        operatorId: String,
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.fetchAbtDataBlockBy(mediaId, operatorId, dataBlockId, createResponseCallback(success, error) {
            proxy.fetchAbtDataBlockBy(mediaId, operatorId, dataBlockId, createResponseCallback(success, error))
        })
    }

    override fun fetchAllDataBlocks(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.fetchAllDataBlocks(
            mediaId,
            customerId,
            operatorId,
            createResponseCallback(success, error) {
                proxy.fetchAllDataBlocks(
                    mediaId,
                    customerId,
                    operatorId,
                    createResponseCallback(success, error)
                )
            }
        )
    }

    /**
     * Synchronous. The block returned by the proxy is serialized with Gson, wrapped in DataBlock,
     * and its jsonDataAsString is passed on. A null block reports UnknownError instead.
     */
    override fun fetchDataBlock(
        id: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.fetchDataBlock(id, dataBlockOperatorId)?.let {
            success(DataBlock(Gson().toJson(it)).jsonDataAsString)
        } ?: error(ErrorMsg.UnknownError("dataBlock is null"))
    }

    override fun fetchDataBlocksBy(
        mediaId: String,
        customerId: String?,
        types: Array<String>,
        categories: Array<String>,
        aboDataBlockIds: Array<String>?,
        forActivation: Boolean,
        reference: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The arrays and flags are captured by the replay lambda, so the replay sends the same
        // array objects as the first call.
        proxy.fetchDataBlocksBy(
            mediaId,
            customerId,
            types,
            categories,
            aboDataBlockIds,
            forActivation,
            reference,
            createResponseCallback(success, error) {
                proxy.fetchDataBlocksBy(
                    mediaId,
                    customerId,
                    types,
                    categories,
                    aboDataBlockIds,
                    forActivation,
                    reference,
                    createResponseCallback(success, error)
                )
            }
        )
    }

    override fun fetchDataBlocksByType(
        mediaId: String,
        customerId: String?,
        type: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.fetchDataBlocksByType(
            mediaId,
            customerId,
            type,
            operatorId,
            createResponseCallback(success, error) {
                proxy.fetchDataBlocksByType(mediaId, customerId, type, operatorId, createResponseCallback(success, error))
            }
        )
    }

    override fun finalizeAddingThirdPartyCreditCard(
        endPoint: String,
        requestBody: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.finalizeThirdPartyCreditCardAdding(
            endPoint,
            requestBody,
            createResponseCallback(success, error) {
                proxy.finalizeThirdPartyCreditCardAdding(
                    endPoint,
                    requestBody,
                    createResponseCallback(success, error)
                )
            }
        )
    }

    override fun getActionsHistory(
        getActionsHistoryJson: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getActionsHistory(
            getActionsHistoryJson,
            createResponseCallback(success, error) { proxy.getActionsHistory(getActionsHistoryJson, createResponseCallback(success, error)) }
        )
    }

    override fun getCategories(
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getCategories(createResponseCallback(success, error) { proxy.getCategories(createResponseCallback(success, error)) })
    }

    /**
     * Reads the profile through getThirdPartyProfile and reports it as a TicketingResponse, in the
     * same way as addProductToBasket.
     */
    override fun getCustomerProfile(profile: String, result: (TicketingResponse) -> Unit) {
        proxy.getThirdPartyProfile(profile, createTicketingResponseOrRetry(result) {
            proxy.getThirdPartyProfile(profile, createTicketingResponseOrRetry(result))
        })
    }

    override fun getDataBlocksFromStorage(
        customerId: String?,
        isOnlyLocal: Boolean,
        success: (String) -> Unit
    ) {
        // Synchronous. The proxy's return value goes straight to success.
        success(proxy.getDataBlocksFromStorage(customerId, isOnlyLocal))
    }

    override fun getManifest(
        deviceType: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getManifest(createResponseCallback(success, error) { proxy.getManifest(createResponseCallback(success, error)) })
    }

    override fun getMedia(
        mediaId: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getMedia(mediaId, createResponseCallback(success, error) { proxy.getMedia(mediaId, createResponseCallback(success, error)) })
    }

    override fun getPSPInformation(
        parkFacilityId: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getPSPInformation(
            parkFacilityId,
            createResponseCallback(success, error) {
                proxy.getPSPInformation(parkFacilityId, createResponseCallback(success, error))
            }
        )
    }

    override fun getPaymentHistory(
        pageSize: Int?,
        pageNumber: Int?,
        categoryName: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getPaymentHistory(
            pageSize,
            pageNumber,
            categoryName,
            createResponseCallback(success, error) {
                proxy.getPaymentHistory(
                    pageSize,
                    pageNumber,
                    categoryName,
                    createResponseCallback(success, error)
                )
            }
        )
    }

    override fun getPaymentMeans(success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        proxy.getPaymentMeans(
            createResponseCallback(success, error) { proxy.getPaymentMeans(createResponseCallback(success, error)) }
        )
    }

    override fun getPaymentSummary(
        startDate: String?,
        endDate: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getPaymentSummary(
            startDate,
            endDate,
            createResponseCallback(success, error) {
                proxy.getPaymentSummary(
                    startDate,
                    endDate,
                    createResponseCallback(success, error)
                )
            }
        )
    }

    override fun getPoiConfig(success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        proxy.getPoiConfig(
            createResponseCallback(success, error) { proxy.getPoiConfig(createResponseCallback(success, error)) }
        )
    }

    override fun getPoiList(
        localCode: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getPoiList(
            localCode,
            createResponseCallback(success, error) { proxy.getPoiList(localCode, createResponseCallback(success, error)) }
        )
    }

    override fun getPrice(
        operatorId: String?,
        proposal: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getPrice(
            proposal,
            createResponseCallback(success, error) { proxy.getPrice(proposal, createResponseCallback(success, error)) }
        )
    }

    override fun getProposalInfo(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        result: (TicketingResponse) -> Unit
    ) {
        // Reports as a TicketingResponse, so a non-401 error status reaches result as OnResponse
        // with its raw error body.
        proxy.getProposalInfo(dataBlockId, dataBlockOperatorId, createTicketingResponseOrRetry(result) {
            proxy.getProposalInfo(dataBlockId, dataBlockOperatorId, createTicketingResponseOrRetry(result))
        })
    }

    override fun getProposals(
        basket: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // cancelLastGetProposalsCall runs before each new proposals request, and
        // createResponseCallback stays silent for cancelled calls. The replay after a 401 does not
        // run this cancel step again.
        proxy.cancelLastGetProposalsCall()
        proxy.getProposals(
            basket,
            createResponseCallback(success, error) {
                proxy.getProposals(
                    basket,
                    createResponseCallback(success, error)
                )
            }
        )
    }

    override fun getProposals(
        basket: String,
        proposalType: String,
        proposalThirdPartyAdapterId: String,
        proposalOperatorId: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Same cancel-then-request order as the basket-only overload, with the proposal type,
        // adapter id and operator id passed through.
        proxy.cancelLastGetProposalsCall()
        proxy.getProposals(
            basket,
            proposalType,
            proposalThirdPartyAdapterId,
            proposalOperatorId,
            createResponseCallback(success, error) {
                proxy.getProposals(
                    basket,
                    proposalType,
                    proposalThirdPartyAdapterId,
                    proposalOperatorId,
                    createResponseCallback(success, error)
                )
            }
        )
    }

    override fun getProposalsByCategory(
        basket: String,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Shares the cancel step of getProposals before requesting by category.
        proxy.cancelLastGetProposalsCall()
        proxy.getProposalsByCategory(
            basket,
            mainCategoryName,
            categoryName,
            createResponseCallback(success, error) {
                proxy.getProposalsByCategory(
                    basket,
                    mainCategoryName,
                    categoryName,
                    createResponseCallback(success, error)
                )
            }
        )
    }

    override fun getServices(
        basket: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getServices(
            basket,
            createResponseCallback(success, error) { proxy.getServices(basket, createResponseCallback(success, error)) }
        )
    }

    override fun getServicesByLocation(
        basket: String,
        operatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.getServicesByLocation(
            basket,
            toJsonElementMap(optionalParams?.jsonDataAsMap),
            createResponseCallback(success, error) { proxy.getServicesByLocation(basket, toJsonElementMap(optionalParams?.jsonDataAsMap), createResponseCallback(success, error)) }
        )
    }

    override fun getStations(success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        proxy.getStations(
            createResponseCallback(success, error) { proxy.getStations(createResponseCallback(success, error)) }
        )
    }

    override fun issueMedia(
        mediaIdentifier: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.issueMedia(mediaIdentifier, createResponseCallback(success, error) { proxy.issueMedia(mediaIdentifier, createResponseCallback(success, error)) })
    }

    override fun loginToThirdPartyService(
        loginJsonObjectAsString: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The body itself is not passed on. success reports whether the body was non-empty, so a
        // 2xx with an empty body gives false.
        proxy.login(
            loginJsonObjectAsString,
            createResponseCallback({ success(it != null && it.isNotEmpty()) }, error) {
                proxy.login(
                    loginJsonObjectAsString,
                    createResponseCallback({ success(it != null && it.isNotEmpty()) }, error)
                )
            }
        )
    }

    override fun logoutFromThirdPartyService(
        logoutJson: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.logout(logoutJson, createResponseCallback(success, error) { proxy.logout(logoutJson, createResponseCallback(success, error)) })
    }

    override fun removeAllExpiredDataBlocks(success: (Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        // Synchronous. A code equal to Result.ok().code reports true. Any other code goes to error
        // wrapped as JSON text, e.g. code 42 gives {"result":{"code":"42"}}.
        val result = proxy.removeAllExpiredDataBlocks()
        if (result.code == Result.ok().code) {
            success(true)
        } else {
            error(ErrorMsg.UnknownError("{\"result\":{\"code\":\"${result.code}\"}}"))
        }
    }

    override fun removeExpiredDataBlock(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Same code check and JSON-wrapped error as removeAllExpiredDataBlocks, applied to a
        // single block.
        val result = proxy.removeExpiredDataBlock(dataBlockId, dataBlockOperatorId)
        if (result.code == Result.ok().code) {
            success(true)
        } else {
            error((ErrorMsg.UnknownError("{\"result\":{\"code\":\"${result.code}\"}}")))
        }
    }

    override fun removeOldExpiredDataBlocks(
        customerId: String?,
        maxAmountDataBlock: Int,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Synchronous. The proxy's Boolean goes straight to success, and error is never called
        // here.
        success(proxy.removeOldExpiredDataBlocks(customerId, maxAmountDataBlock))
    }

    override fun removeProductFromBasket(
        productId: String,
        basket: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The proxy takes the basket first, so the two ids are passed in the reverse of this
        // method's parameter order.
        proxy.removeProductFromBasket(
            basket,
            productId,
            createResponseCallback(success, error) { proxy.removeProductFromBasket(basket, productId, createResponseCallback(success, error)) }
        )
    }

    override fun requestCode(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Uses the proxy method codes, converting the optional params for each attempt, like the
        // other calls that take optional params.
        proxy.codes(
            dataBlockId,
            dataBlockOperatorId,
            toJsonElementMap(optionalParams?.jsonDataAsMap),
            createResponseCallback(success, error) { proxy.codes(dataBlockId, dataBlockOperatorId, toJsonElementMap(optionalParams?.jsonDataAsMap), createResponseCallback(success, error)) }
        )
    }

    override fun requestExtendTime(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.requestExtensionTime(
            dataBlockId,
            dataBlockOperatorId,
            toJsonElementMap(optionalParams?.jsonDataAsMap),
            createResponseCallback(success, error) { proxy.requestExtensionTime(dataBlockId, dataBlockOperatorId, toJsonElementMap(optionalParams?.jsonDataAsMap), createResponseCallback(success, error)) }
        )
    }

    override fun resetBasket(
        basket: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.resetBasket(
            basket,
            createResponseCallback(success, error) { proxy.resetBasket(basket, createResponseCallback(success, error)) }
        )
    }

    override fun retrieveAuthToken(
        mediaId: String,
        userAuth: UserAuth,
        optionalHeaders: OptionalHeaders?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The inputs are recorded before the request is sent, so refreshTokenAndRetry can reuse
        // them even if this authorization fails.
        this.userAuth = userAuth
        this.mediaId = mediaId
        this.optionalHeaders = optionalHeaders

        // This when is an expression, so it must cover every UserAuth type. Each branch pairs the
        // user identifier with Basic headers or social-network headers.
        val (username, authenticationHeaders) = when(userAuth) {
            is UserAuthLoginAndPassword ->
                userAuth.userIdentifier to BasicRequestHeaders.createFromUsernamePassword(userAuth.login, userAuth.password)
            is UserAuthLoginAndPasswordBase64 ->
                userAuth.userIdentifier to BasicRequestHeaders.createFromBase64Encoded(userAuth.encodedBase64)
            is UserAuthAuthorizationHeaderValue ->
                userAuth.userIdentifier to BasicRequestHeaders.createFromAuthorizationHeaderValue(userAuth.authorizationHeaderValue)
            is UserAuthSocialNetworks ->
                userAuth.userIdentifier to SocialNetworkTokenRequestHeaders.createFromHeaderKeyAndValue(userAuth.headerKey, userAuth.headerValue)
        }
        // Optional headers are copied key by key into a fresh OptHeaders, and a null set of
        // headers stays null.
        proxy.performAuthorization(mediaId, username, authenticationHeaders, optionalHeaders?.let { headers ->
                OptHeaders().apply { headers.headers.forEach { putHeader(it.key, it.value) } }
            }, object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    // A failure without a message still reports NetworkConnection, with an empty
                    // text.
                    t.message?.let { error( ErrorMsg.NetworkConnection(it)) } ?: run { error(ErrorMsg.NetworkConnection("")) }
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // success carries whether the status was 2xx. A 401 here is not renewed, which
                    // is what stops refreshTokenAndRetry from looping.
                    success(response.isSuccessful)
                }
            }
        )
    }

    override fun setLanguage(key: String) {
        proxy.setLanguage(key)
    }

    override fun unlock(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.unlock(dataBlockId, dataBlockOperatorId, toJsonElementMap(optionalParams?.jsonDataAsMap),
            createResponseCallback(success, error) {
                proxy.unlock(
                    dataBlockId, dataBlockOperatorId, toJsonElementMap(optionalParams?.jsonDataAsMap),
                    createResponseCallback(success, error)
                )
            }
        )
    }

    override fun updateCustomerProfile(
        profile: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.updateThirdPartyProfile(
            profile,
            createResponseCallback(success, error) { proxy.updateThirdPartyProfile(profile, createResponseCallback(success, error)) }
        )
    }

    override fun updateMWalletDataBlock(
        id: String,
        type: String?,
        operatorId: String,
        category: String?,
        dataBlockToken: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Synchronous. The proxy takes operatorId before type and category, unlike this method's
        // parameter order.
        success(proxy.updateMWalletDataBlock(id, operatorId, type, category, dataBlockToken))
    }

    override fun updateProposal(
        proposal: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        proxy.updateProposal(proposal, createResponseCallback(success, error) {
            proxy.updateProposal(
                proposal,
                createResponseCallback(success, error)
            )
        })
    }

    override fun uploadCustomerFile(
        userId: String,
        thirdPartyAdapterId: String,
        thirdPartyOperatorId: String,
        codeAttachment: String,
        filePath: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // A new File object is built from filePath for the first attempt and again for the replay.
        proxy.uploadCustomerFile(
            userId,
            thirdPartyAdapterId,
            thirdPartyOperatorId,
            codeAttachment,
            File(filePath),
            createResponseCallback(success, error) {
                proxy.uploadCustomerFile(
                    userId,
                    thirdPartyAdapterId,
                    thirdPartyOperatorId,
                    codeAttachment,
                    File(filePath),
                    createResponseCallback(success, error)
                )
            }
        )
    }

    override fun validateProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Same single-replay pattern as the other String calls, keyed by the data block id and its
        // operator id.
        proxy.validateProduct(dataBlockId, dataBlockOperatorId, createResponseCallback(success, error) { proxy.validateProduct(dataBlockId, dataBlockOperatorId, createResponseCallback(success, error)) })
    }
}
