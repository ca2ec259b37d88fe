/*
 * Fetches the invoice list on demand and publishes the wrapped result through invoiceList for
 * observers to read.
 */
package group.flowbird.mpp.viewModel.invoice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import javax.inject.Inject
import kotlinx.coroutines.launch

open class InvoiceHistoryListViewModel @Inject constructor() : ViewModel() {

    val invoiceList = MutableLiveData<HttpResult<List<InvoiceModel>>>()

    /**
     * Each call starts a new request, so overlapping calls can finish in any order, and whichever
     * finishes last sets invoiceList.
     */
    fun getInvoiceList() {
        viewModelScope.launch {
            // Assigning value directly works because viewModelScope runs on the main dispatcher.
            invoiceList.value = BaseRepository.safeApiCall {
                Rest.getInvoiceList()
            }
        }
    }
}
