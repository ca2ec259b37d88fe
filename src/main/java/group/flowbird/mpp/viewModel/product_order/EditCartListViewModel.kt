/*
 * Adds cart-changing actions on top of the inherited cart loading. Every action launches a
 * coroutine in viewModelScope, awaits a cart repository call and writes the HttpResult into its
 * own LiveData, so a screen can observe each outcome separately. Actions on cart articles first
 * resolve the current customer's login and do nothing without one. Order confirmation and creation
 * forward the caller's arguments unchanged.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderCartConfirmation
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The same repository instances go to the parent, which keeps its own private references, so
 * inherited loading and these actions use one cart repository.
 */
class EditCartListViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository
) : CartListViewModel(cartRepository, flowbirdRepository) {

    val updateCartResult = MutableLiveData<HttpResult<Cart?>>()
    val createOrderCartResult = MutableLiveData<HttpResult<ProductOrderCartConfirmation?>>()
    /**
     * Creation and confirmation share a result type but not a field, so an observer of one is
     * never fired by the other.
     */
    val confirmOrderCartResult = MutableLiveData<HttpResult<ProductOrderCartConfirmation?>>()
    val deleteCartResult = MutableLiveData<HttpResult<Cart?>>()

    fun confirmOrderCart(orderId: String, billingAccountId: String) {
        viewModelScope.launch {
            confirmOrderCartResult.value =
                cartRepository.confirmOrderCart(orderId, billingAccountId)
        }
    }

    fun createOrderCart(cart: String, address: AddressModel?, flag: Boolean?) {
        viewModelScope.launch {
            createOrderCartResult.value = cartRepository.createOrderCart(cart, address, flag)
        }
    }

    fun deleteCartArticles(cart: Cart, itemList: Set<Any>) {
        viewModelScope.launch {
            val currentCustomer: CustomerModel? =
                flowbirdRepository.accountRepository.getCurrentCustomer()
            // With no customer or login the repository is not called and deleteCartResult keeps
            // its previous value.
            currentCustomer?.login?.let {
                deleteCartResult.value = cartRepository.deleteCartArticles(it, cart, itemList)
            }
        }
    }

    fun updateCartArticles(cardId: String, order: ProductOrderModel, action: String) {
        viewModelScope.launch {
            val currentCustomer: CustomerModel? =
                flowbirdRepository.accountRepository.getCurrentCustomer()
            currentCustomer?.login?.let {
                updateCartResult.value =
                    cartRepository.updateCartArticles(it, cardId, order, action)
            }
        }
    }

}
