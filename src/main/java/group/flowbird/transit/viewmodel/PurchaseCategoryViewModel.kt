/*
 * Drives a transit purchase screen: it loads product proposals, either for the whole offer or for
 * one category of a main category, and publishes them through LiveData to the UI. Each load first
 * gets a basket from the inherited helpers (from the DB when the basket feature is on, otherwise
 * from the cache or a new one), then calls proxy. The last results are kept in cachedProducts,
 * which category filtering, buy-again and specific-proposal lookups read later. In category mode,
 * products whose type is SPECIAL_FARES are split off into profiles and shown as a separate
 * selector. City choice is kept in cityIsChosenLiveData and sizes the next plain proposal request.
 */
package group.flowbird.transit.viewmodel

import android.location.Location
import androidx.lifecycle.MutableLiveData
import lordeno.response.model.Basket
import lordeno.response.model.Category
import lordeno.response.model.MainCategory
import lordeno.response.model.Product
import lordeno.response.model.ProductsDataByMainCategory
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.delegate.CheckLinkedServiceForNextStep
import group.flowbird.transit.error.ProductsErrorType
import group.flowbird.transit.fragment.BuyAgainFragment
import group.flowbird.transit.fragment.OpenProposalData
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.ISharedPreferencesTransit
import group.flowbird.transit.utils.applyParametersFromExpiredProduct
import group.flowbird.transit.utils.mapToUserLocation
import javax.inject.Inject

class PurchaseCategoryViewModel : CreateBasketViewModel() {

    private var pickedProduct: Product? = null
    fun getPickedProduct(): Product? = pickedProduct

    private var needCategory = false
    private var mainCategory: MainCategory? = null
    private var selectedCategoryName: String? = null
    private var productsByMainCategory: ProductsDataByMainCategory? = null

    private var cachedProducts: List<Product>? = null

    /**
     * Prefers the list from the last proxy response and falls back to productsByMainCategory only
     * while nothing has been loaded.
     */
    private fun getCachedProducts(): List<Product>? =
        cachedProducts ?: productsByMainCategory?.allProducts

    /**
     * Uses the LiveData setter, so it must run on the main thread. An empty list also raises the
     * empty-page event, but only when the main category has a name.
     */
    private fun publishProducts(productsToDisplay: List<Product>) {
        getProducts.value = productsToDisplay

        if (productsToDisplay.isEmpty()) {
            mainCategory?.name?.let {
                emptyProposalsList.value = EmptyPageCategoryData(it, selectedCategoryName)
            }
        }
    }

    val getProducts = MutableLiveData<List<Product>>()

    // Separates regular products (first) from special fares used as profiles (second)
    private fun splitSpecialFares(allProducts: List<Product>): Pair<List<Product>, List<Product>> {
        val products = mutableListOf<Product>()
        val profiles = mutableListOf<Product>()

        allProducts.forEach { product ->
            if (product.type.equals(SPECIAL_FARES, true)) {
                profiles.add(product)
            } else {
                products.add(product)
            }
        }

        return products to profiles
    }

    fun initCategory(isNeedCategory: Boolean, mainCategory: MainCategory, defaultCategory: String?) {
        needCategory = isNeedCategory
        this.mainCategory = mainCategory
        // An explicit default wins; otherwise the first category is taken, and with no categories
        // the name stays null and an empty string is published.
        selectedCategoryName =
            defaultCategory ?: mainCategory.getCategories().firstOrNull()?.name

        getCategories.value = Pair(
            first = mainCategory.getCategories(),
            second = selectedCategoryName.orEmpty()
        )
    }

    val getCategories = MutableLiveData<Pair<List<Category>, String>>()
    val proceedBuyingProduct = MutableLiveData<Product>()

    /**
     * Category mode needs both needCategory and a main category; otherwise the full proposal list
     * is loaded. A null or false flag takes the cache path, so only true reads the basket from the
     * DB.
     */
    fun checkCreateBasketFeature(basketIsEnabled: Boolean? = null) {
        if (needCategory && mainCategory != null) {
            if (basketIsEnabled == true) {
                getBasketFromDB { basket ->
                    loadCategoryProposals(mainCategory!!, selectedCategoryName, basket)
                }
            } else {
                getBasketFromCache { basket ->
                    loadCategoryProposals(mainCategory!!, selectedCategoryName, basket)
                }
            }
        } else {
            loadProposalsWithBasket(basketIsEnabled)
        }
    }

