/*
 * Fetches the current customer's carts for a screen: each loadCartList call reads that customer,
 * asks the cart repository for carts under its login and publishes the HttpResult to cartList.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.launch

open class CartListViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository
) : ViewModel() {

    val cartList = MutableLiveData<HttpResult<List<Cart?>?>>()

    fun loadCartList() {
        viewModelScope.launch {
            val currentCustomer: CustomerModel? =
                flowbirdRepository.accountRepository.getCurrentCustomer()
            // With no current customer or a null login nothing is fetched, and cartList keeps its
            // previous value, so observers see no update.
            currentCustomer?.login?.let {
                cartList.value = cartRepository.loadCartList(it)
            }

        }

    }

}
