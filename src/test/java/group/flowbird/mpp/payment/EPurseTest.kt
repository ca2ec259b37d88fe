/*
 * Drives the e-purse screens through PaymentJourney against the server's seed data, each test
 * starting from the same login and the list of payment methods. dashboard() is the shared way in:
 * it opens the list, taps the e-purse row and opens whatever activity that tap started. Every test
 * therefore depends on that row's label and on the tap starting an EPurseActivity. Results are
 * checked twice, on screen through view() and on the server through account() and json(), which
 * read state with the customer's token.
 */
package group.flowbird.mpp.payment

import android.app.Activity
import android.app.DownloadManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.activities.SavePaymentMethodActivity
import group.flowbird.mpp.activities.TicketDetailsActivity
import group.flowbird.mpp.activities.save_payment_methods_initializers.EPurseTopUpSaveBankCardInit
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.awaitMain
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The seed account's e-purse (25.00 EUR, two operations) opened from its row in
 * Account -> Payment; its dashboard and PDF, a top-up with the saved card, the automatic top-up,
 * and the saving of a card a top-up was paid with.
 */
@RunWith(RobolectricTestRunner::class)
class EPurseTest {
    /**
     * JUnit builds a new instance for each test, so each test logs in again against a server
     * process of its own.
     */
    private val j = PaymentJourney()

    /**
     * Tears down the activities the journey built, then stops the server process, so no test sees
     * another's changes.
     */
    @After
    fun stop() = j.close()

    /**
     * ADD_N_EDIT is the mode in which the list's rows open their method; started() waits for the
     * intent the tap asked for and takes it off the queue, and open() runs the activity up to
     * resumed.
     */
    private fun dashboard(): EPurseActivity {
        val list = j.open<PaymentMethodsActivity>(PaymentMethodsActivity.getIntent(j.app, PaymentMethodInteractionMode.ADD_N_EDIT))
        j.tap(list, "Paris Parking")
        return j.open(j.started())
    }

    /**
     * The balance is read from the server, not the screen, in cents: 25.00 plus a 20.00 top-up is
     * awaited as 4500, and the screen then shows 45.00.
     */
    private fun balance() = j.account("pa-ann-epurse").getJSONObject("data").getInt("balance")