    /**
     * Both success and failure of the reset re-run the check, so proposals reload whether or not
     * the reset worked.
     */
    private fun resetBasketAndRecheck(basketIsEnabled: Boolean, basket: Basket) {
        proxy.resetBasket(
            basket = basket,
            successCallback = { _ -> checkCreateBasketFeature(basketIsEnabled) },
            errorCallback = { _ -> checkCreateBasketFeature(basketIsEnabled) }
        )
    }

    fun resetAndCreateBasket(basketIsEnabled: Boolean) {
        if (basketIsEnabled) getBasketFromDB { basket ->
            resetBasketAndRecheck(basketIsEnabled, basket)
        } else getBasketFromCache { basket ->
            resetBasketAndRecheck(basketIsEnabled, basket)
        }
    }

    private fun loadProposalsWithBasket(
        basketIsEnabled: Boolean? = null,
        callback: ((List<Product>) -> Unit)? = null
    ) {

        // With the feature off, a fresh basket comes from createBasket rather than the cache.
        if (basketIsEnabled == true) getBasketFromDB { basket ->
            loadProposals(basket, callback)
        } else createBasket { basket ->
            loadProposals(basket, callback)
        }
    }

    private fun loadProposals(basket: Basket, callback: ((List<Product>) -> Unit)? = null) {
        proxy.getProposals(
            basket = basket,
            productsNumber = citiesWithProposals?.get(cityIsChosenLiveData.value),
            successCallback = { it ->
                val allProducts = it.allProducts
                cachedProducts = allProducts
                publishProducts(allProducts)
                callback?.invoke(allProducts)
            },
            errorCallback = { getError.postValue(ProductsErrorType(it.message)) }
        )
    }

    private fun loadCategoryProposals(
        mainCategory: MainCategory,
        category: String?,
        basket: Basket
    ) {
        proxy.getProposalsByCategory(
            basket = basket,
            mainCategoryId = mainCategory.name.orEmpty(),
            categoryName = category.orEmpty(),
            shouldLoad = false,
            successCallback = { it, _, categoryName ->
                selectedCategoryName = categoryName
                cachedProducts = it.allProducts
                val (proposals, specialFares) = splitSpecialFares(it.allProducts)
                publishProducts(proposals)
                profiles = specialFares
                filterProductsByCategory(selectedCategoryName ?: "")
            },
            errorCallback = { getError.postValue(ProductsErrorType(it.message)) }
        )
    }

    fun changedSelectedCategory(selectedCategory: Category) {
        // Profiles are hidden until the new response decides visibility again. mainCategory must
        // have been set by initCategory, or the double-bang throws.
        profilesVisibilityLiveData.value = false
        getBasketFromCache { basket ->
            loadCategoryProposals(mainCategory!!, selectedCategory.name, basket)
        }
    }

    private fun filterProductsByCategory(selectedCategory: String) {
        // The match is exact and case-sensitive. Special fares are dropped after filtering, and an
        // empty result raises the empty-page event.
        getCachedProducts()
            ?.filter { product -> product.category == selectedCategory }
            ?.let {
                publishProducts(splitSpecialFares(it).first)
            }
        updateProfilesVisibility(profiles, selectedCategory)
    }

    /**
     * The product is kept before the check so that getPickedProduct returns it even if the check
     * never calls back.
     */
    fun productIsPicked(product: Product) {
        pickedProduct = product

        linkedServiceChecker.check(
            product = product,
            linkedServiceCancelCallback = {
                proceedBuyingProduct.value = it
            },
            linkedServiceOnCompleteCallback = { productWithServices ->
                proceedServicesAction.value = productWithServices
            },
            addErrorMessages = this
        )
    }

    //Profile
    var profiles: List<Product>? = null
        private set
    private var citiesWithProposals: Map<String, List<Product>>? = null

