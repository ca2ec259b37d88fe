/*
 * Builds a fresh HistoryDataSource each time the paging library asks for one, such as after
 * invalidation. Each new source is posted to historyLiveData so observers can reach the current
 * one; postValue hands it over later on the main thread.
 */
package group.flowbird.mpp.fragments.tickets.paging.history

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.history.model.HistoryJson
import kotlinx.coroutines.CoroutineScope

class HistorySourceFactory(private val accountRepository: AccountRepository, private val scope: CoroutineScope): DataSource.Factory<Int, HistoryJson>() {
    val historyLiveData = MutableLiveData<HistoryDataSource>()

    override fun create(): DataSource<Int, HistoryJson> {
        val historyDataSource = HistoryDataSource(accountRepository, scope)
        historyLiveData.postValue(historyDataSource)
        return historyDataSource
    }
}
