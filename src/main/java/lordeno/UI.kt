/*
 * Declares the callback-based ticketing operations the screens call, grouped into media and auth,
 * basket, catalogue, third-party service and bought-product calls. Nothing returns a value: each
 * outcome arrives through a success or error lambda. Most error lambdas take ErrorMsg, but a few
 * calls split functional from technical errors into separate typed callbacks. A Basket obtained
 * from createBasket or getBasket runs through most calls: it is passed into proposals, prices,
 * services, add, remove, reset and distribute. Bought products are read by media or by data block
 * id, then validated or unlocked.
 */
package lordeno

import lordeno.domain.error.TicketingTechnicalError
import lordeno.request.command.codes.UnlockCodeRequestCommand
import lordeno.request.command.extendtime.BikeExtendTimeRequestCommand
import lordeno.request.headers.OptionalHeaders
import lordeno.request.model.UserLocation
import lordeno.response.ErrorMsg
import lordeno.response.auth.UserAuth
import lordeno.response.error.AddProductToBasketError
import lordeno.response.error.GetProfileError
import lordeno.response.model.Basket
import lordeno.response.model.BoughtProductsData
import lordeno.response.model.CategoriesData
import lordeno.response.model.DistributeResponse
import lordeno.response.model.ErrorDataBlock
import lordeno.response.model.Product
import lordeno.response.model.ProductPrice
import lordeno.response.model.ProductsData
import lordeno.response.model.ProfileInfo
import lordeno.response.model.ServicesData
import lordeno.response.model.StationsResponse
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.payment.TransitPSPInformation

/**
 * High-level ticketing API used by the application screens. Requests and answers are models
 * instead of JSON strings; every call reports through its callbacks, exactly one of them per call.
 */
interface UI {

