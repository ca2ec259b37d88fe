/*
 * updateData sets isLoading, gets the media id through getMediaId and asks the proxy for the
 * bought products of that media and the logged-in customer. On success, publish clears isLoading
 * and posts the parsed products to boughtProducts, which every tab observes and splits for itself.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import lordeno.response.model.ErrorDataBlock
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.error.GettingDataBlocksError
import group.flowbird.transit.utils.ParsedSingleBoughtProducts
import group.flowbird.transit.utils.parseBoughtProducts

/**
 * The bought tickets of the user, shared by the three tabs of the tickets screen (expired,
 * active, inactive), and the number of products in the basket.
 */
class AllTicketsTransitListViewModel : CreateBasketViewModel() {

    val basketCount = MutableLiveData<Int?>()
    val boughtProducts = MutableLiveData<ParsedSingleBoughtProducts>()
    val isLoading = MutableLiveData<Boolean>()
    private val errorDataBlock = MutableLiveData<ErrorDataBlock>()

    fun observeErrorDataBlock(): LiveData<ErrorDataBlock> = errorDataBlock

    fun setBasketCount(count: Int?) {
        // A null count is stored as 0, so observers see a number after this call.
        basketCount.value = count ?: 0
    }

    /**
     * Reads the bought products again; transfer also fetches the tickets of a Transfolio account
     * being transferred to this app.
     */
    fun updateData(transfer: Boolean = false) {
        isLoading.value = true
        getMediaId { mediaId ->
            proxy.getBoughtProducts(
                mediaId = mediaId,
                customerId = flowbirdRepository.accountRepository.getCurrentCustomer()?.login,
                transfer = transfer,
                onSuccess = { data -> publish(data.boughtProducts) },
                onDataBlockError = { errorDataBlock.value = it },
                onError = {
                    isLoading.value = false
                    getError.value = GettingDataBlocksError(it.message)
                }
            )
        }
    }

    /**
     * The expired tab shows the history, which includes the tickets bought through third-party
     * services: read it again when that tab is shown.
     */
    fun thirdPartyHistory() = updateData()

    /**
     * Uses value, not postValue, so it must be called on the main thread.
     */
    private fun publish(products: List<BoughtProduct>) {
        isLoading.value = false
        boughtProducts.value = products.parseBoughtProducts()
    }
}
