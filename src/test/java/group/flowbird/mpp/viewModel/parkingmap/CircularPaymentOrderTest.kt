/*
 * Runs CircularPaymentViewModel's order-creation step three ways against a StandInServer: a first
 * order, the same order again, and a duration off the tariff. The order is parsed from the
 * neworder.xml asset and filled with a point of sale fetched from the server, a vehicle and a
 * status. Each continueWith call then sets its duration, starts collecting the first
 * parkingOrderResult and only then calls initParkingOrderConfirmation. The first order is paid
 * through orderConfirmation3DSecureCall, so a running session exists when the same vehicle orders
 * again.
 */
package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.initializers.OrderInitializer
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.domain.ParkingOrderResult
import group.flowbird.mpp.parking.logIn
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.reimpl.webservices.parser.ParserXml
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.fetch
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The duration picker's continue step: CircularPaymentFragment's view model (the app's factory,
 * the real interactor and repository) creates the order on the stand-in server, which refuses a
 * second session of the same vehicle in the zone unless forced, and a duration off the tariff.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CircularPaymentOrderTest {
    private val server = StandInServer()

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    @Test
    fun duplicatesAreOfferedAgainAsForcedOrdersAndOffTariffDurationsRefused() {
        // The account repository is kept for its orderConfirmation, which the first order sets and
        // the payment below needs.
        val account = logIn().repository.accountRepository
        // The fragment is never attached. It only provides the app's view model factory.
        val screen = CircularPaymentFragment()
        val viewModel = screen.viewModelFactory.create(CircularPaymentViewModel::class.java)
        val pos = fetch { Rest.getPos("75056", "3401", "en") }.body()!!
        val order = RuntimeEnvironment.getApplication().assets.open("neworder.xml").use {
            // The asset is parsed as an Order through OrderInitializer, then the point of sale,
            // vehicle and status are set on it.
            ParserXml<Order>().apply { setInitializer(OrderInitializer::class.java) }.parse(it.reader().readText()) as Order
        }.apply {
            updateArea(Area(pos, 0f))
            updateVehicle(IdentifiedVehicle(1, "Mine", "AB123CD", "FR", null, "car", true))
            updateStatus("1", "Visitor")
        }
        fun continueWith(duration: String, force: Boolean = false): ParkingOrderResult {
            order.updateDuration(duration)
            // Collection starts before the call that produces the result, so the collector is
            // already waiting when the result comes; only the first value is taken.
            val result = CoroutineScope(Dispatchers.IO).async { viewModel.parkingOrderResult.first() }
            viewModel.initParkingOrderConfirmation(order, force, false)
            // awaitMain keeps the main looper running while the collector completes on the IO
            // dispatcher.
            awaitMain { result.isCompleted }
            // getCompleted is experimental coroutines API, hence the class's OptIn.
            return result.getCompleted()
        }

        assertEquals(ParkingOrderResult.OrderConfirmationStarted, continueWith("PT1H"))
        // The first saved method that is not the e-purse pays the order, which creates the running
        // session.
        val card = fetch { Rest.getPaymentMethodsSuspend("ann@example.com") }.body()!!.first { !it.isEPurse }
        fetch {
            Rest.orderConfirmation3DSecureCall(card, account.orderConfirmation!!, null, null, false,
                SecureV2Params(browserLanguage = "en", browserScreenHeight = 1, browserScreenWidth = 1,
                    browserTimeZoneOffset = 0, browserUserAgent = "test"))
        }

        // The same vehicle, zone and duration again give a duplicate result carrying this order
        // and true.
        assertEquals(ParkingOrderResult.ShowDuplicateTicketForParkingOrderConfirmationInit(order, true), continueWith("PT1H"))
        // The same order sent with force set to true is accepted.
        assertEquals(ParkingOrderResult.OrderConfirmationStarted, continueWith("PT1H", force = true))

        // 7 minutes is no step of the zone's tariff (15-minute steps).
        val refused = continueWith("PT7M") as ParkingOrderResult.ShowError
        assertEquals(ErrorWording.INCORRECT_DURATION_REQUESTED, refused.parkeonApiError.errorWording)
    }
}
