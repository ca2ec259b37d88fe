package group.flowbird.mpp.viewModel.fines

import com.google.gson.Gson
import group.flowbird.mpp.fragments.onstreet.OnStreetFinesFragment
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.pojo.FineOrder
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.LocalRestServer
import group.flowbird.mpp.rest.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The fines tab (OnStreetFinesFragment): its two view models, built by the app's own factory,
 * search a fine (XML order creation) and then fetch its order (JSON) for the payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class FineSearchTest {
    private val server = LocalRestServer()
    private val screen = OnStreetFinesFragment()
    private val search = screen.viewModelFactory.create(FineSearchViewModel::class.java)
    private val account = screen.repository.accountRepository

    @After
    fun stop() = server.close()

    @Test
    fun foundFineIsParsedAndItsOrderKeptForPayment() {
        val spans = listOf("fineId" to "12", "fineLegalId" to "9876543210", "city" to "Paris",
            "timezone" to "Europe/Paris", "timestamp" to "1380469208257", "statementStreetAddress" to "1 rue du cercle",
            "statementDateTime" to "2013-09-29T16:00:00+02:00", "validityDateTime" to "2013-09-30T16:00:00+02:00",
            "fineAmount" to "35.00", "fineDiscountAmount" to "0.00", "fineAlreadyPaidAmount" to "0.00",
            "totalAmount" to "35.00", "currency" to "EUR")
            .joinToString("") { (k, v) -> "<span itemprop=\"$k\">$v</span>" }
        server.reply("POST /order/v1/", 201, "<entry><title>4711</title><content><div>" +
            "<div itemtype=\"http://parkeon.com/Order\"><div itemtype=\"http://parkeon.com/FineResponse\">$spans" +
            "<div itemtype=\"http://parkeon.com/Vehicle\"><span itemprop=\"plate\">AB123CD</span>" +
            "<span itemprop=\"country\">FR</span></div></div></div></div></content></entry>")
        server.reply("GET /order/v1/4711/", 200,
            Gson().toJson(FineOrderConfirmation("ORD4711", "4711", null, "europe")))

        search.fineOrderCreate("9876543210", "AB123CD", "FR", "http://pf/12/")
        awaitMain { search.fineOrderCreateResult.value != null }

        val sent = server.requests.single().body
        assertTrue(sent.startsWith("action=create&order="))
        assertTrue(sent.contains("<span itemprop=\"fineLegalId\">9876543210</span>"))
        assertTrue(sent.contains("<span itemprop=\"plate\">AB123CD</span>"))
        val fine = (search.fineOrderCreateResult.value as HttpResult.Success).data as FineOrder
        assertEquals("4711", fine.id)
        assertEquals("35.00", fine.fineResponse.totalAmount)
        assertEquals("AB123CD", fine.fineResponse.vehicle.plate)

        // A found fine opens its summary through the tab's second view model.
        val fines = screen.viewModelFactory.create(OnStreetFinesViewModel::class.java)
        fines.getFineResponse(fine)
        awaitMain { fines.fineResponseResult.value != null }
        assertTrue(fines.fineResponseResult.value is HttpResult.Success)
        assertEquals(fine, account.currentOrder)
        assertEquals("4711", account.orderConfirmation.orderId)
    }

    @Test
    fun unknownFineGivesTheServersErrorAndNoOrder() {
        // The server names an unknown fine reference with an empty error cause.
        server.reply("POST /order/v1/", 406, "<error></error>")

        search.fineOrderCreate("0000000000", "AB123CD", "FR", "http://pf/12/")
        awaitMain { search.fineOrderCreateResult.value != null }

        val error = (search.fineOrderCreateResult.value as HttpResult.Error).parkeonApiError
        assertEquals(406, error.errorCode)
        assertEquals("", error.clearMessage)
        assertNull(account.currentOrder)
        assertNull(account.orderConfirmation)
    }
}
