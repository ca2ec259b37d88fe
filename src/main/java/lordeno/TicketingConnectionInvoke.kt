/*
 * Each UI call takes one of three paths. It may be a direct call on the connection, or a
 * connection call whose string answer is parsed here through successStringInput or
 * successIfResponseResultOkOrError. Otherwise it goes to a repository or use case whose Success,
 * FunctionalError or Failure result is split into the caller's callbacks. Bought products take a
 * longer chain: data blocks are fetched, parsed and filtered by customer, and each product gets
 * its proposal info before any success callback runs. The three in-memory DAOs are passed as
 * single instances rather than constructed, so every instance of this class shares the same cached
 * baskets, categories and proposals.
 */
package lordeno

import com.squareup.sqldelight.db.SqlDriver
import group.flowbird.ticketing.kotlin.library.TicketingKotlinSDKDatabase
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import lordeno.connection.TicketingConnection
import lordeno.data.cache.basket.InMemoryBasketDAO
import lordeno.data.cache.categories.InMemoryCategoriesDAO
import lordeno.data.cache.datablock.SqlDelightDataBlockInfoDAO
import lordeno.data.cache.proposals.InMemoryProposalsDAO
import lordeno.data.datasource.local.LocalStorageBasketDataSource
import lordeno.data.datasource.local.LocalStorageCategoriesDataSource
import lordeno.data.datasource.local.LocalStorageDataBlockDataSource
import lordeno.data.datasource.local.LocalStorageProposalsDataSource
import lordeno.data.datasource.sdk.TicketingSdkBasketDataSource
import lordeno.data.datasource.sdk.TicketingSdkBasketDataSource.Companion.basketJson
import lordeno.data.datasource.sdk.TicketingSdkCategoriesDataSource
import lordeno.data.datasource.sdk.TicketingSdkDataBlockDataSource
import lordeno.data.datasource.sdk.TicketingSdkProfileDataSource
import lordeno.data.datasource.sdk.TicketingSdkProposalDataSource
import lordeno.data.repository.RemoteAndLocalBasketRepository
import lordeno.data.repository.RemoteAndLocalCategoriesRepository
import lordeno.data.repository.RemoteAndLocalDataBlockRepository
import lordeno.data.repository.RemoteAndLocalProposalRepository
import lordeno.data.repository.RemoteProfileRepository
import lordeno.domain.Failure
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.error.NetworkError
import lordeno.domain.error.ParsingError
import lordeno.domain.error.TicketingTechnicalError
import lordeno.domain.error.UnknownError
import lordeno.domain.usecases.profile.GetProfileInfoUseCase
import lordeno.domain.usecases.proposal.UpdateProposalUseCase
import lordeno.request.command.KEY_USER_LOCATION
import lordeno.request.command.codes.UnlockCodeRequestCommand
import lordeno.request.command.contextOptionalParams
import lordeno.request.command.extendtime.BikeExtendTimeRequestCommand
import lordeno.request.command.toJson
import lordeno.request.headers.OptionalHeaders
import lordeno.request.model.UserLocation
import lordeno.response.ErrorMsg
import lordeno.response.auth.UserAuth
import lordeno.response.error.AddProductToBasketError
import lordeno.response.error.GetProfileError
import lordeno.response.filter.checkCustomerId
import lordeno.response.filter.filterBoughtProductsByCustomerId
import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.json.jsonArrayAsStringToList
import lordeno.response.json.successIfResponseResultOkOrError
import lordeno.response.json.toJson
import lordeno.response.model.Basket
import lordeno.response.model.BoughtProductsData
import lordeno.response.model.CategoriesData
import lordeno.response.model.DistributeResponse
import lordeno.response.model.ErrorDataBlock
import lordeno.response.model.Product
import lordeno.response.model.ProductPrice
import lordeno.response.model.ProductsData
import lordeno.response.model.ProfileData
import lordeno.response.model.ProfileInfo
import lordeno.response.model.ServicesData
import lordeno.response.model.StationsResponse
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlock
import lordeno.response.model.datablock.getIdAndOperatorIdOrRiseAnError
import lordeno.response.model.payment.TransitPSPInformation
import utils.successStringInput

