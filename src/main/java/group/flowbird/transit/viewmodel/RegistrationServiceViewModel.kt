/*
 * Carries a product through registration: proceedRegistrationService stores it with an optional
 * picked product, register validates it and adds it to the basket loaded from the database, and
 * distributeService sends that basket with the current customer's login. register must succeed
 * before distributeService, since only its success stores the basket. Failures go through the
 * inherited getError, and results flow out through separate LiveData for the field message, the
 * chosen product, registration success and distribution.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lordeno.response.error.NotAllowToBuyProductError
import lordeno.response.error.ProductParameterError
import lordeno.response.model.Basket
import lordeno.response.model.Product
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.TextOption
import group.flowbird.transit.error.AddProductErrorType
import group.flowbird.transit.error.DistributeErrorType
import group.flowbird.transit.error.RegexErrorType
import group.flowbird.transit.utils.checkAllMandatoryFieldsError
import group.flowbird.transit.utils.checkCorrespondenceRegex
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class RegistrationServiceViewModel : CreateBasketViewModel() {

    private var selectedProduct: Product? = null
    private var pickedProduct: Product? = null
    private var basket: Basket? = null

    private val fieldErrorLiveData: MutableLiveData<String> = MutableLiveData()
    private val registerServiceLiveData = MutableLiveData<Product>()
    private val distributeLiveDataLazy = lazy { MutableLiveData<Boolean>() }
    /**
     * Forces the lazy holder at construction, so this field and getDistributeLiveData share one
     * instance and a value set in distributeService reaches observers; it must stay declared after
     * distributeLiveDataLazy or the lazy is still null here.
     */
    private val distributeBasketLiveData: LiveData<Boolean> = getDistributeLiveData()

    private val registerSuccessLiveData = MutableLiveData<Product>()

    val registrationFieldError: MutableLiveData<String>
        get() = this.fieldErrorLiveData

    fun getRegisterServiceLiveData(): MutableLiveData<Product> = registerServiceLiveData

    /**
     * Validate all fields before allow user to proceed registration
     */
    private fun validateRegistrationService(registrationService: Product): Boolean {
        val allMandatoryFieldsError = registrationService.checkAllMandatoryFieldsError()
        // Mandatory fields are checked first, so a product missing a field reports only the field
        // message and its regexes are not checked.
        when {
            allMandatoryFieldsError != null -> {
                fieldErrorLiveData.value = allMandatoryFieldsError
                return false
            }
            (!checkParametersRegex(registrationService)) -> {
                getError.value = RegexErrorType()
                return false
            }
        }
        return true
    }

    /**
     * Yields false when the product or its parameter list is null and true for an empty list; each
     * TEXT parameter whose options give a regex that compiles must pass checkCorrespondenceRegex,
     * while a regex that fails to compile counts as absent and the parameter passes.
     */
    private fun checkParametersRegex(product: Product?): Boolean = product?.parametersListPair?.all { (parameter, value) ->
        if (parameter.type == TypeProductParameter.TEXT) {
            parameter.getOptions<TextOption> {
                TextOption(it)
            }?.let { textOption ->
                textOption.regex?.let { regex ->
                    (try { Pattern.compile(regex) } catch (e: PatternSyntaxException) { null })?.let { pattern ->
                        return@all value.checkCorrespondenceRegex(pattern)
                    }
                }
            }
        }
        true // No valid regex or not a text parameter, so assume it's valid
    } ?: false

    private fun getDistributeLiveData(): MutableLiveData<Boolean> {
        return distributeLiveDataLazy.value
    }

    fun distributeService() {
        val login = flowbirdRepository.accountRepository.getCurrentCustomer()?.login
        val currentBasket = basket
        // Both a logged-in customer and a basket from a successful register are required;
        // otherwise a DistributeErrorType without a message is posted.
        if (login == null || currentBasket == null) {
            getError.postValue(DistributeErrorType())
        } else {
            proxy.distributeBasket(
                currentBasket,
                "",
                login = login,
                onSuccess = { getDistributeLiveData().value = true },
                onFailure = { getError.postValue(DistributeErrorType(it.message)) }
            )
        }
    }

    fun proceedRegistrationService(registrationService: Product, pickedProduct: Product? = null) {
        selectedProduct = registrationService
        this.pickedProduct = pickedProduct
        registerServiceLiveData.value = registrationService
    }

    fun getDistributeBasketLiveData(): LiveData<Boolean> {
        return distributeBasketLiveData
    }

    fun getRegisterSuccessLiveData(): MutableLiveData<Product> = registerSuccessLiveData

    fun register() {
        // Cleared first so a failed or skipped registration leaves no earlier basket for
        // distributeService to send.
        basket = null

        // Does nothing when no product has been selected.
        selectedProduct?.let {
            // On success the response JSON is saved so later database loads include the product,
            // the basket is kept for distribution and the picked product, possibly null, is
            // emitted rather than the registered one; functional errors other than the two handled
            // types set no error.
            if (validateRegistrationService(it)) {
                // Load the basket from the database.
                getBasketFromDB { savedBasket ->
                    // Add selected product to the retrieved basket.
                    proxy.addProductToBasket(
                        basket = savedBasket,
                        product = it,
                        onSuccess = { addBasketResponse ->
                            saveBasket(addBasketResponse.jsonDataAsString)
                            basket = addBasketResponse
                            registerSuccessLiveData.value = pickedProduct
                        },
                        onFunctionalError = { functionalError ->
                            when (functionalError) {
                                // Handle specific errors during product selection
                                is ProductParameterError -> getError.value = AddProductErrorType(functionalError.message)
                                is NotAllowToBuyProductError -> getError.value = AddProductErrorType(functionalError.message)
                            }
                        }
                    ) { error ->
                        getError.value = AddProductErrorType(error.message)
                    }
                }
            }
        }
    }

    /**
     * Replaces the product that will be registered.
     */
    fun updateProduct(product: Product) {
        // Changes only what register will add; pickedProduct stays and registerServiceLiveData
        // emits nothing.
        selectedProduct = product
    }

}
