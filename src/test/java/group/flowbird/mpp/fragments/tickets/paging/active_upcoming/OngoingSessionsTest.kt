package group.flowbird.mpp.fragments.tickets.paging.active_upcoming

import androidx.paging.PositionalDataSource
import group.flowbird.mpp.fragments.ActiveParkingsListFragment
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.rest.LocalRestServer
import group.flowbird.mpp.rest.ParkingSessionMode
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
 * The Ongoing tab of MySessionsFragment (ActiveParkingsListFragment): its paging source asks the
 * server for the active sessions, parses the XML feed into the rows it shows and keeps the
 * sessions in the account repository (which also picks the tab the screen opens on).
 */
@RunWith(RobolectricTestRunner::class)
class OngoingSessionsTest {
    private val server = LocalRestServer()
    private val account = ActiveParkingsListFragment().repository.accountRepository

    @After
    fun stop() = server.close()

    private fun feed(total: Int, id: String, plate: String): String {
        val ticket = listOf("vehiclePlate" to plate, "city" to "Paris", "isVehicleEditable" to "false",
            "startTime" to "2024-05-02T10:00:00+02:00", "endTime" to "2024-05-02T11:30:00+02:00", "duration" to "PT1H30M",
            "parkingAmount" to "2.50", "totalAmount" to "2.75", "currency" to "EUR", "isExtendable" to "true",
            "isStoppable" to "false", "timezone" to "Europe/Paris")
            .joinToString("") { (k, v) -> "<span itemprop=\"$k\">$v</span>" }
        return "<feed><totalResults>$total</totalResults><entry><title>$id</title><content><div>" +
            "<span itemprop=\"platform\">europe</span>" +
            "<div itemtype=\"http://parkeon.com/ParkingTicket\" class=\"hourly\">$ticket</div>" +
            "<div itemtype=\"http://parkeon.com/Order\" channel=\"android\">" +
            "<div itemtype=\"http://parkeon.com/ParkingTicketOrder\" class=\"hourly\"><span itemprop=\"proposalId\">P$id</span></div>" +
            "<div itemtype=\"http://parkeon.com/ParkingTicketResponse\" class=\"hourly\"/>" +
            "</div></div></content></entry></feed>"
    }

    @Test
    fun activeSessionsAreLoadedInPagesAndShown() {
        val widgetUpdates = mutableListOf<ParkingSessions>()
        val source = SessionsSourceFactory(account, ParkingSessionMode.ACTIVE, ParkingSessionMode.ACTIVE,
            CoroutineScope(Dispatchers.IO)) { widgetUpdates += it }.create() as SessionsDataSource

        server.reply("GET /order/v1/", 200, feed(2, "ORD-1", "AB123CD"))
        var firstPage: List<ParkingSessionRespModel>? = null
        source.loadInitial(PositionalDataSource.LoadInitialParams(0, 5, 5, false),
            object : PositionalDataSource.LoadInitialCallback<ParkingSessionRespModel>() {
                override fun onResult(data: List<ParkingSessionRespModel>, position: Int, totalCount: Int) { firstPage = data }
                override fun onResult(data: List<ParkingSessionRespModel>, position: Int) { firstPage = data }
            })
        awaitMain { firstPage != null }

        assertTrue(server.requests.single().query.contains("startIndex=0&count=5"))
        assertTrue(server.requests.single().query.contains("tab=active"))
        val row = firstPage!!.single().ongoingModel
        assertEquals("ORD-1", row.orderId)
        assertEquals("AB123CD", row.vehicle.plate)
        assertEquals("2.75", row.totalAmount)
        assertEquals("2.50", row.parkingAmount)
        assertEquals("2024-05-02T11:30:00+02:00", row.endTime)
        assertEquals(true, row.isExtendable)
        assertEquals(2, account.parkingSessions.totalCount)
        assertEquals(1, widgetUpdates.size)

        // The second of the two sessions comes with the next page and joins the kept list.
        server.reply("GET /order/v1/", 200, feed(2, "ORD-2", "EF456GH"))
        val pages = mutableListOf<List<ParkingSessionRespModel>>()
        val rangeCallback = object : PositionalDataSource.LoadRangeCallback<ParkingSessionRespModel>() {
            override fun onResult(data: List<ParkingSessionRespModel>) { pages += data }
        }
        source.loadRange(PositionalDataSource.LoadRangeParams(1, 5), rangeCallback)
        awaitMain { pages.size == 1 }
        assertTrue(server.requests[1].query.contains("startIndex=1"))
        assertEquals(listOf("ORD-1", "ORD-2"), account.parkingSessions.listOfResponses.map { it.id })

        // Once all are loaded, paging ends without asking the server again.
        source.loadRange(PositionalDataSource.LoadRangeParams(2, 5), rangeCallback)
        awaitMain { pages.size == 2 }
        assertTrue(pages[1].isEmpty())
        assertEquals(2, server.requests.size)
    }
}
