package group.flowbird.mpp.parking

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.MySessionsFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.StopTicketSummaryFragment
import group.flowbird.mpp.fragments.confirmation.ConfirmationFragment
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * On-street parking from the zone's "Continue" (what ParkingMapFragment.startPurchaseFlow hands
 * to the zone's category) through the duration picker, the payment summary and the confirmation,
 * then extending and stopping the session from its card in the Sessions tab; the stand-in server
 * prices each step from the zone's tariff.
 */
@RunWith(RobolectricTestRunner::class)
class OnStreetParkingTest {
    private val server = StandInServer()

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    @Test
    fun pickedDurationIsOrderedAtTheZonesPriceAndPaidWithTheSavedCard() {
        val main = signIn()
        val summary = main.order("3401", 2)
        // 45 minutes at 2.40 an hour.
        assertEquals("PT45M", main.confirmation.lastParkingTicketResponse!!.duration)
        assertEquals("1.80", main.confirmation.amount)

        val paid = main.pay(summary)
        assertEquals("XXXXXXXXXXXX4242", paid.lastTransaction!!.maskedPANNumber)
        assertEquals(ConfirmationActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun ePursePaysAndLosesTheAmount() {
        val main = signIn()
        val summary = main.order("3401", 5)
        awaitMain { summary.paymentMethodModel != null }
        // The customer picks the e-purse in the payment methods list the card opens.
        (summary.view(R.id.credit_card_container) as ViewGroup).getChildAt(0).performClick()
        val list = shadowOf(main).nextStartedActivityForResult.intent
        val ePurse = main.repository.accountRepository.paymentMethods!!.first { it.isEPurse }
        shadowOf(main).receiveResult(list, Activity.RESULT_OK, Intent().putExtra("chosen_payment_method", ePurse))

        // 90 minutes: 60 at 2.40 and 30 at 3.60 an hour.
        assertEquals("4.20", main.pay(summary).lastTransaction!!.amount)
        val balance = runBlocking { Rest.getPaymentAccount(ePurse.uid!!) }.body()!!.data.balance!!
        assertEquals(ePurse.data.balance!! - 420, balance, 0.01f)
    }

    @Test
    fun confirmationKeepsTheNoteTypedForTheSession() {
        val main = signIn()
        val id = main.pay(main.order("3401", 0)).orderId
        val confirmation = Robolectric.buildActivity(ConfirmationActivity::class.java, shadowOf(main).nextStartedActivity).kept().setup().get()
        awaitMain { confirmation.supportFragmentManager.fragments.any { it is ConfirmationFragment } }

        // What the confirmation's note button opens.
        confirmation.goToFragment(EditNoteToTransactionFragment::class.java.canonicalName,
            EditNoteToTransactionFragment.createArguments(id, null), false)
        awaitMain { confirmation.supportFragmentManager.fragments.any { it is EditNoteToTransactionFragment && it.view != null } }
        val editor = confirmation.supportFragmentManager.fragments.last { it is EditNoteToTransactionFragment }
        (editor.view(R.id.noteTextInputField) as MTextInputLayout).editText!!.setText("Client visit")
        editor.click(R.id.note_edit_done_button, R.id.button)
        awaitMain { runBlocking { Rest.getNote(id).execute() }.body()?.note == "Client visit" }
    }

    private fun sessionCard(main: MainActivity) =
        main.goToFragment(MySessionsFragment::class.java.canonicalName, null, true).let {
            awaitMain { main.findViewById<android.view.View>(R.id.extendButton)?.isShown == true }
        }

    @Test
    fun extensionMovesTheEndAndAddsItsPrice() {
        val main = signIn()
        val firstSummary = main.order("3401", 1)
        val first = main.pay(firstSummary)
        sessionCard(main)
        main.findViewById<android.view.View>(R.id.extendButton).performClick()
        val picker = main.await<CircularPaymentFragment>()
        awaitMain { picker.view(R.id.button_with_background, R.id.button).isEnabled }
        picker.click(R.id.button_with_background, R.id.button)
        // 15 more minutes after 30 paid: 45 minutes cost 1.80 in all.
        val extended = main.pay(main.await(except = firstSummary))
        assertEquals("0.60", extended.amount)
        assertEquals("1.80", extended.totalAmount)
        assertEquals(first.endDate!!.time + 15 * 60_000, extended.endDate!!.time)
    }

    @Test
    fun stopEndsTheSessionAndRefundsTheUnusedTime() {
        val main = signIn()
        main.pay(main.order("3402", 5))
        sessionCard(main)
        main.findViewById<android.view.View>(R.id.stopButton).performClick()
        val stop = main.await<StopTicketSummaryFragment>()
        // Stopped at once: only the first, free, quarter is used; the 2.50 paid comes back.
        assertEquals("2.50", main.confirmation.lastParkingTicketResponse!!.parkingRefund)
        stop.click(R.id.btnPurchase)
        awaitMain { main.confirmation.lastOrder!!.status == "confirmed" }
        assertTrue(main.confirmation.endDate!!.time <= System.currentTimeMillis())
    }
}
