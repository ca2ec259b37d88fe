/*
 * Runs cart-changing repository calls for the signed-in customer on the view model's coroutine
 * scope and publishes each result through LiveData. Both operations first look up the current
 * customer's login, and if there is no customer or no login, nothing is posted.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult

import javax.inject.Inject

import kotlinx.coroutines.launch

class UpdateCartArticlesViewModel @Inject constructor(
    private val cartRepository: CartRepository,
    private val flowbirdRepository: FlowbirdRepository
                                                     ) : CartListViewModel(cartRepository,flowbirdRepository) {
    /**
     * Holds the latest result of updateCartArticles and stays unset until a call with a known
     * login completes.
     */
    val updateCartResult = MutableLiveData<HttpResult<Cart?>>()
    val createEmptyCartResult = MutableLiveData<HttpResult<Cart?>>()
    fun createEmptyCartList() {
        viewModelScope.launch {
            // Setting value directly depends on viewModelScope running on the main thread, and
            // overlapping calls leave whichever result finishes last.
            flowbirdRepository.accountRepository.getCurrentCustomer()?.login?.let { login ->
                createEmptyCartResult.value = cartRepository.createEmptyCart(login)
            }
        }
    }
    fun updateCartArticles(cardId:String,order: ProductOrderModel,action:String){
        viewModelScope.launch {
            flowbirdRepository.accountRepository.getCurrentCustomer()?.login?.let { login ->
                updateCartResult.value =
                    cartRepository.updateCartArticles(login,cardId,order,action)
            }
        }
    }
}
