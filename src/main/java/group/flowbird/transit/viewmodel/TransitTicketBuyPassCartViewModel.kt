/*
 * Backs a transit cart screen: it loads a basket either from a JSON string passed in or from the
 * stored basket, then publishes the visible products, the totals and the payment choice through
 * LiveData. It also drives distribution, finalization, activation and profile-validation checks.
 * Server work goes through callbacks on proxy, and each result is written back into a LiveData
 * field. The in-memory basket and the stored basket are alternatives: when basket is null,
 * withBasket and updateBasket use the stored copy instead. A successful distribution fills
 * cartProducts, which nextStepAfterTransaction and showConfirmationToActivate read; before that
 * they find no products.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lordeno.response.ErrorMsg
import lordeno.response.model.Basket
import lordeno.response.model.Finalization
import lordeno.response.model.LayoutType
import lordeno.response.model.Product
import lordeno.response.model.SingleChoice
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.payment.TransitPSPInformation
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.component.ConfirmationPriceInformation
import group.flowbird.transit.delegate.ActivateTicketsDelegate
import group.flowbird.transit.error.DistributeError
import group.flowbird.transit.error.DistributeErrorType
import group.flowbird.transit.error.DistributeNetworkError
import group.flowbird.transit.error.InternalServiceErrorType
import group.flowbird.transit.error.ProductErrorType
import group.flowbird.transit.error.RemoveErrorType
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData
import group.flowbird.transit.model.payment.FlowbirdPaymentProviderState
import group.flowbird.transit.model.payment.PaymentProviderState
import group.flowbird.transit.model.payment.ThirdPartyPaymentProviderState
import group.flowbird.transit.utils.getCurrentDate
import group.flowbird.transit.utils.getDistributeErrorMessage
import group.flowbird.transit.utils.excludeParameterByCode
import group.flowbird.transit.utils.excludeParametersByType
import group.flowbird.transit.utils.image
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TransitTicketBuyPassCartViewModel : CreateBasketViewModel() {

    /**
     * Visible cart content; service products are filtered out before it is set, so its size can
     * differ from ticketsInCart.
     */
    val products = MutableLiveData<List<Product>>()
    val totalPrice = MutableLiveData<String>()
    /**
     * Set instead of totalPrice when exactly one visible product remains.
     */
    val priceOneProduct = MutableLiveData<Product>()
    /**
     * Confirmation dialog rows, built from the first visible product followed by a price row.
     */
    val distributeBasket = MutableLiveData<List<ConfirmationDialogParamData>>()
    val observeCart = MutableLiveData<Boolean>()
    val ticketsInCart = MutableLiveData<Int>()
    /**
     * Starts at 0 only when the cart comes from the stored basket; until then ticketsIncrease
     * leaves it unset.
     */
    val ticketsForRemove = MutableLiveData<Int>()
    val distributeError = MutableLiveData<String>()
    val finalizationIsNeeded = MutableLiveData<Finalization>()
    val paymentWithoutCardLiveData = MutableLiveData<Boolean>()
    val paymentProviderLiveData = MutableLiveData<PaymentProviderState>()

    /**
     * Basket parsed from the string given to setListProduct; null means the stored basket is the
     * source for withBasket and updateBasket.
     */
    private var basket: Basket? = null

    /**
     * Products of the basket returned by the last successful distribution, later used to look up
     * bought products.
     */
    private var cartProducts : List<Product>? = null

    private val activateTicketsDelegate by lazy { ActivateTicketsDelegate(proxy) }
    private val boughtProductsLiveData by lazy { MutableLiveData<List<BoughtProduct>>() }
    private val finishActivationLiveData by lazy { MutableLiveData<Int>() }
    private val profileValidationLiveData by lazy { MutableLiveData<Boolean>() }
    private val purchaseProductLiveData by lazy { MutableLiveData<BoughtProduct>() }
    private val purchaseErrorLiveData by lazy { MutableLiveData<DistributeErrorCrashlyticsData>() }

    private val distributionInProcess = MutableLiveData<Boolean>()
    /**
     * Read-only view, so observers cannot change the in-progress flag.
     */
    val distributionInProcessLiveData = distributionInProcess as LiveData<Boolean>

    /**
     * Initializers and init blocks run in declaration order, so this injection happens before
     * priceInformation below is built.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Null when there is no root component, and every price built from it is then null.
     */
    private val priceInformation: ConfirmationPriceInformation? =
        ApplicationParkeon.rootComponent?.priceInformationComponent()?.create()?.priceInformation()

    /**
     * Prices are amounts with decimals, summed in cents; products without a price count as zero,
     * so for prices 2.5 and 3.9 the result is 640.
     */
    private fun sumPrice(productList: List<Product>): Int {
        var result = 0
        productList.forEach { product ->
            product.price?.let {
                // movePointRight(2) turns 2.5 into 250; toInt drops any digits beyond cents, so
                // 1.239 gives 123.
                result += it.toBigDecimal().movePointRight(2).toInt()
            }
        }
        return result
    }

    // A product that is not a Flowbird card is paid through its third-party provider
    private fun selectPaymentProvider(productList: List<Product>) {
        // The first non-card product decides the provider, even when card products come before it
        // in the list.
        val thirdPartyProduct = productList.firstOrNull { product -> !product.isFlowbirdCreditCard }

        if (thirdPartyProduct != null) {
            paymentProviderLiveData.value = ThirdPartyPaymentProviderState(
                thirdPartyProduct.operatorId,
                thirdPartyProduct.thirdPartyAdapterId
            )
        } else {
            // Reached only when every product is a Flowbird card; the first one with a provider
            // code is used, and if none has a code no provider state is published.
            val flowbirdCard = productList.firstOrNull { product ->
                product.isFlowbirdCreditCard && product.paymentProviderCode != null
            }

            flowbirdCard?.paymentProviderCode?.let { paymentProvider ->
                proxy.getPSPInformation(paymentProvider,
                    { transitPSPInformationList: List<TransitPSPInformation> ->
                        val data = transitPSPInformationList.firstOrNull()
                        // An empty PSP list leaves the provider state as it was.
                        data?.let {
                            paymentProviderLiveData.value =
                                FlowbirdPaymentProviderState(data.getCode())
                        }
                    },
                    { error: ErrorMsg ->
                        getError.value = ProductErrorType(error.message)
                    }
                )
            }
        }
    }

    private fun createDistributeErrorData(
        throwable: Throwable,
        basket: Basket
    ): DistributeErrorCrashlyticsData {
        // An absent customer gives an empty login, so a report can still be built.
        val customerLogin = flowbirdRepository.accountRepository.currentCustomer?.login.orEmpty()
        val timestamp = getCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // Subscription entries are skipped; the label comes from the first other product, or is
        // empty.
        val productLabel =
            basket.products?.firstOrNull { it.layout != LayoutType.SUBSCRIPTION }?.label.orEmpty()
        return DistributeErrorCrashlyticsData(
            customerLogin,
            timestamp,
            productLabel,
            throwable,
            basket
        )
    }

    private fun distributeToServer(uid: String?, basket: Basket) {
        // With no logged-in customer no request is sent; the fallback clears the progress flag and
        // posts a null error.
        flowbirdRepository.accountRepository.currentCustomer?.login?.let { login ->
            proxy.distributeBasket(
                basket,
                uid,
                null,
                login,
                onSuccess = { distributeBasketResult ->
                    distributionInProcess.value = false
                    if (distributeBasketResult.distributeErrors.isNotEmpty()) {
                        // Server-reported errors go out twice: as a message for the screen and as
                        // a report record carrying the same message.
                        distributeError.postValue(
                            distributeBasketResult.distributeErrors.getDistributeErrorMessage()
                        )
                        purchaseErrorLiveData.postValue(
                            createDistributeErrorData(
                                DistributeError(
                                    distributeBasketResult.distributeErrors.getDistributeErrorMessage()
                                ),
                                basket
                            )
                        )
                    } else {
                        // A non-empty finalization map asks the screen for an extra step, after
                        // which finalizationIsDistributed builds the rows; an absent or empty map
                        // builds the confirmation rows at once. Either way, cartProducts is then
                        // replaced by the returned basket's products.
                        distributeBasketResult.finalization?.jsonDataAsMap?.takeUnless { it.isEmpty() }
                            ?.also {
                                finalizationIsNeeded.postValue(distributeBasketResult.finalization)
                            } ?: run { distributeBasket.value = buildConfirmationParams() }
                    }
                    cartProducts = distributeBasketResult.basket?.products

                },
                onFailure = { error: ErrorMsg ->
                    distributionInProcess.value = false
                    getError.postValue(
                        DistributeErrorType(
                            error.message
                        )
                    )
                    purchaseErrorLiveData.postValue(createDistributeErrorData(
                        DistributeNetworkError(
                            error.message
                        ), basket
                    ))
                }
            )
        } ?: run {
            distributionInProcess.value = false
            distributeError.postValue(null)
        }
    }

    /**
     * Since func returns Unit, run yields non-null whenever basket exists, so the stored basket is
     * loaded only when basket is null.
     */
    private fun withBasket(func: Basket.() -> Unit) =
        basket?.run(func) ?: getBasketFromDB { it.run(func) }

    /**
     * Without a login nothing happens; otherwise the Int the delegate returns is published once
     * activation finishes.
     */
    fun activateProducts(distributedProducts: List<BoughtProduct>, startDatePosition: Int) {
        flowbirdRepository.accountRepository.currentCustomer?.login?.let { login ->
            viewModelScope.launch {
                finishActivationLiveData.value =
                    activateTicketsDelegate.activateBoughtProducts(
                        distributedProducts,
                        startDatePosition,
                        login
                    )
            }
        }
    }

    fun distributeBasket(distributeUid: String?) {
        // The flag is set before the basket is resolved, so it stays true while the stored basket
        // loads and until a callback clears it.
        distributionInProcess.value = true
        withBasket {
            distributeToServer(distributeUid, this)
        }
    }

    fun finalizationIsDistributed() {
        // Produces the same rows as the direct path in distributeToServer, once finalization is
        // done.
        distributeBasket.value = buildConfirmationParams()
    }

    fun nextStepAfterTransaction(){
        viewModelScope.launch {
            // Uses the products from the last distribution; before any, cartProducts is null and
            // the result is false.
            profileValidationLiveData.value = isProfileValidationNeeded(cartProducts)
        }
    }

    fun observeEventPurchaseErrProduct(): LiveData<DistributeErrorCrashlyticsData> = purchaseErrorLiveData

    fun observeEventPurchaseProduct(): LiveData<BoughtProduct> = purchaseProductLiveData

    fun observeFinishActivationTicket(): LiveData<Int> = finishActivationLiveData

    fun observeShowConfirmationToActivate(): LiveData<List<BoughtProduct>> = boughtProductsLiveData

    fun observeShowProfileValidationMessage(): LiveData<Boolean> = profileValidationLiveData

    fun removeAllBasket() {
        withBasket {

            // On success both basket copies are dropped and the lists are rebuilt from the reset
            // result.
            proxy.resetBasket(this, null, { resetResult ->
                removeBasket()
                this@TransitTicketBuyPassCartViewModel.products.value =
                    resetResult.products?.withoutService()
                // Counts every returned product, services included, unlike products.
                ticketsInCart.value = resetResult.products?.size

            }) { error: ErrorMsg ->
                getError.postValue(
                    InternalServiceErrorType(
                        error.message
                    )
                )
            }
        }
    }

    /**
     * Clears the in-memory basket first, then deletes the stored copy.
     */
    fun removeBasket() {
        basket?.let { basket = null }
        deleteBasket()
    }

    /**
     * Returns null without calling the server when the product has no id.
     */
    fun removeProductFromBasket(item: Product): Unit? =
        item.id?.let { id ->
            withBasket {
                proxy.removeProductFromBasket(id, this, null, { basketWithExcludedProduct ->

                    this@TransitTicketBuyPassCartViewModel.products.value =
                        basketWithExcludedProduct.products?.withoutService()
                    ticketsInCart.value = basketWithExcludedProduct.products?.size
                    // Basket first, then the total, which reads the products value just set; the
                    // removal counter is then lowered by one.
                    updateBasket(basketWithExcludedProduct)
                    updateTotalPrice()
                    ticketsIncrease(false)

                }) { error: ErrorMsg ->
                    getError.postValue(
                        RemoveErrorType(
                            error.message
                        )
                    )
                }
            }
        }

    fun setListProduct(productForCart: String?) {

        if (productForCart != null) {
            // Only this branch keeps an in-memory basket; cart observation and the removal counter
            // stay untouched here.
            basket = Basket(productForCart)
            basket?.products?.let { productList ->
                handleCartPayment(productList)
                products.value = productList.withoutService()
                updateTotalPrice()
            }
        } else {
            // The stored-basket path also turns on cart observation and resets the removal counter
            // to 0.
            getBasketFromDB { dataBasket ->
                dataBasket.products?.let { productList ->
                    handleCartPayment(productList)
                    observeCart.value = true
                    ticketsForRemove.value = 0
                    products.value = productList.withoutService()
                    updateTotalPrice()
                }
            }
        }
    }

    fun showConfirmationToActivate() {
        viewModelScope.launch {
            val activateBoughtProduct = loadBoughtProducts()
            // A null or empty list publishes 0 as the finish signal, so no confirmation is shown.
            if (activateBoughtProduct.isNullOrEmpty()) {
                finishActivationLiveData.value = 0
            } else {
                boughtProductsLiveData.value = activateBoughtProduct
            }
        }
    }

    private fun updateTotalPrice() {
        products.value?.run {
            // With exactly one product its own price is shown; otherwise the sum in cents is
            // formatted, so an empty list shows a zero total.
            if (this.size == 1) {
                // A single product is published whole, so its own price fields are used rather
                // than a formatted sum.
                priceOneProduct.value = first()
            } else {
                totalPrice.value = priceInformation?.getPrice(sumPrice(this))
            }
        }
    }

    fun ticketsIncrease(isIncrease: Boolean) {
        ticketsForRemove.value?.let {
            // For example 2 becomes 3 or 1; there is no lower bound.
            val valueIncrease = if (isIncrease) it + 1 else it - 1
            ticketsForRemove.value = valueIncrease
        }
    }

    /**
     * True when no in-memory basket is held, meaning the stored basket is in use.
     */
    fun dbBasketIsHere(): Boolean = basket == null

    private fun updateBasket(newBasket: Basket) {
        // The in-memory basket is replaced when present; otherwise the new basket's JSON is saved
        // to storage.
        basket?.let {
            basket = newBasket
        } ?: run {
            saveBasket(newBasket.jsonDataAsString)
        }
    }

    private fun buildConfirmationParams(): List<ConfirmationDialogParamData> {
        val items = mutableListOf<ConfirmationDialogParamData>()

        // Rows come only from the first visible product; the price row is always added last.
        val product = products.value?.first()
        product?.run {
            // Binary parameters are removed, then the code filter runs with a predicate that is
            // true only for non-null codes containing neither spectator_firstName nor
            // spectator_lastName.
            val parameters = parametersWithValueOrDefault
                ?.let {
                    it.excludeParametersByType(
                        listOf(TypeProductParameter.BINARY)
                    )
                }?.let {
                    it.excludeParameterByCode() { code: String? ->
                        code != null && !code.contains("spectator_firstName") && !code.contains(
                            "spectator_lastName"
                        )
                    }
                }

            parameters?.forEach { (parameter, parameterValue) ->
                if (parameter.isEditable && parameter.isShownOnConfirmation) {
                    val icon = parameter.icon.image
                    val label = parameter.confirmationLabel ?: parameter.label
                    // Only a SingleChoice value is shown; any other kind gives a null value.
                    val value = (parameterValue as? SingleChoice)?.value
                    items.add(ConfirmationDialogParamData(icon, label, value))
                }
            }
        }

        // Added even when there is no product, in which case its price arguments are all null.
        items.add(
            ConfirmationDialogParamData(
                icon = priceInformation?.getIcon(),
                label = priceInformation?.getPriceTranslation(),
                value = priceInformation?.getPrice(
                    product?.formattedPrice,
                    product?.price,
                    product?.currency
                )
            )
        )

        return items
    }

    // Resolves to null when the product has no id, fails the condition or cannot be loaded
    private suspend fun fetchBoughtProduct(
        id: String?,
        operatorId: String?,
        customerId: String,
        conditionForProduct: (BoughtProduct) -> Boolean?
    ): BoughtProduct? = suspendCoroutine { continuation ->
        id?.let { productId ->
            proxy.getBoughtProduct(
                productId,
                operatorId,
                customerId,
                { boughtProduct ->
                    continuation.resume(
                        if (conditionForProduct(boughtProduct) == true) {
                            boughtProduct
                        } else {
                            null
                        }
                    )
                },
                {
                    continuation.resume(null)
                }
            )
        }
        // Without an id no request is sent, so this is the only resume for that case.
        if (id == null) {
            continuation.resume(null)
        }
    }

    private suspend fun isProfileValidationNeeded(distributedProducts: List<Product>?): Boolean {
        val customer = flowbirdRepository.accountRepository.currentCustomer ?: return false
        val login = customer.login ?: return false

        // Products are fetched one after another, each call suspending until its callback; those
        // that resolve to null drop out.
        val boughtProducts = distributedProducts?.mapNotNull { product ->
            fetchBoughtProduct(
                id = product.id,
                operatorId = product.operatorId,
                customerId = login
            ){
                // Every fetched product is published before the check, whether or not it needs
                // validation.
                purchaseProductLiveData.value = it
                it.dataBlock?.dataBlockContent?.isShowProfileValidationMessage()
            }
        }

        // True when at least one product needs validation; a null list gives false.
        return boughtProducts?.isNotEmpty() ?: false
    }

    private suspend fun loadBoughtProducts(): List<BoughtProduct>? =
        withContext(Dispatchers.Default) {
            flowbirdRepository.accountRepository.currentCustomer?.let { customer ->
                customer.login?.let { login ->
                    val boughtProducts = mutableListOf<BoughtProduct>()

                    // Cart order is kept; only products allowed to activate after purchase are
                    // collected.
                    cartProducts?.forEach { product ->
                        fetchBoughtProduct(
                            id = product.id,
                            operatorId = product.operatorId,
                            customerId = login
                        ) { boughtProduct ->
                            boughtProduct.dataBlock?.dataBlockContent?.isAllowToActivateAfterPurchase()
                        }?.let { boughtProduct ->
                            boughtProducts.add(boughtProduct)
                        }
                    }

                    // An empty list when there are no cart products or none qualify; null comes
                    // only without a customer or login.
                    return@withContext boughtProducts
                }
            }
            return@withContext null
        }

    private fun handleCartPayment(productList: List<Product>) {
        // A zero total, including a cart where no product has a price, skips provider selection.
        if (sumPrice(productList) > 0) {
            selectPaymentProvider(productList)
        } else {
            paymentWithoutCardLiveData.value = true
        }
    }

    /**
     * Service products are hidden from the visible list but still counted in ticketsInCart.
     */
    private fun List<Product>.withoutService(): List<Product> =
        filterNot(Product::isService)
}
