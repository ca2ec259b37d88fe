/*
 * requestConfirmationForActivation republishes the current product for a confirmation step.
 * activateProduct then activates it with the current customer's login, or with a null login when
 * there is no customer, and publishes the product on success or a ProductErrorType otherwise. Both
 * do nothing while productLiveData holds no product.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.delegate.ActivateTicketsDelegate
import group.flowbird.transit.error.ProductErrorType
import kotlinx.coroutines.launch

/**
 * Details of a bought product not activated yet: asks for confirmation, then activates it.
 */
class InactiveTicketDetailsViewModel : TicketDetailsViewModel() {

    val showConfirmationForActivation = MutableLiveData<BoughtProduct>()
    val activatedProduct = MutableLiveData<BoughtProduct>()

    /**
     * Lazy, so proxy is first read at the first activation rather than while the view model is
     * constructed.
     */
    private val activateTicketsDelegate by lazy { ActivateTicketsDelegate(proxy) }

    fun requestConfirmationForActivation() {
        productLiveData.value?.let { showConfirmationForActivation.value = it }
    }

    fun activateProduct() {
        val product = productLiveData.value ?: return
        viewModelScope.launch {
            val customerId = flowbirdRepository.accountRepository.getCurrentCustomer()?.login
            if (activateTicketsDelegate.activateProduct(product, customerId)) {
                activatedProduct.value = product
            } else {
                getError.value = ProductErrorType()
            }
        }
    }
}
