/*
 * Runs an EV charging journey against StandInServer under Robolectric. It signs in, checks the
 * station, buys a session, opens its card and starts a charge on the Compose screen. It then
 * checks the charge's row, a refused second start, and a termination. The main looper only moves
 * when the test idles it, so every wait calls frame() inside awaitMain and checks its condition
 * again after each 20 ms step. Rows and their view holders are found through the paged adapter's
 * current list. The wheel and the button are reached by walking the Compose semantics tree. The
 * server's output log is asserted on, and is printed when a card never shows.
 */
package group.flowbird.mpp.ev

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.EvCircularPaymentFragment
import group.flowbird.mpp.fragments.tickets.sessionsPage
import group.flowbird.mpp.initializers.pos.groupByMaxPower
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.parking.await
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.confirmation
import group.flowbird.mpp.parking.order
import group.flowbird.mpp.parking.pay
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.parking.texts
import group.flowbird.mpp.parking.view
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.fetch
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.compose.ev.ChargingStates
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * EV charging (stubs/server/ev.py, data/ev.json): a session bought at the map's charging station
 * "Roissy Recharge" is an EV session; its card opens the charging screen on the point the
 * session holds, whose wheel and button start a charging order; the charge is an EV session with
 * its charging time, the point takes no second charge, and a termination settles the charge.
 * The card is reached on the Sessions tab's Ongoing page. Nothing offers
 * BaseParkingCurrentsFragment's termination: the test makes its call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class EvChargingTest {
    /**
     * One server per test instance; stop() closes it only after every activity is closed.
     */
    private val server = StandInServer()

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    /**
     * Moves the main looper's clock on by 20 ms and runs whatever falls due, such as delayed
     * posts, animations and Compose frames.
     */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The sessions the [list] shows (the Bookings page, loaded beside it, keeps its own in the account repository too). */
    private fun shown(list: ActiveParkingListFragment) =
        ((list.view(R.id.recycler_view) as RecyclerView).adapter as PagedListAdapter<*, *>).currentList.orEmpty().filterIsInstance<ParkingSessionRespModel>()

    /** The card of the session [id] in the list, once the list shows it. */
    private fun card(list: ActiveParkingListFragment, id: String): View {
        val rows = list.view(R.id.recycler_view) as RecyclerView
        // A lambda, not a value, because the paged list changes as pages load; the index is worked
        // out again on each check.
        val index = { shown(list).indexOfFirst { it.id == id } }
        // The row must be in the list and also laid out (it has a view holder) before it can be
        // clicked. On timeout the error lists the ids shown and the last eight lines the server
        // wrote.
        runCatching { awaitMain { frame(); index() >= 0 && rows.findViewHolderForAdapterPosition(index()) != null } }
            .onFailure { throw AssertionError("no $id in ${shown(list).map { it.id }}: ${server.output.takeLast(8)}") }
        return rows.findViewHolderForAdapterPosition(index())!!.itemView
    }

    private fun EvCircularPaymentFragment.nodes(): List<SemanticsNode> {
        // The ComposeView's first child is the composition root, which implements RootForTest and
        // gives the semantics owner; the cast fails on any other layout.
        val root = (requireView().findViewById<ComposeView>(R.id.compose_content).getChildAt(0) as RootForTest).semanticsOwner
        // Depth-first, each parent before its children. The unmerged tree keeps nodes that are
        // merged into a parent reachable one by one.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root.unmergedRootSemanticsNode)
    }

    /** Turns the charging wheel to [minutes], then presses the screen's button. */
    private fun EvCircularPaymentFragment.start(minutes: Float) {
        // The wheel is the first node that offers SetProgress; it is looked up again after each
        // frame until it is composed.
        val wheel = { nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetProgress) != null } }
        awaitMain { frame(); wheel() != null }
        // SetProgress takes the value in minutes as a Float, so 60f selects one hour.
        wheel()!!.config[SemanticsActions.SetProgress].action!!(minutes)
        val button = { nodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } }
        // A button with no Disabled property is enabled; this waits until the chosen time enables
        // it.
        awaitMain { frame(); button().config.getOrNull(SemanticsProperties.Disabled) == null }
        button().config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun sessionAtTheMapsStationChargesFromItsCardAndTheChargeIsTerminated() {
        val main = signIn()
        // The map's EV point of sale: class evc, two charging points of different power.
        val station = fetch { Rest.getPos("75056", "3460", "en") }.body()!!
        // The point of sale must be a charging station, or the journey below would not be an EV
        // one.
        assertEquals(PosClassType.EV_CHARGING, station.cls)
        // single() checks that each power group holds exactly one charging point; the two powers
        // must come in this order.
        assertEquals(listOf(22000, 50000), station.chargingPoints.groupByMaxPower().map { it.single().outlets!!.first().maxElectricalPower })
        // "Continue" there: a session of 1 h bought as on any zone of the map.
        val session = main.pay(main.order("3460", 3)).shortId

        // Page 1 of the Sessions tab is the Ongoing page, where the session's card appears.
        var list = main.sessionsPage<ActiveParkingListFragment>(1)
        card(list, session).performClick()
        val screen = main.await<EvCircularPaymentFragment>(listOf(list))
        screen.start(60f)
        // Once the state reaches CHARGING, the confirmation holds the charge's own id, which
        // differs from the session's.
        awaitMain { screen.viewModel().chargingState.value == ChargingStates.CHARGING }
        val charge = main.confirmation.shortId
        // The server must have logged an order creation answered with 201.
        assertTrue(server.output.any { "POST /tm/whooshstore.com/order/v1/?force=no&action=create" in it && "\" 201 " in it })

        // The list shows the charge as an EV session on the point, with its charging time.
        list = main.sessionsPage(1)
        NotificationCenter.notify(24, null)
        val card = card(list, charge)
        val row = shown(list).first { it.id == charge }
        assertTrue(row.orderDetails.isEvOrder())
        assertEquals("cp-1", row.parkingTicketOrder.evChargingPointId)
        // PT1H is the ISO-8601 form of one hour, matching the 60 minutes set on the wheel.
        assertEquals("PT1H", row.parkingTicket.duration)
        // The card shows the charge's price: 22 kWh at 0.45 and 60 minutes at 0.05.
        assertTrue(card.texts().toString(), "12.90 €" in card.texts())
        assertTrue(card.findViewById<TextView>(R.id.timeLeftTextView).text.isNotBlank())

        // The point charges one vehicle at a time: a second start is refused, and can be retried.
        card.performClick()
        val again = main.await<EvCircularPaymentFragment>(listOf(list, screen))
        again.start(30f)
        // The server's 409 reaches the view model as HttpResult.Error, and the screen falls back
        // to time selection so a new start can be tried.
        awaitMain { again.viewModel().orderResult.value is HttpResult.Error }
        assertEquals(ChargingStates.TIME_SELECTION, again.viewModel().chargingState.value)
        assertTrue(server.output.any { "action=create" in it && "\" 409 " in it })

        // Terminated: the charge ends now and costs the minute charged.
        assertEquals(204, fetch { Rest.cancelConnectionOngoingSession(charge).execute() }.code())
        val ended = fetch { Rest.getOrderDetails(charge) }.body()!!
        // The amount comes back as text in hundredths and is compared as a string.
        assertEquals("21", ended.amount)  // hundredths
        // Leaves the charging screen so the list is on top again and can refresh.
        main.supportFragmentManager.popBackStack()
        NotificationCenter.notify(24, null)
        // The terminated charge must drop out of the Ongoing list.
        awaitMain { frame(); shown(list).none { it.id == charge } }
    }
}