    val labelSelectedProfile = MutableLiveData<Product>()

    @Inject
    lateinit var preferences: ISharedPreferencesTransit

    val profilesVisibilityLiveData = MutableLiveData<Boolean>()

    /**
     * Null profiles leave visibility unchanged. With a category, profiles show only if one of them
     * belongs to it: profiles in A and B with selection C give false. With no category, any
     * profile makes them visible.
     */
    private fun updateProfilesVisibility(profiles: List<Product>?, selectedCategoryName: String?) {
        profiles?.let {
            profilesVisibilityLiveData.value = selectedCategoryName
                ?.let { category -> profiles.any { it.category == category } }
                ?: (profiles.isNotEmpty())
        }
    }

    fun initProfile(activeProfile: Product) {
        labelSelectedProfile.value = activeProfile
    }

    /**
     * Built from proxy when the view model is created and cancelled in onCleared, so pending
     * checks do not call back into a cleared view model.
     */
    private var linkedServiceChecker = CheckLinkedServiceForNextStep(proxy)

    val openTransitCityLiveData = MutableLiveData<List<String>>()
    val cityIsChosenLiveData = MutableLiveData<String>()

    fun initCity(location: Location?, isLocationEnabled: Boolean) {
        createBasket { basket ->
            val cityFromPreferences = preferences.city
            proxy.getCitiesByLocation(
                basket = basket,
                location = location?.mapToUserLocation(),
                isLocationEnabled = isLocationEnabled,
                successCallback = {
                    citiesWithProposals = it
                    if (cityFromPreferences != null) {
                        cityIsChosenLiveData.value = cityFromPreferences
                    } else {
                        openTransitCityLiveData.value = it.keys.toMutableList()
                    }
                },
                errorCallback = { getError.postValue(ProductsErrorType(it.message)) }
            )
        }
    }

    fun openCity() {
        // Does nothing until initCity has loaded cities.
        citiesWithProposals?.let {
            openTransitCityLiveData.value = it.keys.toMutableList()
        }
    }

    fun applyFilter(city: String) {
        cityIsChosenLiveData.value = city
    }

    val productBuyAgainLiveData by lazy {
        MutableLiveData<BuyAgainFragment.ProductToBuy>()
    }

    fun buyAgainProduct(expiredProduct: ExpiredProduct) {
        // Matches on operator and code against the last loaded list. When nothing matches, a null
        // product is still posted with the expired product's category.
        val productToBuy = getCachedProducts()
            ?.find { product ->
                product.operatorId == expiredProduct.dataBlockOperatorId
                        && product.code == expiredProduct.code
            }?.applyParametersFromExpiredProduct(expiredProduct)
        productBuyAgainLiveData.value = BuyAgainFragment.ProductToBuy(
            product = productToBuy,
            category = expiredProduct.category
        )
    }

    val proceedServicesAction = MutableLiveData<Pair<Product, List<Product>>>()

    fun openSpecificProposal(basketIsEnabled: Boolean, proposalData: OpenProposalData) {
        // Reuses the plain proposal load and then picks the first product with the same operator
        // and code. If none matches, nothing is emitted.
        loadProposalsWithBasket(basketIsEnabled) { proposals ->
            proposals.find {
                it.operatorId == proposalData.operatorId && it.code == proposalData.code
            }?.let { product ->
                this.productIsPicked(product)
            }
        }
    }

    fun profileIsSelected(profile: Product) {
        labelSelectedProfile.value = profile
        // Calls with no flag, so the basket comes from the cache or from createBasket, never from
        // the DB.
        checkCreateBasketFeature()
    }

    val emptyProposalsList = MutableLiveData<EmptyPageCategoryData>()

    init {
        // Injection is skipped when rootComponent is null. The error source forwards each value
        // from errorMediaId into getError, next to the errors that the proxy callbacks post.
        ApplicationParkeon.rootComponent?.inject(this)
        getError.addSource(errorMediaId) { type ->
            getError.value = type
        }
    }

    override fun onCleared() {
        super.onCleared()
        linkedServiceChecker.cancel()
    }

    private companion object {
        const val SPECIAL_FARES = "SPECIAL_FARES"
    }
}
