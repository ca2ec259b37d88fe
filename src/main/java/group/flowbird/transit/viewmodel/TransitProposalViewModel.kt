/*
 * Drives a product proposal screen. It holds the product being viewed, refreshes its proposal or
 * price through the proxy, and adds it to the stored basket, either as a plain add or as a fast
 * checkout. initProduct and updateProduct set selectedProduct, and addProductToBasket and checkout
 * later read that same field, so a product must be set before either basket action does anything.
 * checkout sets checkoutMode to FAST, and the shared add request reads that flag on success. It
 * then posts either the whole basket to checkoutBasket or only the product count to
 * addProductToBasketSize. Loading, header, error and product data are exposed as LiveData for the
 * screen to observe.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lordeno.response.error.NotAllowToBuyProductError
import lordeno.response.error.ProductParameterError
import lordeno.response.model.Basket
import lordeno.response.model.LinkedService
import lordeno.response.model.Product
import group.flowbird.transit.error.AddProductErrorType
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.ProductPriceErrorType
import group.flowbird.transit.error.RemoveErrorType
import group.flowbird.transit.views.DefaultProposalHeader
import group.flowbird.transit.views.ProductState
import group.flowbird.transit.views.ProposalHeaderData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class TransitProposalViewModel : CreateBasketViewModel() {
    private enum class CheckoutMode { STANDARD, FAST }

    /**
     * Null when no checkout is pending. checkout sets it to FAST, and a successful add resets it
     * to null after posting the basket for checkout.
     */
    private var checkoutMode: CheckoutMode? = null

    /**
     * Carries the product together with the seat flag to the screen, and is written only by
     * postProductItem.
     */
    private val productItemData = MutableLiveData<SendDataToParameters>()
    val productHeaderData = MutableLiveData<ProposalHeaderData>()
    private val buttonsStateData = MutableLiveData<Boolean>()

    /**
     * True while a proxy request runs, and exposed read-only through isLoadData.
     */
    private val loadingData = MutableLiveData<Boolean>()
    private val loadDataState: LiveData<Boolean> = loadingData

    private val addProductToBasketSizeData = MutableLiveData<Int>()
    private val checkoutBasketData = MutableLiveData<Basket>()
    private val proposalErrorData = MutableLiveData<ErrorType>()
    /**
     * The product that the basket actions act on. It is replaced by postProductItem and
     * updateProduct, and read by checkout, addProductToBasket and removeUnlinkedProducts.
     */
    private var selectedProduct: Product? = null

    /**
     * Sets up the error observer
     * Errors emitted by the media id source are forwarded to the error data
     */
    init {
        getError.addSource(errorMediaId) { getError.value = it }
    }

    /**
     * Adds a product to the current basket
     * On success the basket is saved and, during a fast checkout, posted for checkout;
     * otherwise the new number of products in the basket is posted
     */
    private fun addProductToBasketRequest(basket: Basket, product: Product) {
        // The success callback clears this flag before saving the basket.
        loadingData.value = true
        proxy.addProductToBasket(
            basket = basket,
            product = product,
            onSuccess = { successBasket ->
                loadingData.value = false
                saveBasket(successBasket.jsonDataAsString)
                if (checkoutMode == CheckoutMode.FAST) {
                    // Clearing the mode after posting makes the next add a plain one, which
                    // reports only the basket size.
                    checkoutBasketData.postValue(successBasket)
                    checkoutMode = null
                } else {
                    // Observers receive null when the returned basket has no product list.
                    addProductToBasketSizeData.postValue(successBasket.products?.size)
                }
            },
            onFunctionalError = { error ->
                if (error is ProductParameterError) {
                    // Both handled functional error types produce the same AddProductErrorType,
                    // carrying the error's message.
                    getError.value = AddProductErrorType(error.message)
                    return@addProductToBasket
                }
                if (error is NotAllowToBuyProductError) {
                    getError.value = AddProductErrorType(error.message)
                    return@addProductToBasket
                }
            },
            onTechnicalError = { error ->
                getError.value = AddProductErrorType(error.message)
            }
        )
    }

    /**
     * Removes all products from the basket that are NOT linked services
     * After removing unlinked products, adds the selected product to the basket
     */
    private fun removeUnlinkedProducts(basket: Basket, listLinkServices: List<LinkedService>) {
        // Runs in viewModelScope because removeProductFromBasket suspends. The removals run one
        // after another, each on the basket returned by the previous one.
        viewModelScope.launch {
            var basketAfterRemove = basket
            // Iterates the original basket's products but removes from the latest basket. Example:
            // with products A, B and C where only B is linked, A is removed, then C is removed
            // from the basket returned after A, and the selected product is added to that result.
            basket.products?.forEach {
                var isProductLinked = false
                // A product counts as linked when its code equals any linked service's code; once
                // set, the flag stays true.
                listLinkServices.forEach { linkedService ->
                    if (it.code == linkedService.getCode()) {
                        isProductLinked = true
                    }
                }

                if (!isProductLinked) {
                    val productId = it.id
                    // Products without an id are left in the basket.
                    if (productId != null) {
                        basketAfterRemove = removeProductFromBasket(basketAfterRemove, productId)
                    }
                }
            }
            // When no product is selected, the removals still happen but nothing is added.
            selectedProduct?.let {
                addProductToBasketRequest(basketAfterRemove, it)
            }
        }
    }

    /**
     * Checks if the basket contains a product of type "profile"
     * Used to decide whether the product can be added to the existing basket
     * @return Boolean indicating if basket has a profile product
     */
    private fun hasProfileProduct(basket: Basket): Boolean {
        // The match ignores case, so "Profile" and "PROFILE" both count. Products with a null type
        // are skipped, and a null product list gives false.
        basket.products?.forEach {
            it.type?.let { type ->
                if (type.equals("profile", true)) return true
            }
        }
        return false
    }

    /**
     * Sends product data to the UI through LiveData
     * Handles loading state and notifies observers with product data
     */
    private fun postProductItem(productItem: Product, isNeedToOpenSeat: Boolean = false) {
        // Every product that arrives clears the loading flag, which is how price and proposal
        // requests end their loading state.
        loadingData.value = false
        selectedProduct = productItem
        productItemData.value = SendDataToParameters(
            product = productItem,
            isNeedToOpenSeat = isNeedToOpenSeat
        )
    }

    private fun postProductHeader(productItem: Product) {
        // The header is built from the product's code, operator id, label, big description and big
        // image.
        val currentState = createProductState(productItem)
        // Every layout currently maps to DefaultProposalHeader.
        val data = when (productItem.layout) {
            //TODO: Add other using cases to define the exact needed header view
            else -> {
                DefaultProposalHeader(currentState)
            }
        }
        productHeaderData.value = data
    }

    // Suspends until the removal finishes; on error the unchanged basket is returned
    private suspend fun removeProductFromBasket(basket: Basket, basketProductId: String): Basket {
        // Bridges the callback API to a suspend call: the deferred completes exactly once, with
        // either the new basket or the original one.
        val deferred = CompletableDeferred<Basket>()
        proxy.removeProductFromBasket(
            basketProductId = basketProductId,
            basket = basket,
            onSuccess = { successBasket ->
                deferred.complete(successBasket)
            },
            onError = { error ->
                deferred.complete(basket)
                getError.postValue(RemoveErrorType(error.message))
            }
        )
        // Returning the original basket on error lets the caller's loop go on removing the
        // remaining products.
        return deferred.await()
    }

    private fun createProductState(model: Product): ProductState {
        return ProductState(
            model.code,
            model.operatorId,
            model.label,
            model.descriptionBig,
            model.imageBig
        )
    }

    /**
     * Loads the current price for a product and posts the updated product
     */
    private fun loadProductPrice(product: Product) {

        // postProductItem clears this flag once a price arrives.
        loadingData.value = true
        proxy.getPrice(
            basket = null,
            product = product,
            onSuccess = {
                it.price?.let { price ->
                    product.setPrice(price)
                    // The formatted price is applied only when a price came back too; a response
                    // without a price changes and posts nothing.
                    it.formattedPrice?.let { formattedPrice ->
                        product.setFormattedPrice(formattedPrice)
                    }
                    // The passed product is modified in place, and the same object is then posted
                    // and stored as selectedProduct.
                    postProductItem(productItem = product)
                }
            },
            onError = {
                proposalErrorData.postValue(ProductPriceErrorType(it.message))
            }
        )
    }

    /**
     * Loads a new proposal for a product with updated parameters
     */
    private fun loadProposal(product: Product, isNeedToOpenSeat: Boolean = false) {
        // The returned product replaces selectedProduct through postProductItem, and
        // isNeedToOpenSeat is passed through to the screen.
        loadingData.value = true
        proxy.updateProposal(
            product,
            onSuccess = { successProduct ->
                postProductItem(successProduct, isNeedToOpenSeat)
            },
            onError = {
                proposalErrorData.postValue(ProductPriceErrorType(it.message))
            }
        )
    }

    /**
     * Stores the product without posting anything to the screen.
     */
    private fun updateProduct(product: Product) {
        selectedProduct = product
    }

    private fun updateProductAndPrice(product: Product) {
        updateProduct(product = product)
        loadProductPrice(product = product)
    }

    fun checkout() {
        // Set before the asynchronous steps so that the eventual successful add routes the basket
        // to checkoutBasket.
        checkoutMode = CheckoutMode.FAST

        mediaHandler.getMediaId { mediaId ->
            selectedProduct?.let { product ->
                loadingData.value = true
                val linkServices = product.linkedServices
                // Chooses where the product goes. If it has linked services, unlinked products are
                // removed first. Otherwise, a stored basket holding a profile product receives it
                // directly. In every other case, a new basket is created for the media id.
                getBasketFromDB { basket ->
                    when {
                        linkServices != null && linkServices.isNotEmpty() -> {
                            removeUnlinkedProducts(basket, linkServices)
                        }

                        hasProfileProduct(basket) -> {
                            addProductToBasketRequest(basket, product)
                        }

                        else -> {
                            createBasket(mediaId) { newBasket ->
                                addProductToBasketRequest(newBasket, product)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A plain add to the stored basket that leaves checkoutMode unchanged.
     */
    fun addProductToBasket() {
        getBasketFromDB { basket ->
            selectedProduct?.let {
                addProductToBasketRequest(basket, it)
            }
        }
    }

    /**
     * Initializes the product display and data loading process
     * Posts the product data to UI and optionally loads updated information
     * @param isNeedToUpdatePrice Flag indicating if price should be updated from backend
     */
    fun initProduct(product: Product, isNeedToUpdatePrice: Boolean) {
        // The product is posted before any refresh, so the screen shows it at once and the later
        // result replaces it.
        postProductItem(product)
        postProductHeader(product)
        // Dynamic parameters take precedence: when they are present, isNeedToUpdatePrice is
        // ignored and the whole proposal is reloaded.
        if (product.hasDynamicParams()) {
            viewModelScope.launch {
                loadProposal(product)
            }
        } else if (isNeedToUpdatePrice) {
            updateProductAndPrice(product = product)
        }
    }

    fun updateProduct(
        product: Product,
        updateProductStatus: UpdateProductStatus,
        isNeedToOpenSeat: Boolean = false
    ) {
        // PROPOSALS reloads the proposal and PRICE stores the product and reprices it. NONE and
        // any other status only store the product without notifying the screen.
        when (updateProductStatus) {
            UpdateProductStatus.PROPOSALS -> {
                viewModelScope.launch {
                    loadProposal(product = product, isNeedToOpenSeat)
                }
            }

            UpdateProductStatus.PRICE -> {
                updateProductAndPrice(product)
            }

            UpdateProductStatus.NONE -> {
                updateProduct(product)
            }

            else -> {
                updateProduct(product)
            }
        }
    }

    val isLoadData: LiveData<Boolean> get() = loadDataState
    val buttonsState: MutableLiveData<Boolean> get() = buttonsStateData
    fun initModifyState(isModifyState: Boolean) {
        // postValue delivers the flag on the main thread, whatever thread this is called from.
        buttonsStateData.postValue(isModifyState)
    }

    val proposalError: MutableLiveData<ErrorType> get() = proposalErrorData

    val productItem: MutableLiveData<SendDataToParameters> get() = productItemData
    val addProductToBasketSize: MutableLiveData<Int> get() = addProductToBasketSizeData
    val checkoutBasket: MutableLiveData<Basket> get() = checkoutBasketData
}
