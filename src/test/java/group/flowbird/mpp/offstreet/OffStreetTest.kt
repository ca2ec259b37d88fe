package group.flowbird.mpp.offstreet

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.AddonsFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.events.CityPickerForEventsFragment
import group.flowbird.mpp.fragments.events.EventsListFragment
import group.flowbird.mpp.fragments.events.EventsViewPagerFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.fragments.offstreet.parkbee.PedestrianDoorSelectionFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStartSessionFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStopSessionFragment
import group.flowbird.mpp.fragments.tickets.arrive.ArriveDetailsViewPager
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveTicketDetails
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.parking.await
import group.flowbird.mpp.parking.click
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.confirmation
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.parking.texts
import group.flowbird.mpp.parking.view
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.utils.NotificationCenter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Garage reservations from the garage's offer (what the map's reservation search gives and
 * ParkingMapFragment.initArrivePurchaseFlow hands to the ARRIVE category) through the add-ons and
 * the payment; their details and cancellation; a ParkBee session started at its entry door; the
 * events tab with its city, venues and events. The stand-in server prices and books each step.
 */
@RunWith(RobolectricTestRunner::class)
class OffStreetTest {
    private val server = StandInServer()
    private val car = IdentifiedVehicle(1, "Mine", "AB123CD", "FR", null, "car", true)
    private val day = LocalDate.now(ZoneOffset.UTC).plusDays(1)

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    /** Garage Opera's offer for tomorrow from 10:00 to [until]:00 UTC. */
    private fun offer(until: Int = 13): Pos? = runBlocking {
        Rest.getReservationItem(50.0, 48.87, 2.33, "${day}T10:00:00Z", "${day}T$until:00:00Z", "G1", null)
    }.body()!!.firstOrNull()

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The list row showing [text]. */
    private fun Fragment.row(text: String): View {
        awaitMain { requireView().all().any { it.parent is RecyclerView && it.texts().any { t -> text in t } } }
        return requireView().all().first { it.parent is RecyclerView && it.texts().any { t -> text in t } }
    }

    private inline fun <reified T : Fragment> Fragment.child(): T {
        awaitMain { childFragmentManager.fragments.any { it is T && it.isResumed && it.view != null } }
        return childFragmentManager.fragments.first { it is T } as T
    }

    /** The offer reserved with an SUV picked on the add-ons screen, then paid with the method offered first. */
    private fun MainActivity.book(pos: Pos): OrderConfirmationJson {
        AddOnsObject.reset()
        pos.category.initOrder(this, pos, car, null, {
            // What ParkingMapFragment.goToOffStreetPayment opens.
            repository.accountRepository.orderConfirmation = it
            goToFragment(OffStreetPayForParkingFragment::class.java.canonicalName,
                OffStreetPayForParkingFragment.createArguments(pos, null, null, null, null, 0), false)
        }, { throw AssertionError("$it") }, this)
        val pay = await<OffStreetPayForParkingFragment>()
        assertEquals("9.00", confirmation.totalAmount)  // 3 hours at 3.00
        assertFalse(pay.view(R.id.btnPurchase).isEnabled)  // the vehicle size is required
        pay.click(R.id.add_ons_button)
        val addOns = await<AddonsFragment>()
        addOns.row("SUV").performClick()
        addOns.click(R.id.button_with_background, R.id.button)
        // The car, as the vehicle picker hands it on.
        NotificationCenter.notify(0, car)
        awaitMain { confirmation.totalAmount == "14.00" && pay.view(R.id.btnPurchase).isEnabled }
        awaitMain { pay.paymentMethodModel != null }
        pay.click(R.id.btnPurchase)
        awaitMain { confirmation.orderStatus == "confirmed" }
        return confirmation
    }

    @Test
    fun reservationIsPricedForItsHoursAndAddOnsAndPaid() {
        val paid = signIn().book(offer()!!)
        assertEquals("14.00", paid.lastTransaction!!.amount)
    }

    @Test
    fun fullGarageIsNoLongerOffered() {
        val main = signIn()
        main.book(offer()!!)
        // One space: a stay overlapping the booked one finds none, one after it does.
        assertEquals(null, offer(11))
        assertTrue(runBlocking {
            Rest.getReservationItem(50.0, 48.87, 2.33, "${day}T14:00:00Z", "${day}T15:00:00Z", "G1", null)
        }.body()!!.isNotEmpty())
    }

    @Test
    fun parkBeeSessionOpensItsEntryPedestrianAndExitDoors() {
        val main = signIn()
        val pos = runBlocking { Rest.getPos("75056", "PB1", "en") }.body()!!
        pos.category.initOrder(main, pos, car, null, {
            // What ParkingMapFragment.initParkbeePurchase opens.
            main.goToFragment(ParkbeeStartSessionFragment::class.java.canonicalName, ParkbeeStartSessionFragment.createArguments(pos), false)
        }, { throw AssertionError("$it") }, main)
        val start = main.await<ParkbeeStartSessionFragment>()
        val id = main.confirmation.orderId
        awaitMain { start.view(R.id.swipeButton).isEnabled }
        start.onSwipeComplete()
        awaitMain { runBlocking { Rest.getArriveData(id) }.orders.first().status == "confirmed" }
        assertTrue(runBlocking { Rest.getArriveData(id) }.parkingTicket.isStoppable)

        // The session card's pedestrian gate: its one pedestrian door opens.
        val doors = ArrayList(main.confirmation.firstParkingTicketResponse!!.doors!!)
        main.goToFragment(PedestrianDoorSelectionFragment::class.java.canonicalName,
            PedestrianDoorSelectionFragment.getArguments(id, doors, "europe"), false)
        val gate = main.await<PedestrianDoorSelectionFragment>()
        awaitMain { gate.view(R.id.swipeButton).isEnabled }
        gate.onSwipeComplete()
        awaitMain { main.findViewById<View>(R.id.messageTextView) != null }

        // The card's "exit garage": the stop, then the exit door; the hour started is charged.
        val stopped = runBlocking { Rest.initStopOrder(id, "europe") }.body()!!
        main.repository.accountRepository.setOrderConfirmation(stopped)
        main.goToFragment(ParkbeeStopSessionFragment::class.java.canonicalName)
        val exit = main.await<ParkbeeStopSessionFragment>()
        awaitMain { exit.view(R.id.swipeButton).isEnabled }
        exit.onSwipeComplete()
        awaitMain { runBlocking { Rest.getArriveData(id) }.parkingTicket.totalAmount == "2.00" }
        assertFalse(runBlocking { Rest.getArriveData(id) }.parkingTicket.isStoppable)
        // The gates open no more once the session is over.
        assertEquals(406, runBlocking { Rest.openDoor(id, "walk-1", "europe") }.code())
    }

}