    @Test
    fun theDashboardShowsBalanceAndOperationsAndTheirPdf() {
        val activity = dashboard()
        // view() waits until a shown text contains the string and fails on timeout, so these
        // look-ups also act as assertions.
        j.view(activity, "25.00")
        j.view(activity, "+34.00")
        // The parking the e-purse paid: a debit, whose row opens its ticket.
        assertEquals("-9.00 €", (j.view(activity, "9.00") as TextView).text.toString())
        // The tap climbs from the amount's text to the row that takes clicks, and the intent it
        // starts must name the ticket screen.
        j.tap(activity, "9.00")
        assertEquals(TicketDetailsActivity::class.java.name, j.started().component!!.className)
        // The download action hands the PDF to the system's DownloadManager, whose shadow records
        // requests instead of fetching them.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_download))
        val downloads = shadowOf(j.app.getSystemService(DownloadManager::class.java))
        // The request can be queued after the click returns, so the main looper turns until
        // exactly one is recorded.
        awaitMain { downloads.requestCount == 1 }
        // What the system's download manager fetches: the request's address, with its header.
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("/order/pdf", request.uri.path)
        // token = false leaves out the journey's Authorization header; the x-authorization-token
        // header the app put on the download request is copied over, so the fetch uses exactly
        // what the app sent.
        val pdf = j.http("order/pdf?" + request.uri.encodedQuery, token = false).apply {
            setRequestProperty("x-authorization-token", request.requestHeaders.single { it.first == "x-authorization-token" }.second)
        }.inputStream.readBytes().toString(Charsets.ISO_8859_1)
        // ISO-8859-1 maps each byte to one character, so the binary PDF can be searched as text
        // for its header, the balance line and an operation type.
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("Balance: 25.00 EUR") && pdf.contains("topUp"))
    }

    @Test
    fun aTopUpWithTheSavedCardRaisesTheBalance() {
        val activity = dashboard()
        activity.findViewById<View>(R.id.top_up_button).performClick()
        // The top-up screen must show the saved card before an amount is picked.
        j.view(activity, "My Visa")
        j.tap(activity, "20.00")
        activity.findViewById<View>(R.id.transfer_button).performClick()
        // The first confirm accepts the payment; the balance is polled until it reaches 4500, and
        // the second confirm closes the dialog that follows.
        j.confirm()
        awaitMain { balance() == 4500 }
        j.confirm()
        j.view(activity, "45.00")
        // Filtering by type keeps only top-ups: the seed operation and this one, and the first
        // entry must name the saved card.
        val ops = j.json("paymentAccount/v1/pa-ann-epurse/operation/?type=topUp") as JSONArray
        assertEquals(2, ops.length())
        assertEquals("pa-ann-visa", ops.getJSONObject(0).getJSONObject("data").getString("bankCardUid"))
    }

    @Test
    fun theAutomaticTopUpIsSetWithTheCardPicked() {
        val activity = dashboard()
        j.view(activity, "25.00")
        activity.findViewById<View>(R.id.card_background).performClick()
        // A lambda, so each call recounts the server's logged GETs of this account.
        val accountReads = { j.server.output.count { "GET /tm/whooshstore.com/paymentAccount/v1/pa-ann-epurse/ " in it } }
        // Baseline taken before the settings open, so only reads caused by the settings screen
        // count.
        val read = accountReads()
        activity.findViewById<View>(R.id.epurseAutoRechargeSettings).performClick()
        // The switch is set from the stored state each time the account or the top-up order arrives (the labels come
        // with the order): the screen is used once both are answered and their answers have had time to reach it.
        j.view(activity, "minimum threshold")
        awaitMain { accountReads() > read }
        val answered = System.currentTimeMillis()
        awaitMain { System.currentTimeMillis() - answered > 500 }
        // Turning the switch on asks for confirmation, then starts the method picker for a result.
        activity.findViewById<SwitchCompat>(R.id.auto_recharge_switch).performClick()
        j.confirm()
        val pickerIntent = j.started()
        // The picker is a separate activity and Robolectric does not route its result back, so
        // once the tap finishes it, its result intent is handed to the dashboard through
        // receiveResult.
        val picker = j.open<PaymentMethodsActivity>(pickerIntent)
        j.tap(picker, "My Visa")
        assertTrue(picker.isFinishing)
        shadowOf(activity).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        j.view(activity, "My Visa")
        activity.findViewById<View>(R.id.save_button).performClick()
        // Polled on the server; optBoolean gives false while isActive is absent, so the wait
        // simply continues.
        awaitMain { j.account("pa-ann-epurse").getJSONObject("data").getJSONObject("autoRecharge").optBoolean("isActive") }
        val data = j.account("pa-ann-epurse").getJSONObject("data")
        assertEquals("pa-ann-visa", data.getJSONObject("autoRecharge").getString("paymentMethod"))
        assertEquals(1000, data.getInt("minThreshold"))
    }

    /** The card a top-up was just paid with, registered at the PSP's page but not saved. */
    private fun saveScreen(token: String): SavePaymentMethodActivity {
        // The card is built here and passed to the save screen; its token argument must match an
        // alias registered at the PSP endpoint for the save to succeed.
        val card = PaymentMethodModel.create("a1c0ffee2024", "stand-in-psp", token, "visa", "XXXXXXXXXXXX1111", "2028-12",
            "", false, group.flowbird.mpp.model.customer.PaymentAccountType.PERSONAL, null, psp = "ogone")
        val dashboard = dashboard()
        // getSavingScreenParameters builds the save screen's arguments from the dashboard and the
        // card, the same path the e-purse top-up uses.
        return j.open(SavePaymentMethodActivity.getIntent(dashboard, EPurseTopUpSaveBankCardInit.getSavingScreenParameters(dashboard, card)))
    }

    /** Ticks "make default" (which ticks "save") and confirms. */
    private fun save(activity: SavePaymentMethodActivity) {
        activity.findViewById<android.widget.CheckBox>(R.id.make_default_checkbox).isChecked = true
        activity.findViewById<View>(R.id.ok_button).performClick()
    }

    @Test
    fun theCardOfATopUpIsSaved() {
        // Registers alias-new as the PSP page would after a card is entered; reading responseCode
        // completes the exchange.
        j.http("psp/stand-in-psp/card/", "POST", "Alias.AliasId=alias-new&Card.CardNumber=4111111111111111" +
            "&Parameters.AcceptUrl=http%3A%2F%2Fapp%2F", false).responseCode
        val activity = saveScreen("alias-new")
        save(activity)
        awaitMain { activity.isFinishing }
        // The saved method comes back in the result intent; its uid is then read on the server to
        // check that it became default and the seed card stopped being one.
        val saved = shadowOf(activity).resultIntent.getParcelableExtra<PaymentMethodModel>("paymentMethodSaved")!!
        assertEquals("XXXXXXXXXXXX1111", saved.data.maskedPANNumber)
        assertTrue(j.account(saved.uid!!).getBoolean("isDefault"))
        assertFalse(j.account("pa-ann-visa").getBoolean("isDefault"))
    }

    @Test
    fun aCardThePspNeverRegisteredIsNotSaved() {
        // made-up was never posted to the PSP endpoint, so saving ends in an error popup, and the
        // account list still holds only the two seed methods.
        val activity = saveScreen("made-up")
        save(activity)
        j.dialog()
        assertEquals(2, (j.json("paymentAccount/v1/") as JSONArray).length())
    }
}