/**
 * [UI] over the application's [TicketingConnection]: requests are built from the models, answers
 * parsed into them, and baskets, categories, proposals and proposal infos go through their caches
 * (the proposal infos in the SDK database on the given driver).
 */
class TicketingConnectionInvoke(
    private val connection: TicketingConnection,
    driver: SqlDriver
) : UI {

    /**
     * Kept in its own field, besides being handed to basketRepository, because getBasket reads it
     * directly to answer without a request.
     */
    private val basketCache = LocalStorageBasketDataSource(InMemoryBasketDAO)

    private val basketRepository = RemoteAndLocalBasketRepository(TicketingSdkBasketDataSource(connection), basketCache)

    private val categoriesRepository = RemoteAndLocalCategoriesRepository(
        TicketingSdkCategoriesDataSource(connection), LocalStorageCategoriesDataSource(InMemoryCategoriesDAO)
    )

    private val proposalRepository = RemoteAndLocalProposalRepository(
        TicketingSdkProposalDataSource(connection), LocalStorageProposalsDataSource(InMemoryProposalsDAO)
    )

    /**
     * The only cache built on the driver: the SDK database object is created from it once per
     * instance, at construction.
     */
    private val dataBlockRepository = RemoteAndLocalDataBlockRepository(
        TicketingSdkDataBlockDataSource(connection),
        LocalStorageDataBlockDataSource(SqlDelightDataBlockInfoDAO(TicketingKotlinSDKDatabase(driver)))
    )

    /**
     * Has only the connection-backed data source, with no local cache.
     */
    private val profileRepository = RemoteProfileRepository(TicketingSdkProfileDataSource(connection))

    /**
     * A when with no else branch, so it must cover every TicketingTechnicalError subtype, and a
     * new subtype stops this from compiling until it is mapped; a null message becomes an empty
     * string.
     */
    private fun TicketingTechnicalError.toErrorMsg(): ErrorMsg = when (this) {
        is NetworkError -> ErrorMsg.NetworkConnection(message.orEmpty())
        is ParsingError -> ErrorMsg.JsonParse(message.orEmpty())
        is UnknownError -> ErrorMsg.UnknownError(message.orEmpty())
    }

    /**
     * The success callback of a call whose answer only has to be ok.
     */
    private fun onResultOk(success: () -> Unit, error: (ErrorMsg) -> Unit): (String) -> Unit =
        { response -> response.successIfResponseResultOkOrError(success, error) }

    /**
     * Writes only the ids that are set, so a service with neither operatorId nor
     * thirdPartyAdapterId yields an empty object; login and logout share it and so identify the
     * service the same way.
     */
    private fun serviceJson(service: Product): String = buildJsonObject {
        service.operatorId?.let { put(KEY_OPERATOR_ID, it) }
        service.thirdPartyAdapterId?.let { put(KEY_THIRD_PARTY_ADAPTER_ID, it) }
    }.toString()

    override fun retrieveAuthToken(
        mediaId: String,
        userAuth: UserAuth,
        optionalHeaders: OptionalHeaders?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        connection.retrieveAuthToken(mediaId, userAuth, optionalHeaders, success, error)
    }

    override fun issueMedia(
        mediaIdentifier: String,
        operatorId: String?,
        success: () -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // error is given twice: to the connection for a failed call, and inside onResultOk for an
        // answer that successIfResponseResultOkOrError rejects, so the caller gets both kinds on
        // one callback.
        connection.issueMedia(mediaIdentifier, operatorId, onResultOk(success, error), error)
    }

    override fun removeOldExpiredDataBlocks(
        customerId: String?,
        maxAmountDataBlock: Int,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        connection.removeOldExpiredDataBlocks(customerId, maxAmountDataBlock, success, error)
    }

    // ---- basket

    override fun createBasket(
        mediaId: String,
        customerId: String?,
        subClassId: String?,
        onResult: (Basket) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        basketRepository.createBasket(mediaId, customerId, subClassId, onResult, onError)
    }

    override fun getBasket(
        mediaId: String,
        username: String?,
        operatorID: String?,
        checkExpiredOnly: Boolean,
        fetchedBasket: (Basket) -> Unit,
        basketError: (ErrorMsg) -> Unit
    ) {
        // With checkExpiredOnly, the cache is skipped and the repository is asked directly.
        // Otherwise a cached basket is returned with no request, and the repository is asked only
        // on a miss. Either way the repository gets false as its fourth argument, whatever
        // checkExpiredOnly was.
        if (checkExpiredOnly) {
            basketRepository.getBasket(mediaId, username, operatorID, false, fetchedBasket, basketError)
        } else {
            // A null from cachedData.get() is a miss; fetchedBasket returns Unit, never null, so
            // the elvis runs only on a miss, and basketError can only come from the repository
            // call.
            basketCache.getBasket(mediaId, username, operatorID) { cachedData ->
                cachedData.get()?.let(fetchedBasket)
                    ?: basketRepository.getBasket(mediaId, username, operatorID, false, fetchedBasket, basketError)
            }
        }
    }

    override fun addProductToBasket(
        basket: Basket,
        product: Product,
        onSuccess: (Basket) -> Unit,
        onFunctionalError: (AddProductToBasketError) -> Unit,
        onTechnicalError: (TicketingTechnicalError) -> Unit
    ) {
        // The three outcomes reach three callbacks, so an AddProductToBasketError stays distinct
        // from a TicketingTechnicalError instead of being folded into ErrorMsg.
        basketRepository.addProductToBasket(basket, product) { result ->
            when (result) {
                is Success -> onSuccess(result.data)
                is FunctionalError -> onFunctionalError(result.error)
                is Failure -> onTechnicalError(result.technicalError)
            }
        }
    }

    override fun removeProductFromBasket(
        basketProductId: String,
        basket: Basket,
        operatorId: String?,
        onSuccess: (Basket) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        basketRepository.removeProductFromBasket(basketProductId, basket, operatorId, onSuccess, onError)
    }

    override fun resetBasket(
        basket: Basket,
        operatorId: String?,
        successCallback: (Basket) -> Unit,
        errorCallback: (ErrorMsg) -> Unit
    ) {
        basketRepository.resetBasket(basket, operatorId, successCallback, errorCallback)
    }

    override fun distributeBasket(
        basket: Basket,
        cardUid: String?,
        operatorId: String?,
        login: String,
        onSuccess: (DistributeResponse) -> Unit,
        onFailure: (ErrorMsg) -> Unit
    ) {
        basketRepository.distributeBasket(basket, cardUid, operatorId, { response ->
            // The cache keeps no basket per customer apart, so every cached basket goes.
            basketRepository.clearBasketCache()
            // Runs after the cache is cleared, so a getBasket made from inside onSuccess already
            // misses the cache and goes to the repository; on failure the cache is left as it was.
            onSuccess(response)
        }, onFailure)
    }

    override fun finalizeAddingThirdPartyCreditCard(
        endpoint: String,
        mediaId: String,
        token: String,
        status: String,
        basket: Basket,
        success: () -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // The basket travels as a nested object built from its jsonDataAsMap, next to the three
        // string fields; the caller chooses the endpoint.
        val requestBody = buildJsonObject {
            put(KEY_MEDIA_ID, mediaId)
            put("token", token)
            put("status", status)
            put("basket", JsonObject(basket.jsonDataAsMap))
        }.toString()
        connection.finalizeAddingThirdPartyCreditCard(endpoint, requestBody, onResultOk(success, error), error)
    }

    // ---- catalogue

    override fun getCategories(
        operatorId: String?,
        onSuccess: (CategoriesData) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        // FunctionalError and Failure both end in onError as an ErrorMsg, so the caller cannot
        // tell a refused request from a failed one.
        categoriesRepository.getCategories(operatorId) { result ->
            when (result) {
                is Success -> onSuccess(result.data)
                is FunctionalError -> onError(result.error.errorMsg)
                is Failure -> onError(result.technicalError.toErrorMsg())
            }
        }
    }

    override fun getProposals(
        basket: Basket,
        productsNumber: List<Product>?,
        successCallback: (ProductsData) -> Unit,
        errorCallback: (ErrorMsg) -> Unit
    ) {
        proposalRepository.getProposals(basket, productsNumber, null, successCallback, errorCallback)
    }

    override fun getProposalsByCategory(
        basket: Basket,
        mainCategoryId: String,
        categoryName: String,
        shouldLoad: Boolean,
        successCallback: (ProductsData, String, String) -> Unit,
        errorCallback: (ErrorMsg) -> Unit
    ) {
        // The wrapper adds back the requested mainCategoryId and categoryName, so a caller with
        // several requests in flight can tell which category each ProductsData answers.
        proposalRepository.getProposalsByCategory(basket, mainCategoryId, categoryName, null, shouldLoad, {
            successCallback(it, mainCategoryId, categoryName)
        }, errorCallback)
    }

    override fun updateProposal(
        product: Product,
        onSuccess: (Product) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        // A new use case is built for each call, and its result is split as in getCategories, with
        // technical errors folded into ErrorMsg.
        UpdateProposalUseCase(product, proposalRepository).execute { result ->
            when (result) {
                is Success -> onSuccess(result.data)
                is FunctionalError -> onError(result.error.errorMsg)
                is Failure -> onError(result.technicalError.toErrorMsg())
            }
        }
    }

    override fun getPrice(
        basket: Basket?,
        product: Product,
        onSuccess: (ProductPrice) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        // The basket key is left out when basket is null, so that call sends only the proposal
        // object.
        val proposal = buildJsonObject {
            basket?.let { put("basket", JsonObject(it.jsonDataAsMap)) }
            put("proposal", JsonObject(product.jsonDataAsMap))
        }.toString()
        // The mapping returns null when dataAsStringFromResponse finds no data; what then reaches
        // onError is decided by successStringInput, as for every parsed answer here.
        connection.getPrice(
            proposal = proposal,
            success = successStringInput("Get price", onSuccess, onError) { response ->
                response.dataAsStringFromResponse()?.let { ProductPrice(it) }
            },
            error = onError
        )
    }

    override fun getServices(
        basketId: Basket,
        onSuccess: (ServicesData) -> Unit,
        onServiceError: (ErrorMsg) -> Unit
    ) {
        connection.getServices(basketJson(basketId), null, servicesResponse(onSuccess, onServiceError), onServiceError)
    }

    /**
     * One parser for getServices, getServicesByLocation and getCitiesByLocation, so all three read
     * a services answer the same way under one log label.
     */
    private fun servicesResponse(success: (ServicesData) -> Unit, error: (ErrorMsg) -> Unit) =
        successStringInput("Get services", success, error) { response ->
            response.dataAsStringFromResponse()?.let { ServicesData(it) }
        }

    override fun getServicesByLocation(
        basket: Basket,
        userLocation: UserLocation?,
        isOptIn: Boolean,
        onResult: (ServicesData) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        connection.getServicesByLocation(
            basketJson(basket),
            null,
            contextOptionalParams(KEY_USER_LOCATION to userLocation.toJson(), "isOptIn" to JsonPrimitive(isOptIn)),
            servicesResponse(onResult, onError),
            onError
        )
    }

    override fun getCitiesByLocation(
        basket: Basket,
        location: UserLocation?,
        isLocationEnabled: Boolean,
        successCallback: (Map<String, List<Product>>) -> Unit,
        errorCallback: (ErrorMsg) -> Unit
    ) {
        // takeIf turns the location into null when isLocationEnabled is false, so a known location
        // is sent only when enabled. Example: services A and C with city Paris and B with none
        // give one key, Paris, holding A then C; groupBy keeps the order of first appearance.
        connection.getServicesByLocation(
            basketJson(basket),
            null,
            contextOptionalParams(KEY_USER_LOCATION to location.takeIf { isLocationEnabled }.toJson()),
            servicesResponse({ servicesData ->
                // Services that name no city serve none to pick from.
                successCallback(
                    servicesData.services
                        .mapNotNull { service -> service.getString(KEY_CITY)?.let { it to service } }
                        .groupBy({ it.first }, { it.second })
                )
            }, errorCallback),
            errorCallback
        )
    }

    override fun getStations(onSuccess: (StationsResponse) -> Unit, onError: (ErrorMsg) -> Unit) {
        connection.getStations(successStringInput("Get stations", onSuccess, onError) { response ->
            response.dataAsStringFromResponse()?.let { StationsResponse(it) }
        }, onError)
    }

    override fun getPSPInformation(
        parkFacilityId: String,
        success: (List<TransitPSPInformation>) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Accepted only if the data parses as a JSON array, and each element becomes one
        // TransitPSPInformation from its JSON text. Example: data holding two objects gives a list
        // of two, while data holding one plain object maps to null, as does an answer without
        // data.
        connection.getPSPInformation(parkFacilityId, successStringInput("Get PSP information", success, error) { response ->
            response.dataAsStringFromResponse()
                ?.takeIf { it.toJson() is JsonArray }
                ?.jsonArrayAsStringToList { TransitPSPInformation(it.toString()) }
        }, error)
    }

    // ---- third-party services

    override fun serviceIsLogged(service: Product, result: (Boolean) -> Unit) {
        // A connection error is reported as false, so result runs on failure too, and the caller
        // cannot tell a failed check from an unlinked service.
        connection.checkIfServiceIsLinkedToProfile(service.operatorId, service.thirdPartyAdapterId, result) {
            result(false)
        }
    }

    override fun login(service: Product, onSuccess: (Boolean) -> Unit, onError: (ErrorMsg) -> Unit) {
        // onSuccess receives the connection's Boolean directly, while logout passes its answer
        // through onResultOk.
        connection.loginToThirdPartyService(serviceJson(service), onSuccess, onError)
    }

    override fun logout(service: Product, onSuccess: () -> Unit, onError: (ErrorMsg) -> Unit) {
        connection.logoutFromThirdPartyService(serviceJson(service), onResultOk(onSuccess, onError), onError)
    }

    override fun getCustomerProfile(
        media: String,
        thirdPartyAdapterId: String,
        operatorId: String,
        onSuccess: (ProfileInfo) -> Unit,
        onDataError: (GetProfileError) -> Unit,
        onServiceError: (TicketingTechnicalError) -> Unit
    ) {
        // As in addProductToBasket, the three outcomes reach three callbacks, so technical errors
        // are not turned into ErrorMsg.
        GetProfileInfoUseCase(media, thirdPartyAdapterId, operatorId, profileRepository).execute { result ->
            when (result) {
                is Success -> onSuccess(result.data)
                is FunctionalError -> onDataError(result.error)
                is Failure -> onServiceError(result.technicalError)
            }
        }
    }

    override fun updateCustomerProfile(
        media: String,
        profile: Product,
        success: (ProfileInfo) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // mediaId is always sent, the two ids only when set, and the whole profile goes as a
        // nested object under ProfileData.KEY_PROFILE.
        val profileRequest = buildJsonObject {
            put(KEY_MEDIA_ID, media)
            profile.thirdPartyAdapterId?.let { put(KEY_THIRD_PARTY_ADAPTER_ID, it) }
            profile.operatorId?.let { put(KEY_OPERATOR_ID, it) }
            put(ProfileData.KEY_PROFILE, JsonObject(profile.jsonDataAsMap))
        }.toString()
        connection.updateCustomerProfile(profileRequest, successStringInput("Update profile", success, error) { response ->
            response.dataAsStringFromResponse()?.let { ProfileInfo(ProfileData(it)) }
        }, error)
    }

    // ---- bought products

    /**
     * The data blocks of a data blocks answer, whose data is either the list of blocks or an
     * object with the "datablocks" and the "errors" of single blocks.
     */
    private fun String.toDataBlocksAndErrors(): Pair<List<DataBlock>, List<ErrorDataBlock>> {
        // An answer that is not a JSON object, or that has no data, leaves data null and both
        // lists empty.
        val data = (toJson() as? JsonObject)?.get("data")
        val dataObject = data as? JsonObject
        // Example: data [b1, b2] is not an object, so dataObject is null and the array itself is
        // used, giving two blocks and no errors. Data with datablocks [b1] and errors [e1] gives
        // one of each. An object without datablocks falls back to data, an object, so the cast
        // gives null and no blocks.
        val dataBlocks = (dataObject?.get("datablocks") ?: data) as? JsonArray
        val errors = dataObject?.get("errors") as? JsonArray
        return Pair(
            dataBlocks?.map { DataBlock(it.toString()) }.orEmpty(),
            errors?.map { ErrorDataBlock(it.toString()) }.orEmpty()
        )
    }

    /**
     * Adds its proposal info to each product that has one, then gives the products to done.
     */
    private fun withDataBlockInfo(products: List<BoughtProduct>, done: (List<BoughtProduct>) -> Unit) {
        // An empty list must finish here: with no lookups started, no callback would ever bring
        // the counter to zero, and done would never run.
        if (products.isEmpty()) return done(products)
        // One count per product; the atomic decrement lets only the callback that reaches zero
        // call done, even when callbacks arrive concurrently. It relies on getProposalInfo calling
        // back exactly once per product.
        val pending = AtomicInteger(products.size)
        products.forEach { product ->
            dataBlockRepository.getProposalInfo(product) { result ->
                if (result is Success) product.setDataBlockInfo(result.data)
                // A failed lookup still counts down, so one missing info does not hold back the
                // others; done receives the same list, with its products changed in place.
                if (pending.decrementAndGet() == 0) done(products)
            }
        }
    }

    private fun fetchBoughtProducts(
        mediaId: String,
        customerId: String?,
        types: Array<String>,
        categories: Array<String>,
        dataBlockIds: Array<String>?,
        transfer: Boolean,
        onSuccess: (BoughtProductsData) -> Unit,
        onDataBlockError: (ErrorDataBlock) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        // The outer onError handles a failed request, and the inner one handles an answer whose
        // result is not accepted.
        connection.fetchDataBlocksBy(mediaId, customerId, types, categories, dataBlockIds, transfer, null, { response ->
            response.successIfResponseResultOkOrError({
                val (dataBlocks, errors) = response.toDataBlocksAndErrors()
                // Block errors are sent one by one, before the products, so onDataBlockError can
                // run several times for one request and always ahead of onSuccess.
                errors.forEach(onDataBlockError)
                // Products are filtered by customer before enrichment, so proposal infos are
                // fetched only for the products that are kept.
                withDataBlockInfo(dataBlocks.map { BoughtProduct(it) }.filterBoughtProductsByCustomerId(customerId)) {
                    // A fresh BoughtProductsData is built even when no product remains, so
                    // onSuccess gets an empty list rather than no call.
                    onSuccess(BoughtProductsData().apply { boughtProducts = it })
                }
            }, onError)
        }, onError)
    }

    override fun getBoughtProducts(
        mediaId: String,
        customerId: String?,
        transfer: Boolean,
        onSuccess: (BoughtProductsData) -> Unit,
        onDataBlockError: (ErrorDataBlock) -> Unit,
        onError: (ErrorMsg) -> Unit
    ) {
        // Passes empty type and category arrays and no data block ids, so mediaId, customerId and
        // transfer are the only inputs.
        fetchBoughtProducts(mediaId, customerId, emptyArray(), emptyArray(), null, transfer, onSuccess, onDataBlockError, onError)
    }

    /**
     * Arguments are mapped by position: matrixProductIds into types, classIds into categories and
     * productIds into dataBlockIds. customerId comes after transfer here but before it in
     * fetchBoughtProducts.
     */
    override fun getBoughtProductsBy(
        mediaId: String,
        matrixProductIds: Array<String>,
        classIds: Array<String>,
        productIds: Array<String>,
        transfer: Boolean,
        customerId: String?,
        success: (BoughtProductsData) -> Unit,
        fail: (ErrorMsg) -> Unit
    ) {
        // The errors of single blocks leave the other products to be given.
        fetchBoughtProducts(mediaId, customerId, matrixProductIds, classIds, productIds, transfer, success, {}, fail)
    }

    override fun getBoughtProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        customerId: String?,
        success: (BoughtProduct) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        connection.fetchDataBlock(dataBlockId, dataBlockOperatorId, { dataBlock ->
            val product = BoughtProduct(DataBlock(dataBlock))
            // A null customerId skips the ownership check; a block belonging to another customer
            // is reported as EntityNotExist rather than returned.
            if (customerId == null || product.checkCustomerId(customerId)) {
                withDataBlockInfo(listOf(product)) { success(product) }
            } else {
                error(ErrorMsg.EntityNotExist("Data block $dataBlockId is not one of the customer's"))
            }
        }, error)
    }

    override fun validateBoughtProduct(
        boughtProduct: BoughtProduct,
        customerId: String?,
        success: (BoughtProduct) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // Delegates to the id-based overload with the ids read by getIdAndOperatorIdOrRiseAnError,
        // which also receives error.
        boughtProduct.getIdAndOperatorIdOrRiseAnError({ dataBlockId, dataBlockOperatorId ->
            validateBoughtProduct(dataBlockId, dataBlockOperatorId, customerId, success, error)
        }, error)
    }

    override fun validateBoughtProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        customerId: String?,
        success: (BoughtProduct) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // An accepted validation triggers a second request through getBoughtProduct, so success
        // receives the product as fetched after validation, customer check included. If that fetch
        // fails, error runs even though the validation went through.
        connection.validateProduct(dataBlockId, dataBlockOperatorId, onResultOk({
            getBoughtProduct(dataBlockId, dataBlockOperatorId, customerId, success, error)
        }, error), error)
    }

    override fun requestCode(command: UnlockCodeRequestCommand) {
        // The command runs itself on the connection; this class adds nothing and sees none of its
        // results.
        command.execute(connection)
    }

    override fun requestExtendTime(command: BikeExtendTimeRequestCommand) {
        command.execute(connection)
    }

    override fun unlock(
        boughtProduct: BoughtProduct,
        code: String,
        userLocation: UserLocation?,
        success: (Boolean) -> Unit,
        fail: (ErrorMsg) -> Unit
    ) {
        // The code and location travel in the context, and an accepted answer always gives
        // success(true), so false never comes from here.
        boughtProduct.getIdAndOperatorIdOrRiseAnError({ dataBlockId, dataBlockOperatorId ->
            connection.unlock(
                dataBlockId,
                dataBlockOperatorId,
                contextOptionalParams("code" to JsonPrimitive(code), KEY_USER_LOCATION to userLocation.toJson()),
                onResultOk({ success(true) }, fail),
                fail
            )
        }, fail)
    }

    companion object {
        /**
         * JSON keys shared by the request bodies built here; KEY_CITY is instead read from service
         * answers.
         */
        private const val KEY_MEDIA_ID = "mediaId"
        private const val KEY_OPERATOR_ID = "operatorId"
        private const val KEY_THIRD_PARTY_ADAPTER_ID = "thirdPartyAdapterId"
        private const val KEY_CITY = "city"
    }
}
