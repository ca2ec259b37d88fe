package group.flowbird.mpp.fragments.tickets.paging.active_upcoming

import androidx.paging.PositionalDataSource
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.order
import group.flowbird.mpp.parking.pay
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Ongoing tab of MySessionsFragment: its paging source asks the stand-in server for the
 * customer's running sessions (the two just bought), page by page, parses the XML feed into the
 * rows it shows and keeps them in the account repository.
 */
@RunWith(RobolectricTestRunner::class)
class OngoingSessionsTest {
    private val server = StandInServer()

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    @Test
    fun runningSessionsAreLoadedInPagesAndShown() {
        val main = signIn()
        val first = main.pay(main.order("3401", 1)).orderId
        val second = main.pay(main.order("5101", 0, city = "69123")).orderId
        val account = main.repository.accountRepository
        val widgetUpdates = mutableListOf<ParkingSessions>()
        val source = SessionsSourceFactory(account, ParkingSessionMode.ACTIVE, ParkingSessionMode.ACTIVE,
            CoroutineScope(Dispatchers.IO)) { widgetUpdates += it }.create() as SessionsDataSource

        var firstPage: List<ParkingSessionRespModel>? = null
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 1, 1, false),
            object : PositionalDataSource.LoadInitialCallback<ParkingSessionRespModel>() {
                override fun onResult(data: List<ParkingSessionRespModel>, position: Int, totalCount: Int) { firstPage = data }
                override fun onResult(data: List<ParkingSessionRespModel>, position: Int) { firstPage = data }
            })
        awaitMain { firstPage != null }
        // The session that ends first comes first: the quarter of an hour in Lyon.
        val row = firstPage!!.single().ongoingModel
        assertEquals(second, row.orderId)
        assertEquals("0.60", row.totalAmount)
        assertEquals(true, row.isExtendable)
        assertEquals(2, account.parkingSessions.totalCount)
        assertEquals(1, widgetUpdates.size)

        val pages = mutableListOf<List<ParkingSessionRespModel>>()
        val rangeCallback = object : PositionalDataSource.LoadRangeCallback<ParkingSessionRespModel>() {
            override fun onResult(data: List<ParkingSessionRespModel>) { pages += data }
        }
        source.loadRange(PositionalDataSource.LoadRangeParams(1, 1), rangeCallback)
        awaitMain { pages.size == 1 }
        assertEquals("1.20", pages[0].single().ongoingModel.totalAmount)
        // Rivoli lets its sessions stop early.
        assertEquals(true, pages[0].single().ongoingModel.isStoppable)
        assertEquals(listOf(second, first), account.parkingSessions.listOfResponses.map { it.id })

        // Once all are loaded, paging ends without asking the server again.
        source.loadRange(PositionalDataSource.LoadRangeParams(2, 1), rangeCallback)
        awaitMain { pages.size == 2 }
        assertTrue(pages[1].isEmpty())
    }
}
