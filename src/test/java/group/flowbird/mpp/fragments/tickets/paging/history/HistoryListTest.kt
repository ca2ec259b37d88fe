package group.flowbird.mpp.fragments.tickets.paging.history

import androidx.paging.PositionalDataSource
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.rest.LocalRestServer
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
 * The History tab of MySessionsFragment (HistoryListFragment): for the signed-in customer its
 * paging source searches the past orders (JSON) and hands the rows to the list.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryListTest {
    private val server = LocalRestServer()
    private val account = HistoryListFragment().repository.accountRepository

    @After
    fun stop() = server.close()

    @Test
    fun pastOrdersOfTheCustomerAreListed() {
        account.currentCustomer = CustomerModel(title = "driver@mail.example")
        server.reply("GET /search/order/", 200, """[{"id":"https://h/order/v1/H7/","amount":"3.00","currency":"EUR",
            "city":"Paris","startTime":"2024-05-01T09:00:00+02:00","vehiclePlate":["AB123CD"],"vehicleCountry":["FR"]}]""",
            mapOf("X-Pagination-Total-Count" to "1"))

        var rows: List<HistoryJson>? = null
        HistorySourceFactory(account, CoroutineScope(Dispatchers.IO)).create().let { it as HistoryDataSource }
            .loadInitial(PositionalDataSource.LoadInitialParams(0, 5, 5, false),
                object : PositionalDataSource.LoadInitialCallback<HistoryJson>() {
                    override fun onResult(data: List<HistoryJson>, position: Int, totalCount: Int) { rows = data }
                    override fun onResult(data: List<HistoryJson>, position: Int) { rows = data }
                })
        awaitMain { rows != null }

        val query = server.requests.single().query
        assertTrue(query.contains("start=0&rows=5") && query.contains("tab=history"))
        val row = rows!!.single()
        assertEquals("H7", row.shortId)
        assertEquals("3.00", row.amount)
        assertEquals("AB123CD", row.getCarList().single().plate)
        assertEquals(1, HistoryTicketSearchObject.totalSizeOfHistoryList)
    }
}
