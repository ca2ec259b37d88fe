package group.flowbird.mpp.fragments.tickets.paging.history

import androidx.paging.PositionalDataSource
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.fetch
import group.flowbird.mpp.parking.logIn
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The History tab of MySessionsFragment (HistoryListFragment) and its search: the paging source
 * searches the customer's past orders on the stand-in server (its seed data: three ended
 * sessions), with the filters the search screen sets from the search fields the server offers.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryListTest {
    private val server = StandInServer()

    @After
    fun stop() {
        HistoryTicketSearchObject.reset()
        closeActivities()
        server.close()
    }

    private fun history(): List<HistoryJson> {
        var rows: List<HistoryJson>? = null
        HistorySourceFactory(logIn().repository.accountRepository, CoroutineScope(Dispatchers.IO)).create()
            .let { it as HistoryDataSource }
            .loadInitial(PositionalDataSource.LoadInitialParams(0, 5, 5, false),
                object : PositionalDataSource.LoadInitialCallback<HistoryJson>() {
                    override fun onResult(data: List<HistoryJson>, position: Int, totalCount: Int) { rows = data }
                    override fun onResult(data: List<HistoryJson>, position: Int) { rows = data }
                })
        awaitMain { rows != null }
        return rows!!
    }

    @Test
    fun pastSessionsAreListedNewestFirst() {
        val rows = history()
        assertEquals(listOf("90001", "90002", "90003"), rows.map { it.shortId })
        assertEquals("4.20", rows[0].amount)
        assertEquals("EF456GH", rows[1].getCarList().single().plate)
        assertEquals(3, HistoryTicketSearchObject.totalSizeOfHistoryList)
    }

    @Test
    fun searchNarrowsByVehicleOrCityFromTheOfferedFields() {
        logIn()
        val fields = fetch { Rest.getTicketSearchFields("ann@example.com") }.body()!!.data
        assertEquals(setOf("AB123CD", "EF456GH"), fields.car.map { it.plate }.toSet())

        HistoryTicketSearchObject.selectedCar = fields.car.first { it.plate == "EF456GH" }
        assertEquals(listOf("90002"), history().map { it.shortId })

        HistoryTicketSearchObject.reset()
        HistoryTicketSearchObject.selectedParkFacility = fields.parkFacility.first { it.name == "Lyon" }
        assertEquals(listOf("90003"), history().map { it.shortId })

        // A city the customer never parked in finds nothing.
        HistoryTicketSearchObject.selectedParkFacility = ParkFacility("33063", "Bordeaux", null, null)
        assertEquals(0, history().size)
    }
}
