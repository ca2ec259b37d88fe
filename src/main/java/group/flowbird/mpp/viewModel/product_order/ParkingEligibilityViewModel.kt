/*
 * Keeps a parking-eligibility article in the customer's cart and lets the user edit how many
 * parking sessions they may run at once. getProductOrderList loads the product catalogue and keeps
 * its eligibility article. createOrUpdateCart then reuses the shared current cart, creates an
 * empty cart, or adds that article at quantity 1 through updateCartArticles. The session count is
 * edited in tmpQuantity only while edit mode is on, bounded by QUANTITY_MIN and the customer's
 * ongoingParkingSessionsLimit, and updateQuantityAsync sends the reduction to the server. Failed
 * calls are pushed as ParkeonApiError values into a buffered channel that the UI collects as a
 * flow.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.productOrder.ArticlesProductOrder
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderClass
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ParkingEligibilityViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository,
) : CartListViewModel(cartRepository, flowbirdRepository) {

    private val mutableCartData = MutableLiveData<Cart>()
    val cartData: LiveData<Cart> = mutableCartData

    private val mutableArticlesOrder = MutableLiveData<ArticlesProductOrder>()

    private val mutableEditMode = MutableLiveData(false)
    val isEditMode: LiveData<Boolean> = mutableEditMode

    private val mutableProductOrder = MutableLiveData<ProductOrderModel>()

    /**
     * Set to true when the edited quantity differs from the customer's stored limit, and reset to
     * false when edit mode is turned off.
     */
    private val mutableQuantityChanged = MutableLiveData(false)
    val quantityChanged: LiveData<Boolean> = mutableQuantityChanged

    enum class EditingAvailability {
        NONE, DECREASE_ONLY, INCREASE_ONLY, BOTH
    }

    private val mutableEditingAvailability = MutableLiveData(EditingAvailability.NONE)
    val editingAvailability: LiveData<EditingAvailability> = mutableEditingAvailability

    /**
     * BUFFERED lets send return without waiting for a collector until the buffer fills, and
     * receiveAsFlow hands each error to a single collector.
     */
    private val callErrorChannel = Channel<ParkeonApiError>(Channel.BUFFERED)
    val callError: Flow<ParkeonApiError> = callErrorChannel.receiveAsFlow()

    /**
     * Starts at the customer's current limit, so with no edits the displayed quantity equals that
     * limit.
     */
    private val mutableTmpQuantity = MutableLiveData(resolveParkingSessionLimit())
    val tmpQuantity: LiveData<Int> = mutableTmpQuantity

    /**
     * Reads the limit string from the current customer and parses it; a missing customer, mpp or
     * limit gives 1, and a non-numeric string makes parseInt throw.
     */
    private fun resolveParkingSessionLimit(): Int {
        val defaultLimit = QUANTITY_MIN
        return flowbirdRepository.accountRepository.currentCustomer?.mpp?.ongoingParkingSessionsLimit?.let {
            Integer.parseInt(it)
        } ?: defaultLimit
    }

    /**
     * Does nothing until getProductOrderList has stored an eligibility article, and it always
     * requests quantity 1 for that article's reference.
     */
    private fun addEligibilityArticle(cart: Cart) {
        mutableProductOrder.value?.let {
            val model = ProductOrderModel(reference = it.reference, quantity = QUANTITY_MIN.toString())
            updateCartArticles(
                cart.id,
                model,
                cart.getUpdateAction(it.reference ?: "")
            )
        }
    }

    private fun updateEditingAvailability(isDecreaseAvail: Boolean, isIncreaseAvail: Boolean) {
        // Combines the two flags into one of the four states, for example (true, false) gives
        // DECREASE_ONLY.
        mutableEditingAvailability.value = when {
            isDecreaseAvail && isIncreaseAvail -> EditingAvailability.BOTH
            isDecreaseAvail -> EditingAvailability.DECREASE_ONLY
            isIncreaseAvail -> EditingAvailability.INCREASE_ONLY
            else -> EditingAvailability.NONE
        }
    }

    fun createEmptyCartList() {
        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
            val customerLogin =
                flowbirdRepository.accountRepository.currentCustomer?.login ?: return@launch
            // A new cart becomes the shared current cart before the eligibility article is added
            // to it, so later calls to createOrUpdateCart find it.
            val res = cartRepository.createEmptyCart(customerLogin)
            if (res is HttpResult.Success) {
                res.data?.let {
                    flowbirdRepository.accountRepository.currentCart = it
                    addEligibilityArticle(it)
                }
            } else if (res is HttpResult.Error) {
                callErrorChannel.send(res.parkeonApiError)
            }
        })
    }

    /**
     * A missing cart is created, a cart that already holds an eligibility article is only
     * published, and any other cart gets the article added.
     */
    fun createOrUpdateCart() {
        flowbirdRepository.accountRepository.currentCart.let {
            if (it == null)
                createEmptyCartList()
            else if (it.articles?.any { article ->
                    article.productOrderClass == ProductOrderClass.PARKING_ELIGIBILITY
                } == true)
                mutableCartData.value = it
            else
                addEligibilityArticle(it)
        }
    }

    fun decreaseQuantity() {
        // A null quantity counts as 1, so the candidate becomes 0 and is rejected. For example,
        // with limit 3 and quantity 3 in edit mode, the quantity becomes 2 and quantityChanged
        // becomes true.
        val currentValue = (mutableTmpQuantity.value ?: 1) - 1
        if (mutableEditMode.value == true && currentValue >= QUANTITY_MIN) {
            mutableTmpQuantity.value = currentValue
            mutableQuantityChanged.value = resolveParkingSessionLimit() != mutableTmpQuantity.value
        }
        // Runs even when the change was rejected. Increase is always reported as available here,
        // and decrease stays available only while the candidate is above 1, so going from 2 to 1
        // gives INCREASE_ONLY.
        updateEditingAvailability(currentValue > 1, true)
    }

    fun getProductOrderList(languageCode: String) {
        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
            val res = cartRepository.getProductOrderListList(languageCode)
            if (res is HttpResult.Success) {
                res.data?.let {
                    mutableArticlesOrder.value = it
                    // If the catalogue lists several eligibility articles, the last one is used;
                    // if it lists none, no cart work follows.
                    mutableProductOrder.value =
                        it.articles?.lastOrNull { article -> article.productOrderClass == ProductOrderClass.PARKING_ELIGIBILITY }

                    if (mutableProductOrder.value != null) {
                        createOrUpdateCart()
                    }
                }
            } else if (res is HttpResult.Error) {
                callErrorChannel.send(res.parkeonApiError)
            }
        })
    }

    fun increaseQuantity() {
        val sessionLimit = resolveParkingSessionLimit()
        // A null quantity counts as 0. For example, with limit 3 and quantity 2, the quantity
        // becomes 3, quantityChanged becomes false, and availability becomes DECREASE_ONLY because
        // 3 is not below 3.
        val currentValue = (mutableTmpQuantity.value ?: 0) + 1
        if (mutableEditMode.value == true && sessionLimit >= currentValue) {
            mutableTmpQuantity.value = currentValue
            mutableQuantityChanged.value = sessionLimit != mutableTmpQuantity.value
        }
        updateEditingAvailability(currentValue > 1, currentValue < sessionLimit)
    }

    /**
     * Turning edit mode on only computes availability. Turning it off discards any unsaved edit by
     * resetting the quantity to the stored limit and clearing both availability and the changed
     * flag.
     */
    fun setEditMode(isEdit: Boolean) {
        mutableEditMode.value = isEdit
        if (mutableEditMode.value == true) {
            val sessionLimit = resolveParkingSessionLimit()
            val currentValue = mutableTmpQuantity.value ?: sessionLimit
            updateEditingAvailability(currentValue > 1, currentValue < sessionLimit)
        } else {
            mutableTmpQuantity.value = resolveParkingSessionLimit()
            mutableEditingAvailability.value = EditingAvailability.NONE
            mutableQuantityChanged.value = false
        }
    }

    fun switchEditMode() {
        // The !! holds because edit mode starts as false and is only ever set through setEditMode
        // with a non-null value.
        setEditMode(!mutableEditMode.value!!)
    }

    /**
     * cardId is the cart id. On success, the response replaces the shared current cart and is
     * published to cartData.
     */
    fun updateCartArticles(cardId: String, order: ProductOrderModel, action: String) {
        ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
            val customerLogin =
                flowbirdRepository.accountRepository.currentCustomer?.login ?: return@launch
            val res = cartRepository.updateCartArticles(customerLogin, cardId, order, action)
            if (res is HttpResult.Success) {
                res.data?.let {
                    flowbirdRepository.accountRepository.currentCart = it
                    mutableCartData.value = it
                }
            } else if (res is HttpResult.Error) {
                callErrorChannel.send(res.parkeonApiError)
            }

        })
    }

    /**
     * Does nothing without a logged-in customer or a quantity. For example, with limit 5 and
     * quantity 3, the request carries 2.
     */
    fun updateQuantityAsync() {
        flowbirdRepository.accountRepository.currentCustomer?.login?.let { login ->
            mutableTmpQuantity.value?.let {
                // The request carries how many sessions are removed from the current limit
                ProgressBarJobUtils.manageProgressbarVisibility(viewModelScope.launch {
                    val res = cartRepository.decreaseParkingEligibility(
                        login,
                        resolveParkingSessionLimit() - it
                    )
                    if (res is HttpResult.Success) {
                        res.data?.let { limitResp ->
                            flowbirdRepository.accountRepository.currentCustomer?.mpp?.ongoingParkingSessionsLimit =
                                limitResp.ongoingParkingSessionsLimit
                            // setEditMode(false) on the next line resets the quantity again from
                            // the limit just stored on the customer, so both values stay in step.
                            mutableTmpQuantity.value =
                                limitResp.ongoingParkingSessionsLimit?.toInt() ?: QUANTITY_MIN
                            setEditMode(false)
                        }
                    } else if (res is HttpResult.Error) {
                        callErrorChannel.send(res.parkeonApiError)
                    }
                })
            }
        }
    }

    /**
     * Restores the quantity only; edit mode, the changed flag and availability stay as they are.
     */
    fun updateQuantityLocally() {
        mutableTmpQuantity.value = resolveParkingSessionLimit()
    }

    companion object {
        /**
         * Serves as both the lowest allowed quantity and the fallback when no limit is known.
         */
        const val QUANTITY_MIN = 1
    }
}
