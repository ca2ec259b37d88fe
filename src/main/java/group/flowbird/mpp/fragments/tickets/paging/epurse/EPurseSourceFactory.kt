/*
 * Builds a new EPurseDataSource that shares the repository and scope each time the paging library
 * asks for one. It publishes that source through epurseLiveData so observers can reach the current
 * one.
 */
package group.flowbird.mpp.fragments.tickets.paging.epurse

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.epurse.EPurseOperationModel

import kotlinx.coroutines.CoroutineScope

class EPurseSourceFactory(private val accountRepository: AccountRepository, private val scope: CoroutineScope) : DataSource.Factory<Int, EPurseOperationModel>() {

    val epurseLiveData =  MutableLiveData<EPurseDataSource>()

    override fun create(): DataSource<Int, EPurseOperationModel> {
        val epurseDataSource = EPurseDataSource(accountRepository, scope)
        // postValue delivers the value later on the main thread, so observers may receive the
        // source after create has returned.
        epurseLiveData.postValue(epurseDataSource)
        return epurseDataSource
    }
}