    /**
     * The success callback carries only a Boolean, not the token itself; optionalHeaders may be
     * null.
     */
    fun retrieveAuthToken(
        mediaId: String,
        userAuth: UserAuth,
        optionalHeaders: OptionalHeaders?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * operatorId may be null; success carries no payload, so the caller learns only that the call
     * completed.
     */
    fun issueMedia(
        mediaIdentifier: String,
        operatorId: String?,
        success: () -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Removes expired data blocks from the storage, beginning with the oldest, until at most
     * maxAmountDataBlock are left.
     */
    fun removeOldExpiredDataBlocks(
        customerId: String?,
        maxAmountDataBlock: Int = MAX_DATA_BLOCKS_IN_STORAGE,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    // ---- basket

    fun createBasket(
        mediaId: String,
        customerId: String?,
        subClassId: String?,
        onResult: (Basket) -> Unit,
        onError: (ErrorMsg) -> Unit
    )

    /**
     * With checkExpiredOnly the cached basket is given only while it is not expired, otherwise a
     * new one is created; without it any cached basket of the media is given, expired or not.
     */
    fun getBasket(
        mediaId: String,
        username: String?,
        operatorID: String?,
        checkExpiredOnly: Boolean,
        fetchedBasket: (Basket) -> Unit,
        basketError: (ErrorMsg) -> Unit
    )

    /**
     * Unlike most calls here, errors are split in two: onFunctionalError gets an
     * AddProductToBasketError and onTechnicalError gets a TicketingTechnicalError, so callers must
     * handle both.
     */
    fun addProductToBasket(
        basket: Basket,
        product: Product,
        onSuccess: (Basket) -> Unit,
        onFunctionalError: (AddProductToBasketError) -> Unit,
        onTechnicalError: (TicketingTechnicalError) -> Unit
    )

    /**
     * operatorId defaults to null but sits before the callbacks, so a caller that omits it must
     * pass onSuccess by name; only onError can be a trailing lambda.
     */
    fun removeProductFromBasket(
        basketProductId: String,
        basket: Basket,
        operatorId: String? = null,
        onSuccess: (Basket) -> Unit,
        onError: (ErrorMsg) -> Unit
    )

    /**
     * This has the same default-before-callbacks layout as removeProductFromBasket: a caller that
     * omits operatorId must name successCallback.
     */
    fun resetBasket(
        basket: Basket,
        operatorId: String? = null,
        successCallback: (Basket) -> Unit,
        errorCallback: (ErrorMsg) -> Unit
    )

    /**
     * Pays the basket of the customer login; the distributed basket is no longer cached.
     */
    fun distributeBasket(
        basket: Basket,
        cardUid: String?,
        operatorId: String? = null,
        login: String,
        onSuccess: (DistributeResponse) -> Unit,
        onFailure: (ErrorMsg) -> Unit
    )

    /**
     * endpoint, token and status are plain strings passed on with the media and the basket;
     * success gets no payload.
     */
    fun finalizeAddingThirdPartyCreditCard(
        endpoint: String,
        mediaId: String,
        token: String,
        status: String,
        basket: Basket,
        success: () -> Unit,
        error: (ErrorMsg) -> Unit
    )

    // ---- catalogue

    fun getCategories(
        operatorId: String?,
        onSuccess: (CategoriesData) -> Unit,
        onError: (ErrorMsg) -> Unit
    )

    /**
     * productsNumber narrows the proposals to those of the service of its first product.
     */
    fun getProposals(
        basket: Basket,
        productsNumber: List<Product>?,
        successCallback: (ProductsData) -> Unit,
        errorCallback: (ErrorMsg) -> Unit
    )

    /**
     * shouldLoad asks the server even when the proposals of the category are cached; the success
     * callback also gets the main category and category names.
     */
    fun getProposalsByCategory(
        basket: Basket,
        mainCategoryId: String,
        categoryName: String,
        shouldLoad: Boolean,
        successCallback: (ProductsData, String, String) -> Unit,
        errorCallback: (ErrorMsg) -> Unit
    )

    /**
     * Takes one Product and hands back a single Product through onSuccess, not a ProductsData
     * list.
     */
    fun updateProposal(
        product: Product,
        onSuccess: (Product) -> Unit,
        onError: (ErrorMsg) -> Unit
    )

    /**
     * basket defaults to null and comes first, so a price can be asked for a product alone; the
     * arguments after it then need names.
     */
    fun getPrice(
        basket: Basket? = null,
        product: Product,
        onSuccess: (ProductPrice) -> Unit,
        onError: (ErrorMsg) -> Unit
    )

    /**
     * The basketId parameter is a whole Basket, not an id string.
     */
    fun getServices(
        basketId: Basket,
        onSuccess: (ServicesData) -> Unit,
        onServiceError: (ErrorMsg) -> Unit
    )

    /**
     * userLocation may be null; isOptIn is passed next to it as a separate flag.
     */
    fun getServicesByLocation(
        basket: Basket,
        userLocation: UserLocation?,
        isOptIn: Boolean,
        onResult: (ServicesData) -> Unit,
        onError: (ErrorMsg) -> Unit
    )

    /**
     * The services found around the location (anywhere when the location is off), by the city
     * they serve.
     */
    fun getCitiesByLocation(
        basket: Basket,
        location: UserLocation?,
        isLocationEnabled: Boolean,
        successCallback: (Map<String, List<Product>>) -> Unit,
        errorCallback: (ErrorMsg) -> Unit
    )

    /**
     * Needs no input besides the two callbacks.
     */
    fun getStations(
        onSuccess: (StationsResponse) -> Unit,
        onError: (ErrorMsg) -> Unit
    )

    /**
     * Success gets a list of TransitPSPInformation for the one park facility id.
     */
    fun getPSPInformation(
        parkFacilityId: String,
        success: (List<TransitPSPInformation>) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    // ---- third-party services

    fun serviceIsLogged(service: Product, result: (Boolean) -> Unit)

    /**
     * login reports a Boolean on success, while logout below reports nothing.
     */
    fun login(
        service: Product,
        onSuccess: (Boolean) -> Unit,
        onError: (ErrorMsg) -> Unit
    )

    fun logout(
        service: Product,
        onSuccess: () -> Unit,
        onError: (ErrorMsg) -> Unit
    )

    /**
     * onDataError gets the error the service answered with, onServiceError a failure to reach or
     * read it.
     */
    fun getCustomerProfile(
        media: String,
        thirdPartyAdapterId: String,
        operatorId: String,
        onSuccess: (ProfileInfo) -> Unit,
        onDataError: (GetProfileError) -> Unit,
        onServiceError: (TicketingTechnicalError) -> Unit
    )

    /**
     * The new profile is given as a Product, and the answer comes back as ProfileInfo.
     */
    fun updateCustomerProfile(
        media: String,
        profile: Product,
        success: (ProfileInfo) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    // ---- bought products

    /**
     * The bought products of the media that belong to the customer, each with its proposal info
     * when it can be had; the errors the server gives for single data blocks go to
     * onDataBlockError.
     */
    fun getBoughtProducts(
        mediaId: String,
        customerId: String?,
        transfer: Boolean,
        onSuccess: (BoughtProductsData) -> Unit,
        onDataBlockError: (ErrorDataBlock) -> Unit,
        onError: (ErrorMsg) -> Unit
    )

    /**
     * Narrows the bought products of the media by three id arrays: matrix product, class and
     * product ids.
     */
    fun getBoughtProductsBy(
        mediaId: String,
        matrixProductIds: Array<String>,
        classIds: Array<String>,
        productIds: Array<String>,
        transfer: Boolean,
        customerId: String?,
        success: (BoughtProductsData) -> Unit,
        fail: (ErrorMsg) -> Unit
    )

    /**
     * Reads one bought product by its data block id; the operator id and the customer id may be
     * null.
     */
    fun getBoughtProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        customerId: String?,
        success: (BoughtProduct) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Activates the product; success gets it as stored after the activation.
     */
    fun validateBoughtProduct(
        boughtProduct: BoughtProduct,
        customerId: String?,
        success: (BoughtProduct) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Overload of the method above that takes the data block ids instead of a BoughtProduct.
     */
    fun validateBoughtProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        customerId: String?,
        success: (BoughtProduct) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * No callback parameter is given here, so any result can reach the caller only through the
     * command object.
     */
    fun requestCode(command: UnlockCodeRequestCommand)

    /**
     * Has the same single-command shape as requestCode.
     */
    fun requestExtendTime(command: BikeExtendTimeRequestCommand)

    /**
     * userLocation defaults to null and sits between code and the callbacks, so a caller that
     * omits it must name success.
     */
    fun unlock(
        boughtProduct: BoughtProduct,
        code: String,
        userLocation: UserLocation? = null,
        success: (Boolean) -> Unit,
        fail: (ErrorMsg) -> Unit
    )

    companion object {
        // Default limit for removeOldExpiredDataBlocks: with 130 blocks stored, the oldest expired
        // ones are removed until 100 remain, so at most 30 go.
        const val MAX_DATA_BLOCKS_IN_STORAGE = 100
    }
}
