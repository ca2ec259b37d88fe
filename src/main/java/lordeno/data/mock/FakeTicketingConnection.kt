package lordeno.data.mock

import lordeno.connection.TicketingConnection
import lordeno.data.response.TicketingResponse
import lordeno.response.ErrorMsg
import utils.ContextOptionalParams

/**
 * The class has no fields and keeps no state, so every instance behaves the same way.
 */
class FakeTicketingConnection : TicketingConnection {
    /**
     * The throw comes before mediaId is looked at, so an empty or unknown id gets the same
     * NotImplementedError as any other, and the exist flag is never delivered.
     */
    override fun checkIfMediaExists(
        mediaId: String,
        success: (exist: Boolean) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun getServices(
        basket: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    /**
     * The basket, operatorId and optionalParams are all ignored, so a null ContextOptionalParams
     * behaves exactly like a populated one.
     */
    override fun getServicesByLocation(
        basket: String,
        operatorId: String?,
        optionalParams: ContextOptionalParams?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun getProposals(
        basket: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    /**
     * Unlike most methods here, this one reports through a single TicketingResponse callback
     * rather than a success and error pair; the throw still means that callback is never called.
     */
    override fun addProductToBasket(
        basketAndProduct: String,
        operatorId: String?,
        result: (TicketingResponse) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    /**
     * This overload also takes the proposal type and the third-party adapter and operator ids; it
     * throws just as the shorter getProposals does, whichever overload the call resolves to.
     */
    override fun getProposals(
        basket: String,
        proposalType: String,
        proposalThirdPartyAdapterId: String,
        proposalOperatorId: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    /**
     * A null dataBlockOperatorId and a non-null one lead to the same thrown error, with no
     * TicketingResponse delivered.
     */
    override fun getProposalInfo(
        dataBlockId: String,
        dataBlockOperatorId: String?,
        result: (TicketingResponse) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun issueMedia(
        mediaIdentifier: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun getMedia(
        mediaId: String,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun getManifest(deviceType: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getPrice(operatorId: String?, proposal: String, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun getCategories(operatorId: String?, success: (String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun resetBasket(
        basket: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    override fun removeProductFromBasket(
        productId: String,
        basket: String,
        operatorId: String?,
        success: (String) -> Unit,
        error: (ErrorMsg) -> Unit
    ) {
        TODO("Not yet implemented")
    }

    /**
     * setLanguage has no callback at all, so the thrown error is the only effect a caller sees.
     */
    override fun setLanguage(key: String) {
        TODO("Not yet implemented")
    }

    override fun fetchAllDataBlocks(mediaId: String, customerId: String?, operatorId: String?, success: (tickets: String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    /**
     * None of the filter arrays, the transfer flag or the reference is read, so empty, null or
     * populated arrays all throw in the same way.
     */
    override fun fetchDataBlocksBy(mediaId: String, customerId: String?, types: Array<String>, categories: Array<String>, operatorIds: Array<String>?, transfer: Boolean, reference: String?, success: (tickets: String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun fetchDataBlocksByType(mediaId: String, customerId: String?, type: String, operatorId: String?, success: (tickets: String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun fetchAbtDataBlockBy(mediaId: String, operatorId: String, dataBlockId: String, dataBlockOperatorId: String?, success: (tickets: String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    /**
     * The Boolean success callback is never invoked, so a caller never receives either true or
     * false from this method.
     */
    override fun removeExpiredDataBlock(dataBlockId: String, dataBlockOperatorId: String?, success: (success: Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun removeAllExpiredDataBlocks(success: (success: Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun loginToThirdPartyService(loginJsonObjectAsString: String, success: (isSuccess: Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun uploadCustomerFile(userId: String, thirdPartyAdapterId: String, thirdPartyOperatorId: String, codeAttachment: String, filePath: String, success: (model: String) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun checkIfServiceIsLinkedToProfile(serviceOperatorId: String?, thirdPartyAdapterId: String?, success: (isLinked: Boolean) -> Unit, error: (ErrorMsg) -> Unit) {
        TODO("Not yet implemented")
    }

    /**
     * This method has only a success callback, so catching the throw is a caller's only error
     * path.
     */
    override fun getDataBlocksFromStorage(customerId: String?, isOnlyLocal: Boolean, success: (dataBlocks: String) -> Unit) {
        TODO("Not yet implemented")
    }

}
