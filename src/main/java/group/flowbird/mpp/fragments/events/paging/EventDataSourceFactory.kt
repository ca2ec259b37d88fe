/*
 * Creates EventPagedDataSource instances for the paging library from the current filter fields and
 * posts each new source to a LiveData so observers can reach the active one. To change filters,
 * call setNewData: it stores the values and invalidates the current source, and the paging library
 * then calls create again, which reads them.
 */
package group.flowbird.mpp.fragments.events.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import group.flowbird.mpp.model.pojo.events.Event
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class EventDataSourceFactory(
    private var parkFacilityId: String?,
    private var venueId: Int?,
    private var date: Date?,
    private var nameFilter: String?,
    private val scope: CoroutineScope
) : DataSource.Factory<Int, Event>() {

    val vehicleLiveDataSource = MutableLiveData<EventPagedDataSource>()

    override fun create(): DataSource<Int, Event> {
        val source = EventPagedDataSource(parkFacilityId, venueId, date, nameFilter, scope)
        vehicleLiveDataSource.postValue(source)
        return source
    }

    fun setNewData(
        parkFacilityId: String?,
        venueId: Int?,
        date: Date?,
        nameFilter: String?
    ) {
        this.parkFacilityId = parkFacilityId
        this.venueId = venueId
        this.date = date
        this.nameFilter = nameFilter
        // The value is read synchronously, while create posts asynchronously, so only the last
        // delivered source is invalidated.
        vehicleLiveDataSource.value?.invalidate()
    }

}
