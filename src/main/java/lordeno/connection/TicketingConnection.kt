/*
 * Declares the contract an application fulfils to serve ticketing requests: media lookup and
 * issuing, data block fetching, updating and removal, proposals, baskets, prices, actions on
 * products, payments, points of interest and third-party services. No operation returns a value.
 * Each one reports through callbacks, either a success lambda paired with an ErrorMsg lambda or a
 * single result lambda that receives a TicketingResponse. Members without a body must be
 * implemented. Members with a body can be overridden if needed, and their defaults never call
 * success, so a caller sees an unimplemented feature only through the failure path.
 */
package lordeno.connection

import lordeno.data.response.OnUnknownError
import lordeno.data.response.TicketingResponse
import lordeno.request.headers.OptionalHeaders
import lordeno.response.ErrorMsg
import lordeno.response.auth.UserAuth
import utils.ContextOptionalParams

/**
 * Kotlin lets implementations inherit default argument values but not restate them, so the nulls
 * and the "MOBILE" declared here are what every caller gets when it leaves an argument out.
 */
interface TicketingConnection {

    /**
     * The success callback gets a Boolean rather than a payload string, and optionalHeaders
     * defaults to null, so callers can leave it out.
     */
    fun retrieveAuthToken(
        mediaId: String,
        userAuth: UserAuth,
        optionalHeaders: OptionalHeaders? = null,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        // These two arguments don't fit the error parameter's (ErrorMsg) -> Unit type, so this
        // calls a separate two-argument error function with a message and the caller's callback,
        // and success is left uncalled.
        error("Method should be implemented by the application", error)
    }

