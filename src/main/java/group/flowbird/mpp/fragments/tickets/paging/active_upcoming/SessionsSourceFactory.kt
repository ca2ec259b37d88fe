/*
 * Builds a new SessionsDataSource each time the paging library asks, passing on the same
 * repository, modes, scope and widget callback. Each created source is also posted to
 * bookingLiveDataSource, so observers can reach the source now in use.
 */
package group.flowbird.mpp.fragments.tickets.paging.active_upcoming

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.rest.ParkingSessionMode
import kotlinx.coroutines.CoroutineScope

class SessionsSourceFactory(private val accountRepository: AccountRepository,
                            private val tabMode: ParkingSessionMode,
                            private val requestMode: ParkingSessionMode,
                            private val scope: CoroutineScope,
                            private val updateWidgetData: (ParkingSessions) -> Unit) : DataSource.Factory<Int, ParkingSessionRespModel>() {

    val bookingLiveDataSource = MutableLiveData<SessionsDataSource>()

    /**
     * The paging library calls create again after a source is invalidated, so the LiveData then
     * switches to the fresh source.
     */
    override fun create(): DataSource<Int, ParkingSessionRespModel> =
            SessionsDataSource(accountRepository, tabMode, requestMode, scope, updateWidgetData).also { bookingLiveDataSource.postValue(it) }
}
