package group.flowbird.mpp.viewModel.parkingmap

import com.google.gson.Gson
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.initializers.OrderInitializer
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml
import group.flowbird.mpp.rest.LocalRestServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The duration picker's continue step in the map's parking flow: CircularPaymentFragment puts the
 * picked step into the default parking order and asks its view model (built by the app's factory,
 * with the real interactor and repository) to create the order on the server.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CircularPaymentOrderTest {
    private val server = LocalRestServer()
    private val screen = CircularPaymentFragment()
    private val viewModel = screen.viewModelFactory.create(CircularPaymentViewModel::class.java)
    private val account = screen.repository.accountRepository

    // An hourly order in the form OrderInitializer reads (the order template's shape).
    private val order = ParserXml<Order>().apply { setInitializer(OrderInitializer::class.java) }.parse(
        "<div><div itemtype=\"http://parkeon.com/Order\" channel=\"android\">" +
            "<div itemtype=\"http://parkeon.com/ParkingTicketOrder\" class=\"hourly\">" +
            "<span itemprop=\"startTime\">2024-05-02T10:00:00+02:00</span><span itemprop=\"duration\"/>" +
            "<span itemprop=\"paidDuration\"/><span itemprop=\"freeDuration\"/><span itemprop=\"endTime\"/>" +
            "</div></div></div>") as Order

    @After
    fun stop() = server.close()

    private fun continueWith(duration: String): ParkingOrderResult {
        // What the picker's continue does with the chosen tariff step.
        order.updateDuration(duration)
        order.updatePaidDuration(duration)
        account.defaultParkingOrder = order
        val result = CoroutineScope(Dispatchers.IO).async { viewModel.parkingOrderResult.first() }
        viewModel.initParkingOrderConfirmation(order, false, true)
        awaitMain { result.isCompleted }
        return result.getCompleted()
    }

    @Test
    fun pickedDurationIsOrderedAndItsConfirmationKept() {
        server.reply("POST /order/v1/", 200, Gson().toJson(
            OrderConfirmationJson("ORD-1", "S1", null, "europe", parkingTicket = null, currentTicketMode = null, reminderDelay = null)))

        assertEquals(ParkingOrderResult.OrderConfirmationStarted, continueWith("PT1H30M"))

        val request = server.requests.single()
        assertTrue(request.query.contains("force=no"))
        assertTrue(request.query.contains("noParkingRightsCheck=yes"))
        assertTrue(request.query.contains("startTime=2024-05-02T10:00:00+02:00"))
        assertTrue(request.body.startsWith("action=create&order="))
        assertTrue(request.body.contains("<span itemprop=\"duration\">PT1H30M</span>"))
        assertEquals("S1", account.orderConfirmation.orderId)
    }

    @Test
    fun refusalsBecomeTheirOwnResults() {
        // A duplicate ticket is offered again as a forced order of the same order.
        server.reply("POST /order/v1/", 406, "<error>Duplicate tickets found</error>")
        assertEquals(ParkingOrderResult.ShowDuplicateTicketForParkingOrderConfirmationInit(order, true), continueWith("PT1H"))

        server.reply("POST /order/v1/", 406, "<error>Ongoing parking sessions limit exceeded</error>")
        assertEquals(ParkingOrderResult.ParkingEligibility(ErrorWording.ONGOING_LIMIT_EXCEEDED), continueWith("PT1H"))

        server.reply("POST /order/v1/", 500, "")
        assertTrue(continueWith("PT1H") is ParkingOrderResult.ShowError)
        assertNull(account.orderConfirmation)
    }
}
