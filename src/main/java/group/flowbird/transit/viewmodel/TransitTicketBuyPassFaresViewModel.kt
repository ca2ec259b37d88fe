/*
 * Holds the product chosen on the pass fares screen, prices it, and puts it into a stored basket,
 * publishing results through LiveData. Callers set the product with processingProduct,
 * updateProduct or updateProductAndPrice. addProductToBasket then adds it to the basket read from
 * the database and reports the new product count. checkout switches to FAST mode and picks one of
 * three basket paths before adding. selectedProduct is read when callbacks run, so it must be set
 * before adding or checking out, and all add, remove and price errors end up in getError.
 */
package group.flowbird.transit.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import lordeno.response.error.NotAllowToBuyProductError
import lordeno.response.error.ProductParameterError
import lordeno.response.model.Basket
import lordeno.response.model.LinkedService
import lordeno.response.model.Product

import group.flowbird.transit.error.AddProductErrorType
import group.flowbird.transit.error.ProductPriceErrorType
import group.flowbird.transit.error.RemoveErrorType

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class TransitTicketBuyPassFaresViewModel : CreateBasketViewModel() {


    // FAST sends the updated basket straight to checkout instead of only counting its products
    private var purchaseMode: PurchaseMode? = null

    private enum class PurchaseMode {
        STANDARD,
        FAST
    }

    /**
     * Forwards media ID errors into getError so observers watch one error stream.
     */
    init {
        getError.addSource(errorMediaId) {
            getError.value = it
        }
    }

    val productItem: MutableLiveData<Product> = MutableLiveData()

    private var selectedProduct: Product? = null

    val productModify: MutableLiveData<Boolean> = MutableLiveData()

    val addProductToBasketSize = MutableLiveData<Int>()

    /**
     * On success the updated basket is stored; in FAST mode it goes to checkoutBasket and the mode
     * is cleared, so a later plain add reports a count instead. Functional errors other than the
     * two matched types are dropped silently.
     */
    private fun addToBasket(basket: Basket, product: Product) {
        proxy.addProductToBasket(basket, product, onSuccess = { basketUpdated ->
            saveBasket(
                basketUpdated.jsonDataAsString
            )
            if (purchaseMode == PurchaseMode.FAST) {
                checkoutBasket.postValue(basketUpdated)
                purchaseMode = null
            } else {
                saveBasket(basketUpdated.jsonDataAsString)
                val size = basketUpdated.products?.size
                Log.e("TRANSIT", "addToBasket: $size")
                // Posts null when the basket has no product list.
                addProductToBasketSize.postValue(size)
            }
        }, onFunctionalError = { functionalError ->
            when (functionalError) {
                is ProductParameterError -> {
                    getError.value = AddProductErrorType(functionalError.message)
                }
                is NotAllowToBuyProductError -> {
                    getError.value = AddProductErrorType(functionalError.message)

                }
            }
        }, onTechnicalError = { error ->
            getError.value = AddProductErrorType(error.message)
        })
    }

    // Removes every basket product that is not one of the linked services, then adds the selected product
    private fun removeUnlinkedProducts(basket: Basket, listLinkServices: List<LinkedService>) {
        // Each removal suspends, so they run one after another, each on the basket returned by the
        // previous one. For example, with products A, B and C and a linked service coded A, B and
        // then C are removed, and the product is added to what remains.
        viewModelScope.launch {
            var basketRemove = basket
            basket.products?.forEach { product ->
                var isLinked = false
                listLinkServices.forEach { service ->
                    if (product.code == service.getCode()) {
                        isLinked = true
                    }
                }
                if (!isLinked) {
                    // A product with no id is kept.
                    product.id?.let {
                        basketRemove = removeProductFromBasket(basketRemove, it)
                    }
                }
            }
            selectedProduct?.let {
                addToBasket(basketRemove, it)
            }
        }
    }

    /**
     * The match ignores case, so "Profile" counts; a null product list gives false.
     */
    private fun hasProfileProduct(basket: Basket): Boolean {
        return basket.products?.find { product ->
            product.type.equals("profile", true)
        } != null
    }

    private suspend fun removeProductFromBasket(basket: Basket, id: String): Basket {
        // Turns the callback into a suspend call; on error the input basket comes back unchanged,
        // so the loop in removeUnlinkedProducts carries on.
        return CompletableDeferred<Basket>().apply {
            proxy.removeProductFromBasket(id, basket, onSuccess = {
                complete(it)
            }, onError = {
                complete(basket)
                getError.postValue(RemoveErrorType(it.message))
            })
        }.await()
    }

    /**
     * Only filled in FAST mode, by addToBasket.
     */
    val checkoutBasket = MutableLiveData<Basket>()

    private fun loadPriceAndProcess(product: Product) {
        proxy.getPrice(product = product, onSuccess = { productPrice ->
            productPrice.price?.let {
                product.setPrice(it)
                productPrice.formattedPrice?.let { price ->
                    product.setFormattedPrice(price)
                }
                processingProduct(product)
            }
        }, onError = { error ->
            getError.postValue(ProductPriceErrorType(error.message))
            selectedProduct?.let {
                processingProduct(it)
            }
        })
    }

    fun addProductToBasket() {
        getBasketFromDB { basket ->
            selectedProduct?.let { product ->
                addToBasket(basket, product)
            }
        }
    }

    fun checkout() {
        // Set first so that whichever path below reaches addToBasket sends its result to
        // checkoutBasket.
        purchaseMode = PurchaseMode.FAST
        mediaHandler.getMediaId { media ->
            selectedProduct?.let { product ->
                val linkedServices: List<LinkedService>? = product.linkedServices
                getBasketFromDB { basket ->
                    if (linkedServices?.isNotEmpty() == true) {
                        removeUnlinkedProducts(basket, linkedServices)
                    } else if (hasProfileProduct(basket)) {
                        addToBasket(basket, product)
                    } else {
                        createBasket(
                            media,
                        ) { basketResolved ->
                            addToBasket(basketResolved, product)
                        }

                    }
                }
            }
        }
    }

    fun processingProduct(product: Product) {
        selectedProduct = product
        // Uses value, not postValue, so this must run on the main thread.
        productItem.value = product
    }

    fun setModify(isModify: Boolean) {
        productModify.postValue(isModify)
    }

    fun updateProductAndPrice(product: Product) {
        // Must come first so that the price error fallback finds this product.
        updateProduct(product)
        loadPriceAndProcess(product)
    }

    fun updateProduct(product: Product) {
        // Unlike processingProduct, does not notify productItem observers.
        selectedProduct = product
    }

}
