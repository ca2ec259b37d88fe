/*
 * Creates a new invoice data source each time paging asks for one and publishes it through
 * invoiceLiveData, so observers can reach the source that is currently in use.
 */
package group.flowbird.mpp.fragments.tickets.paging.invoice

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.invoice.InvoiceModel
import kotlinx.coroutines.CoroutineScope

class InvoiceSourceFactory(private val accountRepository: AccountRepository, private val scope: CoroutineScope) :
    DataSource.Factory<Int, InvoiceModel>() {

    private val sourceLiveData = MutableLiveData<InvoiceDataSource>()

    override fun create(): DataSource<Int, InvoiceModel> {
        val source = InvoiceDataSource(accountRepository, scope)
        // postValue delivers asynchronously, so observers receive the new source after create has
        // already returned it.
        sourceLiveData.postValue(source)
        return source
    }

    val invoiceLiveData: MutableLiveData<InvoiceDataSource>
        get() = sourceLiveData
}
