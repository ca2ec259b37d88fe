/*
 * Each test starts from the fines search page. Setup loads the trademark, runs the splash so
 * translations are in place, signs in, and waits until the search's view model has the cities that
 * take fines. The helpers fill the search (pickCity, lookUp), read the popup that refuses a lookup
 * (refusal), and pay a found fine (pay), which returns the intent for the confirmation screen. The
 * tests check the summary's amounts, the refusal messages, and the paid fine on the confirmation,
 * in the history and in its downloaded receipt. Activities and the server are closed after each
 * test.
 */
package group.flowbird.mpp.fragments.onstreet

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.SplashActivity
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.fragments.MySessionsFragment
import group.flowbird.mpp.fragments.confirmation.FinesConfirmationFragment
import group.flowbird.mpp.fragments.tickets.downloaded
import group.flowbird.mpp.fragments.tickets.history.FineOrderDetailsFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.pdfFor
import group.flowbird.mpp.fragments.tickets.row
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.parking.await
import group.flowbird.mpp.parking.click
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.kept
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.parking.texts
import group.flowbird.mpp.parking.view
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.amountFormat.CurrencyAmountFormatter
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import java.util.Currency
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/**
 * The fines tab against the stand-in server (stubs/server/fines.py, seed fines in data/fines.json):
 * the seed customer (France, where fines are paid in the app) looks a fine up by city, number and
 * plate, pays it, and finds it paid in the confirmation and the history.
 */