    /**
     * Required member whose answer is a Boolean passed to success, unlike getMedia just below,
     * which delivers a String.
     */
    fun checkIfMediaExists(
        mediaId: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getMedia(
        mediaId: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * There is no error callback here, so only a success string can come back. customerId has a
     * default but sits before the required isOnlyLocal, so a caller that omits it must pass
     * isOnlyLocal by name.
     */
    fun getDataBlocksFromStorage(
        customerId: String? = null,
        isOnlyLocal: Boolean,
        success: (String) -> Unit
    )

    /**
     * operatorId defaults to null, so a positional call with just mediaIdentifier and the two
     * lambdas is enough.
     */
    fun issueMedia(
        mediaIdentifier: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * operatorId and dataBlockToken are required, while type and category may be null but have no
     * default, so every caller must pass them, even if only as null.
     */
    fun updateMWalletDataBlock(
        id: String,
        type: String?,
        operatorId: String,
        category: String?,
        dataBlockToken: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method updateUserTicketDataBlock should be implemented by application", error)
    }

    fun deleteMWalletDataBlock(
        dataBlockId: String,
        dataBlockOperatorId: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method deleteUserTicketDataBlock should be implemented by application", error)
    }

    fun getStations(
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }
    fun getCategories(
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Required member that fetches with only media, customer and operator scoping; the filtered
     * variants are fetchDataBlocksBy and fetchDataBlocksByType below.
     */
    fun fetchAllDataBlocks(
        mediaId: String,
        customerId: String? = null,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun fetchDataBlock(
        id: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }

    /**
     * types and categories are required arrays, while operatorIds is a nullable array defaulting
     * to null. transfer has no default, so every caller must decide it.
     */
    fun fetchDataBlocksBy(
        mediaId: String,
        customerId: String? = null,
        types: Array<String>,
        categories: Array<String>,
        operatorIds: Array<String>? = null,
        transfer: Boolean,
        reference: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun fetchDataBlocksByType(
        mediaId: String,
        customerId: String? = null,
        type: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * The default ignores customerId and maxAmountDataBlock, which only matter to an
     * implementation that overrides this member.
     */
    fun removeOldExpiredDataBlocks(
        customerId: String?,
        maxAmountDataBlock: Int,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method removeOldExpiredDataBlocks should be implemented by the application", error)
    }


    /**
     * Takes no customer or block identifiers, unlike the two removal members around it, and must
     * be implemented.
     */
    fun removeAllExpiredDataBlocks(
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun removeExpiredDataBlock(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * This overload and the next differ only in the three proposal strings here, which have no
     * defaults. A call giving just basket and the two lambdas therefore binds to the shorter
     * overload.
     */
    fun getProposals(
        basket: String,
        proposalType: String,
        proposalThirdPartyAdapterId: String,
        proposalOperatorId: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getProposals(
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * operatorId is nullable but has no default here, unlike getProposals, so callers must pass it
     * explicitly.
     */
    fun getProposalsByCategory(
        basket: String,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(
            "Method getProposalByCategory should be implemented by application",
            error
        )
    }

    fun updateProposal(
        proposal: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method updateProposal should be implemented by the application", error)
    }

    fun getServices(
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * dataBlockOperatorId is the only nullable argument, and none of them has a default, so all
     * six must be given.
     */
    fun fetchAbtDataBlockBy(
        mediaId: String,
        operatorId: String,
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * operatorId comes first with a default, so a caller that omits it has to pass proposal by
     * name.
     */
    fun getPrice(
        operatorId: String? = null,
        proposal: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun getPaymentMeans(
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method getPaymentMeans should be implemented by the application", error)
    }

    /**
     * customerId may be null but has no default, while operatorId defaults to null.
     */
    fun createBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }

    fun validateProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }

    fun getPoiConfig(success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        error("Method getPoiConfig should be implemented by application", error)
    }

    /**
     * Takes a complete URL and a raw request body rather than typed arguments, and the default
     * body reports failure without contacting anything.
     */
    fun executeAPI(
        fullAPIUrl: String,
        requestBody: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method updateSsoProfile should be implemented by application", error)
    }


    /**
     * In this member and the action members below, optionalParams is nullable with no default, so
     * it must always be passed; unlock further down is the one that defaults it to null.
     */
    fun requestExtendTime(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }

    fun requestCode(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }
    /**
     * The action members share the same five-parameter shape and differ only in name and in the
     * message their default reports.
     */
    fun actionExtendOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(
            "Method actionExtendOnProduct should be implemented by application",
            error
        )
    }

    fun actionStopOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method actionStopOnProduct should be implemented by application", error)
    }

    fun actionCancelOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(
            "Method actionCancelOnProduct should be implemented by application",
            error
        )
    }

    fun actionStartOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(
            "Method actionStartOnProduct should be implemented by application",
            error
        )
    }

    fun actionUpdatePersonalDataOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(
            "Method actionUpdatePersonalDataOnProduct should be implemented by application",
            error
        )
    }

    fun actionAlertOnProduct(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error(
            "Method actionAlertOnProduct should be implemented by application",
            error
        )
    }

    fun unlock(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        optionalParams: ContextOptionalParams? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }

    fun getPSPInformation(
        parkFacilityId: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method getPSPInformation should be implemented by the application", error)
    }

    /**
     * Both dates are nullable strings with no defaults, and no format is enforced here.
     */
    fun getPaymentSummary(
        startDate: String?,
        endDate: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method getPaymentSummary should be implemented by application", error)
    }

    /**
     * pageSize, pageNumber and categoryName may each be null but must be passed, since none has a
     * default.
     */
    fun getPaymentHistory(
        pageSize: Int?,
        pageNumber: Int?,
        categoryName: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method getPaymentHistory should be implemented by application", error)
    }

    fun getActionsHistory(
        getActionsHistoryJson: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method getActionsHistory should be implemented by the application", error)
    }

    /**
     * getPoiListJson defaults to null, so a call with only the two lambdas is valid.
     */
    fun getPoiList(
        getPoiListJson: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method getPoiList should be implemented by the application", error)
    }

    /**
     * Required member with seven arguments and no nullable values, so every identifier and the
     * filePath must be supplied.
     */
    fun uploadCustomerFile(
        userId: String,
        thirdPartyAdapterId: String,
        thirdPartyOperatorId: String,
        codeAttachment: String,
        filePath: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun resetBasket(
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun finalizeAddingThirdPartyCreditCard(
        endPoint: String,
        requestBody: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }

    /**
     * Login must be implemented and reports a Boolean, while the logout member below is optional
     * and reports a String.
     */
    fun loginToThirdPartyService(
        loginJsonObjectAsString: String,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun logoutFromThirdPartyService(
        logoutJson: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }


    /**
     * Both identifiers are nullable without defaults, and the answer comes back as a Boolean.
     */
    fun checkIfServiceIsLinkedToProfile(
        serviceOperatorId: String?,
        thirdPartyAdapterId: String?,
        success: (Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    fun removeProductFromBasket(
        productId: String,
        basket: String,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * contextOptionalParams comes before operatorId and both default to null, so a caller setting
     * only operatorId must name it.
     */
    fun distributeBasket(
        basket: String,
        contextOptionalParams: ContextOptionalParams? = null,
        operatorId: String? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }

    fun getServicesByLocation(
        basket: String,
        operatorId: String? = null,
        optionalParams: ContextOptionalParams? = null,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method getServicesByLocation should be implemented by the application", error)
    }

    /**
     * The only member here with neither a callback nor a result lambda, so an implementation has
     * no way to signal failure through the interface.
     */
    fun setLanguage(key: String)

    /**
     * deviceType defaults to "MOBILE", so callers on that device type can leave it out.
     */
    fun getManifest(
        deviceType: String = "MOBILE",
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    )

    /**
     * Uses one result lambda instead of separate success and error lambdas. The default invokes it
     * directly with an OnUnknownError carrying the message, so the caller receives the failure as
     * a TicketingResponse.
     */
    fun addProductToBasket(
        basketAndProduct: String,
        operatorId: String? = null,
        result: ((TicketingResponse) -> Unit)
    ) {
        result.invoke(OnUnknownError("application should implement method addProductToBasket(String, String?, (TicketingResponse)->Unit)"))
    }

    /**
     * Like addProductToBasket, its default answers through result with an OnUnknownError instead
     * of an ErrorMsg.
     */
    fun getProposalInfo(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        result: ((TicketingResponse) -> Unit)
    ) {
        result.invoke(OnUnknownError("application should implement method getProposalInfo(String, String?, (TicketingResponse)->Unit)"))
    }


    /**
     * Takes the profile as a String and reports through result, while updateCustomerProfile below
     * uses the success and error lambdas instead.
     */
    fun getCustomerProfile(
        profile: String,
        result: ((TicketingResponse) -> Unit)
    ) {
        result.invoke(OnUnknownError("application should implement method getCustomerProfile(profile:String, result: (TicketingResponse) -> Unit"))
    }

    /**
     * The default never calls success, so a caller only hears back through the error callback
     * until an implementation overrides this member.
     */
    fun updateCustomerProfile(
        profile: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        error("Method should be implemented by the application", error)
    }
}
