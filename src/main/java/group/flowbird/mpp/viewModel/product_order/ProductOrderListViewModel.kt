/*
 * Loads the product order list for a language code and publishes the repository's HttpResult to
 * productOrderList; viewModelScope cancels the request when the view model is cleared.
 */
package group.flowbird.mpp.viewModel.product_order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.model.productOrder.ArticlesProductOrder
import group.flowbird.mpp.repository.product_order.CartRepository
import group.flowbird.mpp.rest.HttpResult
import javax.inject.Inject
import kotlinx.coroutines.launch

open class ProductOrderListViewModel @Inject constructor(
    private val cartRepository: CartRepository
) : ViewModel() {

    val productOrderList = MutableLiveData<HttpResult<ArticlesProductOrder?>>()

    fun getProductOrderList(languageCode: String) {
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope runs on the main thread.
            productOrderList.value = cartRepository.getProductOrderListList(languageCode)
        }

    }
}