@RunWith(RobolectricTestRunner::class)
class FinesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, which stop
     * closes.
     */
    private val server = StandInServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in openFinesTab; reading these before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    private lateinit var search: OnStreetFinesFragment

    @Before
    fun openFinesTab() {
        // The trademark as the splash loads it: its deployment country France has fpsActive.
        TrademarkSingleton.initTrademark(runBlocking { Rest.getTrademark() }.body()!!)
        // The launcher's splash loads the server's translations, the fine summary's acceptance link among them.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).kept().setup().get()
        // The block is retried until the splash button shows. runStartedServices inside it lets
        // the services the splash started run on each try.
        awaitMain { server.runStartedServices(); splash.findViewById<View>(R.id.splash_button).isShown }
        main = signIn()
        shadowOf(app).clearNextStartedActivities() // the login's own start of the main screen
        // The tab is opened by clicking its bottom-bar item, as a user would.
        main.findViewById<View>(R.id.fines).performClick()
        search = main.await()
        // Uses the fragment as owner with its own factory, so this is the same view model the
        // search uses and its city result can be watched.
        val cities = ViewModelProvider(search, search.viewModelFactory)[FineSearchViewModel::class.java]
        // Lookups need the city list; without this wait, pickCity could open an empty picker.
        awaitMain { cities.parkFacilityWithFPSPaymentResult.value != null }
    }

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    private fun pickCity(city: String) {
        search.click(R.id.cityPickInputField)
        // The city field opens an AlertDialog list. Its adapter items are read as strings to find
        // the position to click.
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val names = (0 until picker.listView.adapter.count).map { picker.listView.adapter.getItem(it).toString() }
        assertEquals(listOf("Paris", "Lyon"), names) // the cities that take fines, not Bordeaux
        // performItemClick with a null view selects by position alone.
        picker.listView.performItemClick(null, names.indexOf(city), 0)
    }

    /** Looks a fine up: the city (its number prefix comes with it), the rest of the number, the plate. */
    private fun lookUp(city: String, number: String, plate: String) {
        pickCity(city)
        (search.view(R.id.fpsNumberTextInputField) as MTextInputLayout).editText!!.append(number)
        (search.view(R.id.vehicleTextInputField) as MTextInputLayout).editText!!.setText(plate)
        search.click(R.id.floating_bottom_button)
    }

    private fun refusal(): String {
        // Remembers the dialog shown before the lookup, so the wait ends only on a newer dialog
        // that is a Popup. Without this, a loop of lookups would read the previous refusal again.
        val shown = ShadowDialog.getLatestDialog()
        awaitMain { ShadowDialog.getLatestDialog() !== shown && ShadowDialog.getLatestDialog() is Popup }
        return (ShadowDialog.getLatestDialog() as Popup).message.toString()
    }

    /** Pays the fine with the method the summary offers; the intent of the confirmation screen. */
    private fun pay(check: (FinePaymentFragment) -> Unit = {}): Intent {
        // The fine the pay tests expect to be payable. The plate is typed in mixed case with a
        // space, and the confirmation shows it in that same form.
        lookUp("Paris", "230987654321", "ab-123 Cd")
        val summary = main.await<FinePaymentFragment>()
        // The check and the clicks run only once the summary has its payment method.
        awaitMain { summary.paymentMethodModel != null }
        check(summary)
        summary.click(R.id.rulesAgreeCheckBox)
        summary.click(R.id.btnPurchase)
        // peekNextStartedActivity leaves the start in place, so nextStartedActivity can return it
        // after the wait.
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun fineFoundByNumberAndPlateOpensItsSummary() {
        lookUp("Paris", "230912345678", "ab-123-cd")
        val summary = main.await<FinePaymentFragment>()
        val shown = summary.requireView().texts()
        assertTrue(shown.toString(), "€35.00" in shown)
        // The acceptance link names this server's own address.
        assertEquals("${server.url}fps-proposal-acceptation", (summary.view(R.id.acceptTextView) as TextView).text.toString().trim())
    }

    @Test
    fun unknownFineNumberShowsTheAppsMessageAndStays() {
        lookUp("Paris", "230900000000", "AB123CD")
        assertEquals(main.getTranslatedString(R.string.fps_error_unknown_reference_message), refusal())
        // === checks that the same search fragment is still on top, so a refusal does not navigate
        // away.
        assertTrue(main.await<OnStreetFinesFragment>() === search)
    }

    @Test
    fun refusedFinesNameTheirCause() {
        pickCity("Lyon")
        // Only the city's prefix: the search cannot start yet.
        (search.view(R.id.vehicleTextInputField) as MTextInputLayout).editText!!.setText("EF456GH")
        assertFalse(search.view(R.id.floating_bottom_button).isEnabled)
        // Each Lyon number is paired with the message its refusal must show.
        mapOf("230911112222" to R.string.fps_error_payment_delay_surpassed_message,
            "230933334444" to R.string.fps_error_cancelled_message).forEach { (number, message) ->
            lookUp("Lyon", number, "EF456GH")
            assertEquals(main.getTranslatedString(message), refusal())
        }
        // A known fine number with a plate that does not match it gets the plate-mismatch message,
        // not the unknown-reference one.
        lookUp("Paris", "230912345678", "ZZ999ZZ")
        assertEquals(main.getTranslatedString(R.string.fps_error_plate_mismatch_message), refusal())
    }

    @Test
    fun payingTheFineConfirmsItAndALaterLookUpSaysPaid() {
        val confirmation = pay { summary ->
            // Reduced rate and a part paid already: 35.00 - 10.00 - 5.00.
            assertTrue(summary.requireView().texts().containsAll(listOf("€35.00", "-€10.00", "-€5.00", "€20.00")))
        }
        // The intent is only checked for its target class here; nothing starts it.
        assertEquals(ConfirmationActivity::class.java.name, confirmation.component!!.className)
        lookUp("Paris", "230987654321", "AB123CD") // back on the search, which the summary covered
        assertEquals(main.getTranslatedString(R.string.fps_error_already_paid_message), refusal())
    }

    @Test
    fun confirmationSetsTheFineFlagAndTheHistoryOpensThePaidFine() {
        // The intent pay returns is used to build and start ConfirmationActivity directly, since
        // Robolectric only records starts.
        val confirmation = Robolectric.buildActivity(ConfirmationActivity::class.java, pay { summary ->
            // The reduced-rate lines, the Accept box and Pay, each scrolled to as a user does, stand inside the window.
            val lines = mapOf(R.id.minorizeDateTextView to main.getTranslatedString(R.string.fps_proposal_fine_reduction_date),
                R.id.minorizeValueTextView to "-€10.00", R.id.paidAmountTextView to "€20.00",
                R.id.rulesAgreeCheckBox to "", R.id.btnPurchase to "")
            lines.forEach { (id, text) ->
                val line = summary.view(id) as TextView
                // requestRectangleOnScreen with immediate true scrolls the line into view, as a
                // user would, before its position in the window is read.
                line.requestRectangleOnScreen(Rect(0, 0, line.width, line.height), true)
                // getLocationInWindow fills x then y, so index 1 is the line's top.
                val top = IntArray(2).also { line.getLocationInWindow(it) }[1]
                // A line passes only if it is shown, has a height, ends above the window's bottom
                // and starts with its text. The empty texts given for the checkbox and the button
                // match any text.
                assertTrue("$text at $top", line.isShown && line.height > 0 && top + line.height <= main.window.decorView.height
                    && line.text.startsWith(text))
            }
        }).kept().setup().get()
        val paid = confirmation.supportFragmentManager.fragments.filterIsInstance<FinesConfirmationFragment>().single()
        // 2000 with EUR is the 20.00 paid, given in cents, in the format the app's own helper
        // makes.
        assertTrue(paid.requireView().texts().containsAll(listOf("ab-123 Cd", ParkeonUtils.getFormattedOrFreeAmount(main, 2000, Currency.getInstance("EUR")))))
        awaitMain { main.repository.accountRepository.currentCustomer!!.isFineActive }

        paid.click(R.id.ok_button) // the finish action opens the history, the paid fine newest
        val sessions = main.await<MySessionsFragment>()
        // The history page is a child of the sessions fragment. The wait lasts until it exists
        // with a view, before a row is asked of it.
        awaitMain { sessions.childFragmentManager.fragments.any { it is HistoryListFragment && it.view != null } }
        // Its row shows the amount paid.
        sessions.childFragmentManager.fragments.first { it is HistoryListFragment }.row(0, "20.00 €").performClick()
        val fine = main.await<FineOrderDetailsFragment>()
        val details = fine.requireView().texts()
        val euros = CurrencyAmountFormatter("EUR")
        // The details must show the full amount and the paid amount as CurrencyAmountFormatter
        // formats them from minor-unit strings.
        assertTrue(details.toString(), details.containsAll(listOf(euros.getFormattedAmount("3500"), euros.getFormattedAmount("2000"))))
        // Its receipt, as the download action asks the system's DownloadManager for it.
        fine.onOptionsItemSelected(RoboMenuItem(R.id.action_download))
        // downloaded(1) waits for the one download request, and pdfFor fetches its file from the
        // server with the request's own headers.
        val receipt = server.pdfFor(main.downloaded(1))
        // Every PDF file starts with %PDF. The receipt text must also name the plate as typed and
        // the amount paid.
        assertTrue(receipt.startsWith("%PDF") && "ab-123 Cd" in receipt && "20.00 EUR" in receipt)
    }
}
