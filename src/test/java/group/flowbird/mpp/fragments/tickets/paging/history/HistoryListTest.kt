/*
 * Checks the history list's paging source and the search filters that narrow it, against a local
 * server whose seed data the assertions depend on. history() builds a data source for a freshly
 * logged-in account and runs its initial load. It then waits on the main thread until a result
 * callback has stored the rows. The filters live in the shared HistoryTicketSearchObject: tests
 * set them before a load, and stop() clears them afterwards. The last test drives the same filter
 * through the UI, from the search menu item to the reloaded history page.
 */
package group.flowbird.mpp.fragments.tickets.paging.history

import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.HistoryTicketSearchFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.fragments.tickets.row
import group.flowbird.mpp.fragments.tickets.sessionsPage
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.model.pojo.searchFields.Car
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.parking.await
import group.flowbird.mpp.parking.click
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.logIn
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.parking.view
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.fetch
import group.flowbird.mpp.ticketSearch.ListPickInputField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/**
 * The History tab of MySessionsFragment (HistoryListFragment) and its search: the paging source
 * searches the customer's past orders on the stand-in server (its seed data: three ended
 * sessions), with the filters the search screen sets from the search fields the server offers.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryListTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own server starting
     * from the same seed data.
     */
    private val server = StandInServer()

    @After
    fun stop() {
        // HistoryTicketSearchObject outlives the test, so a filter left set here would silently
        // narrow every later history load in other tests.
        HistoryTicketSearchObject.reset()
        closeActivities()
        server.close()
    }

    /**
     * Loads the first page as the list would: start position 0, size 5, page size 5, placeholders
     * off. The three seed sessions all fit in that one page.
     */
    private fun history(): List<HistoryJson> {
        var rows: List<HistoryJson>? = null
        // The scope runs on Dispatchers.IO, so the callbacks may arrive off the main thread; they
        // only record the list.
        HistorySourceFactory(logIn().repository.accountRepository, CoroutineScope(Dispatchers.IO)).create()
            .let { it as HistoryDataSource }
            .loadInitial(PositionalDataSource.LoadInitialParams(0, 5, 5, false),
                object : PositionalDataSource.LoadInitialCallback<HistoryJson>() {
                    // Both onResult overloads are overridden because the source may report a total
                    // count or not; either way only the data is kept.
                    override fun onResult(data: List<HistoryJson>, position: Int, totalCount: Int) { rows = data }
                    override fun onResult(data: List<HistoryJson>, position: Int) { rows = data }
                })
        // rows stays null until a callback has run, so the !! on the next line only runs after a
        // result has arrived.
        awaitMain { rows != null }
        return rows!!
    }

    @Test
    fun pastSessionsAreListedNewestFirst() {
        val rows = history()
        // The order 90001, 90002, 90003 is what proves newest first. Row 1 (90002) carries exactly
        // one car, and the total the source records matches the three rows.
        assertEquals(listOf("90001", "90002", "90003"), rows.map { it.shortId })
        assertEquals("EF456GH", rows[1].getCarList().single().plate)
        assertEquals(3, HistoryTicketSearchObject.totalSizeOfHistoryList)
    }

    @Test
    fun searchNarrowsByVehicleOrCityFromTheOfferedFields() {
        logIn()
        // The filter values come from the server's search-fields answer, the same one the search
        // screen offers, so the car and city set below are the server's own objects.
        val fields = fetch { Rest.getTicketSearchFields("ann@example.com") }.body()!!.data
        assertEquals(setOf("AB123CD", "EF456GH"), fields.car.map { it.plate }.toSet())

        HistoryTicketSearchObject.selectedCar = fields.car.first { it.plate == "EF456GH" }
        assertEquals(listOf("90002"), history().map { it.shortId })

        // Clears the car filter so that only the facility filter applies to the next load.
        HistoryTicketSearchObject.reset()
        HistoryTicketSearchObject.selectedParkFacility = fields.parkFacility.first { it.name == "Lyon" }
        assertEquals(listOf("90003"), history().map { it.shortId })

        // A city the customer never parked in finds nothing.
        HistoryTicketSearchObject.selectedParkFacility = ParkFacility("33063", "Bordeaux", null, null)
        // Only the facility changed since the previous load, so the empty result comes from the
        // city alone.
        assertEquals(0, history().size)
    }

    @Test
    fun searchScreenNarrowsTheHistoryPageToThePickedVehicle() {
        val main = signIn()
        // Page 0 of the sessions pager is the history list.
        val history = main.sessionsPage<HistoryListFragment>(0)
        // Each row shows what was paid.
        history.row(0, "Rivoli", "4.20 €")
        history.row(2, "Bellecour", "2.40 €")
        // The menu item is handed straight to onOptionsItemSelected rather than tapped on a
        // toolbar.
        history.onOptionsItemSelected(RoboMenuItem(R.id.sessions_search))
        val search = main.await<HistoryTicketSearchFragment>()
        @Suppress("UNCHECKED_CAST")
        val vehicles = search.view(R.id.vehiclePickField) as ListPickInputField<Car>
        // The vehicle field fills asynchronously, so the test waits until both offered cars are in
        // it before picking one.
        awaitMain { vehicles.businessObjects.size == 2 }
        vehicles.setSelectedValue(vehicles.businessObjects.first { it.plate == "EF456GH" })
        search.click(R.id.searchButton)
        // Back on the history, which the server fills again with the Van's sessions only.
        val list = history.view(R.id.recycler_view) as RecyclerView
        // The reload after the search is asynchronous, so the test waits on the adapter's count
        // rather than reading the rows at once.
        awaitMain { list.adapter?.itemCount == 1 }
        history.row(0, "EF456GH", "Bastille")
    }
}
