/*
 * Drives the app's on-street purchase screens under Robolectric against a StandInServer, one test
 * per path: zone continue, duration picker, payment summary, confirmation, then actions on the
 * session card in the Sessions tab. Each test signs in afresh through signIn and moves through
 * fragments with await, click and tap from the helpers. It then checks both what the app keeps in
 * its confirmation and what the server returns to direct Rest calls. Amounts are compared as
 * strings in minor units, so "180" is 1.80. The server, the opened activities and the
 * PaymentsClient flag are shared state, and stop resets them after every test.
 */
package group.flowbird.mpp.parking

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment
import group.flowbird.mpp.activities.EPurseActivity
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.fragments.MySessionsFragment
import android.os.Looper
import java.time.Duration
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.ProductFragment
import group.flowbird.mpp.fragments.parking.ParkingPayBySpaceFragment
import group.flowbird.mpp.fragments.parking.StatusListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryTicketSearchObject
import group.flowbird.mpp.fragments.parking.ProductListFragment
import group.flowbird.mpp.fragments.StopTicketSummaryFragment
import group.flowbird.mpp.fragments.confirmation.ConfirmationFragment
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.fetch
import group.flowbird.mpp.rest.screenshot
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import android.content.pm.PackageInfo
import com.google.android.gms.wallet.PaymentsClient
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.AddonsFragment
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.fragments.parking.VarioflexFragment
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.utils.NotificationCenter
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowLog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * On-street parking from the zone's "Continue" (what ParkingMapFragment.startPurchaseFlow hands
 * to the zone's category) through the duration picker, the payment summary and the confirmation,
 * then extending and stopping the session from its card in the Sessions tab; the stand-in server
 * prices each step from the zone's tariff.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OnStreetParkingTest {
    /**
     * JUnit creates a new instance of the class for each test method, so each test gets its own
     * server, which stop closes.
     */
    private val server = StandInServer()

    /**
     * Runs after every test in a fixed order: first the activities the helpers opened are finished
     * and destroyed, then the server closes, then the Google Pay flag is reset.
     */
    @After
    fun stop() {
        closeActivities()
        server.close()
        // readyToPay is static on PaymentsClient; only the Google Pay test sets it, and without
        // this reset every later test in the same JVM would see Google Pay as available.
        PaymentsClient.readyToPay = false
    }

    /** The customer picks a saved method in the payment methods list that the summary's card opens. */
    private fun MainActivity.choose(summary: PaymentSummaryFragment, pick: (PaymentMethodModel) -> Boolean): PaymentMethodModel {
        // The summary must have loaded a method before its card container is clicked; the
        // container's first child is the method card that opens the saved methods list.
        awaitMain { summary.paymentMethodModel != null }
        (summary.view(R.id.credit_card_container) as ViewGroup).getChildAt(0).performClick()
        // The click starts the methods list for a result. nextStartedActivityForResult gives its
        // intent for receiveResult, and nextStartedActivity takes the same start off the plain
        // queue, so a later startedConfirmation does not meet it there.
        val list = shadowOf(this).nextStartedActivityForResult.intent.also { shadowOf(this).nextStartedActivity }
        // The method comes from the server's own list through the given predicate rather than from
        // the list screen; first throws if nothing matches.
        val chosen = fetch { Rest.getPaymentMethodsSuspend("ann@example.com") }.body()!!.first(pick)
        // Hands the pick back as if the list screen had finished with RESULT_OK, so the summary
        // gets the chosen method without the list activity ever being built.
        shadowOf(this).receiveResult(list, Activity.RESULT_OK, Intent().putExtra("chosen_payment_method", chosen))
        return chosen
    }

    /** The confirmation screen the summary opened once paid, as the system would start it. */
    private fun MainActivity.startedConfirmation(): Intent {
        // started keeps the matching intent across polls once found, so it is not taken off the
        // queue twice.
        var started: Intent? = null
        val confirmation = ConfirmationActivity::class.java.name
        awaitMain {
            // Other screens started for a result may be queued ahead of the confirmation, so each
            // poll takes the next intent until its class is ConfirmationActivity. An empty queue
            // gives null and the poll tries again.
            if (started?.component?.className != confirmation) started = shadowOf(this).nextStartedActivityForResult?.intent
            started?.component?.className == confirmation
        }
        return started!!
    }

    @Test
    fun pickedDurationIsOrderedAtTheZonesPriceAndPaidWithTheSavedCard() {
        // Each test starts from a fresh sign-in, because stop destroyed the previous test's
        // activities.
        val main = signIn()
        // Zone 3401 with two steps beyond the first: 15 + 2 × 15 = 45 minutes.
        val summary = main.order("3401", 2)
        // 45 minutes at 2.40 an hour.
        assertEquals("PT45M", main.confirmation.lastParkingTicketResponse!!.duration)
        // 0.75 h × 2.40 = 1.80, held as "180" in minor units.
        assertEquals("180", main.confirmation.amount)

        // The first saved method that is not an e-purse; the masked number checked below shows it
        // is the card ending 4242.
        main.choose(summary) { !it.isEPurse }
        screenshot(main, "payment_summary")
        val paid = main.pay(summary)
        assertEquals("XXXXXXXXXXXX4242", paid.lastTransaction!!.maskedPANNumber)
        // Passes only if paying the summary started the confirmation screen.
        main.startedConfirmation()
    }

    @Test
    fun lyonSummaryStartsWithTheCardThatNamesNoCity() {
        val main = signIn()
        // Bellecour, Lyon: ann's e-purse is for Paris only, her Visa pays anywhere.
        val before = main.continueAt("5101", "69123")
        // The picker is the newest CircularPaymentFragment not among the fragments shown before
        // continueAt, so a picker left over from an earlier flow is never taken.
        val picker = main.await<CircularPaymentFragment>(before)
        awaitMain { picker.view(R.id.button_with_background, R.id.button).isEnabled }
        picker.click(R.id.button_with_background, R.id.button)
        // The car is still parked there (seed order 90005): the customer buys anyway (the dialog's confirm button).
        popup().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        val summary = main.await<PaymentSummaryFragment>(before)
        // The card's drawn texts are checked rather than the model, so the test sees what the
        // customer sees; the list's toString is the failure message.
        awaitMain { summary.paymentMethodModel != null }
        val card = summary.view(R.id.credit_card_container).texts()
        assertTrue(card.toString(), card.any { "4242 - My Visa" in it })
    }

    @Test
    fun ePursePaysAndLosesTheAmount() {
        val main = signIn()
        // Five steps beyond the first: 15 + 5 × 15 = 90 minutes.
        val summary = main.order("3401", 5)
        // The e-purse model is kept, because its balance from before the payment is the reference
        // for the check below.
        val ePurse = main.choose(summary) { it.isEPurse }

        // 90 minutes: 60 at 2.40 and 30 at 3.60 an hour.
        assertEquals("420", main.pay(summary).lastTransaction!!.amount)
        // The balance after payment comes straight from the server and is compared with the one
        // fetched before paying, within 0.01 because balances are floats. Subtracting 420 means
        // balance and amount share the same minor unit.
        val balance = fetch { Rest.getPaymentAccount(ePurse.uid!!) }.body()!!.data.balance!!
        assertEquals(ePurse.data.balance!! - 420, balance, 0.01f)
    }

    /** The confirmation screen of the session just paid, started as the summary starts it. */
    private fun MainActivity.confirmationScreen(): Fragment {
        // Robolectric records starts without launching them, so the activity is built from the
        // intent the summary started; kept registers it for closeActivities.
        val confirmation = Robolectric.buildActivity(ConfirmationActivity::class.java, startedConfirmation()).kept().setup().get()
        // The fragment is returned only once it has a view, so callers can click in it at once.
        awaitMain { confirmation.supportFragmentManager.fragments.any { it is ConfirmationFragment && it.view != null } }
        return confirmation.supportFragmentManager.fragments.first { it is ConfirmationFragment }
    }

    @Test
    fun confirmationTakesANoteItsCategoryAndABookmark() {
        val main = signIn()
        // Zero extra steps: one 15-minute step in zone 3401, paid with the first method offered.
        val id = main.pay(main.order("3401", 0)).orderId
        val screen = main.confirmationScreen()
        val confirmation = screen.requireActivity() as ConfirmationActivity
        screenshot(confirmation, "confirmation")

        // The category and bookmark buttons are checked only through the server further down; the
        // note button opens the editor awaited next.
        screen.click(R.id.serviceNoteCategoryButton)
        screen.click(R.id.add_to_bookmark_button)
        screen.click(R.id.note_button)
        awaitMain { confirmation.supportFragmentManager.fragments.any { it is EditNoteToTransactionFragment && it.view != null } }
        // last takes the newest editor if more than one is in the manager.
        val editor = confirmation.supportFragmentManager.fragments.last { it is EditNoteToTransactionFragment }
        (editor.view(R.id.noteTextInputField) as MTextInputLayout).editText!!.setText("Client visit")
        // The done button is the view R.id.button found inside note_edit_done_button, because view
        // looks up each id inside the view found for the one before.
        editor.click(R.id.note_edit_done_button, R.id.button)

        // getNote runs synchronously with execute inside the poll, until the typed note has
        // reached the server.
        awaitMain { Rest.getNote(id).execute().body()?.note == "Client visit" }
        val details = fetch { Rest.getOrderDetails(id) }.body()!!
        // The category button sets the category type to "service".
        assertEquals("service", details.noteCategory.type)
        // The bookmark keeps the session's zone and duration for a later quick buy.
        val bookmark = fetch { Rest.getBookmarks("ann@example.com") }!!.last()
        assertEquals("3401", bookmark.posNumber)
        // The duration string ends in 15M, as PT15M does for the one-step session bought above.
        assertTrue(bookmark.duration!!.endsWith("15M"))
    }

    @Test
    fun recentBookmarkOnTheMapBuysTheSameSessionAgainOnceTheDuplicateIsConfirmed() {
        val main = signIn()
        main.pay(main.order("3401", 0))
        // Only the bookmark button is pressed here; the test waits for its effect below.
        main.confirmationScreen().click(R.id.add_to_bookmark_button)
        // Once saved, the app reloads its bookmarks into its database, where the map reads them.
        awaitMain { server.output.any { "\"GET" in it && "/bookmark/" in it } }
        // Real time, not the shadow clock, must move on by more than a second after the reload
        // before the app is started again; the loop polls System.currentTimeMillis.
        val saved = System.currentTimeMillis()
        awaitMain { System.currentTimeMillis() - saved > 1000 }
        // The next start of the app: its map lists the recent bookmarks.
        val next = signIn()
        // The new bookmark has no label: the map's search panel names it by its place.
        next.tap("75056 Rivoli")
        // The same car in the same zone is still parked there: the customer buys anyway.
        popup().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // await is called on the new MainActivity, so it takes the newest summary of that
        // activity's manager.
        val again = next.pay(next.await())
        assertEquals("PT15M", again.lastParkingTicketResponse!!.duration)
        // The same 15 minutes at the same price: 0.60.
        assertEquals("60", again.amount)
    }

    /** Signed in, Account → Bookmarks → the seed bookmark "Market" opened. */
    private fun marketBookmarkOpened(): MainActivity = signIn().apply {
        // Each step waits for the screen it opens: openTab until the back stack is empty, await
        // for the list, and tap polls for the row.
        openTab(R.id.account)
        // The row is found by its translated title, so the lookup holds whatever language the app
        // chose.
        tap(getTranslatedString(R.string.bookmarks_screen_title))
        await<BookmarkListFragment>()
        tap("Market")
    }

    @Test
    fun bookmarkOfTheListIsBoughtWithItsVehicleAndDuration() {
        val main = marketBookmarkOpened()
        // No picker is passed here; the bookmark carries its own duration, and the newest summary
        // is paid as it opens.
        val bought = main.pay(main.await())
        // The seed bookmark "Market": the van, half an hour in Rivoli.
        assertEquals("EF456GH", bought.vehicle!!.plate)
        assertEquals("PT30M", bought.lastParkingTicketResponse!!.duration)
        // Half an hour at 2.40 an hour: 1.20.
        assertEquals("120", bought.amount)
    }

    @Test
    fun vehiclePickedOnABookmarkSummaryWhileTheServerIsDownShowsTheError() {
        val main = marketBookmarkOpened()
        val summary = main.await<PaymentSummaryFragment>()
        // The server goes down only after the summary has its method, so its loading has already
        // succeeded.
        awaitMain { summary.paymentMethodModel != null }
        // Closing the server here makes the next request the summary sends fail.
        server.close()
        // The vehicle list hands back the car, other than the bookmark's van.
        NotificationCenter.notify(0, IdentifiedVehicle(1, "Mine", "AB123CD", "FR", null, "car", true))
        // The popup's message must be exactly the app's general API error text.
        assertEquals(main.getTranslatedString(R.string.general_api_error_message_text), (popup() as Popup).message.toString())
    }

    /** The [action] of the first session card in the Ongoing (or Bookings, tab 2) tab of the Sessions tab that shows it. */
    private fun sessionCard(main: MainActivity, action: Int = R.id.extendButton, tab: Int = 1): android.view.View {
        // Opening the tab through openTab first closes whatever screens lie over the tabs.
        main.openTab(R.id.sessions)
        (main.await<MySessionsFragment>().view(R.id.tabLayout) as TabLayout).getTabAt(tab)!!.select()
        // shown searches depth-first for the first view with the wanted id that is on screen, so
        // buttons of hidden cards or rows scrolled out are skipped.
        fun shown(v: android.view.View): android.view.View? = if (v.id == action && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it)) } }
        // The lists scroll on until the card shows (the seed's running sessions come before it).
        fun scroll(v: android.view.View): Unit = if (v is RecyclerView && v.isShown) v.scrollBy(0, 200)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).forEach { scroll(g.getChildAt(it)) } } ?: Unit
        // Each failed poll scrolls every shown RecyclerView 200 pixels down and runs the main
        // looper for 20 ms so the new rows lay out. false.also makes the poll fail after that side
        // effect.
        awaitMain { shown(main.window.decorView) != null || false.also { scroll(main.window.decorView); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } }
        // The view is searched again rather than kept from the poll, because the poll only answers
        // true or false.
        return shown(main.window.decorView)!!
    }

    /** Stops the session from its card and confirms the stop summary. */
    private fun stopFromCard(main: MainActivity) {
        // The stop button on the same card that sessionCard finds by scrolling.
        sessionCard(main, R.id.stopButton).performClick()
        main.await<StopTicketSummaryFragment>().click(R.id.btnPurchase)
        // The stop is done once the app's latest order reads confirmed; the confirmation object
        // then holds the stop's refund and totals for the callers.
        awaitMain { main.confirmation.lastOrder!!.status == "confirmed" }
    }

    @Test
    fun extensionMovesTheEndAndAddsItsPrice() {
        val main = signIn()
        // One extra step: 30 minutes, 1.20.
        val first = main.pay(main.order("3401", 1))
        val extend = sessionCard(main)
        // Fragments shown before the extension, so await skips the earlier picker and summary
        // still in the manager.
        val before = main.supportFragmentManager.fragments.toList()
        extend.performClick()
        val picker = main.await<CircularPaymentFragment>(before)
        awaitMain { picker.view(R.id.button_with_background, R.id.button).isEnabled }
        // 15 more minutes after 30 paid: the picker shows their price, 0.60 (45 minutes cost 1.80 in all).
        assertTrue(picker.view(R.id.stepper_label).texts().toString(), "0.60" in picker.view(R.id.stepper_label).texts().single())
        picker.click(R.id.button_with_background, R.id.button)
        val extended = main.pay(main.await(before))
        // The extension's amount is its own 0.60; totalAmount adds the first 1.20, for 1.80 in
        // all.
        assertEquals("60", extended.amount)
        assertEquals("180", extended.totalAmount)
        // The end moves by exactly 15 minutes in milliseconds: 15 × 60,000 = 900,000.
        assertEquals(first.endDate!!.time + 15 * 60_000, extended.endDate!!.time)
    }

    @Test
    @Config(qualifiers = "h2000dp") // the seed's running sessions come first: all cards in view
    fun productOfTheZonesCatalogIsBoughtAndItsAutoRenewalSwitched() {
        val main = signIn()
        // Zone 3480's category opens a product catalogue instead of the duration picker.
        val before = main.continueAt("3480")
        val products = main.await<ProductFragment>(before)
        awaitMain { products.childFragmentManager.fragments.any { it is ProductListFragment && it.view != null } }
        val list = products.childFragmentManager.fragments.filterIsInstance<ProductListFragment>().single()
        // The catalogue is polled until both of its products are listed.
        awaitMain { (list.view(R.id.recycler_view) as RecyclerView).adapter?.itemCount == 2 }
        // The list's click handler is called directly with position 0, the first product.
        list.onClickAction!!(0)
        val permit = main.pay(main.await(before))
        assertEquals("900", permit.amount)
        // 9.00 for seven days, given as P7D.
        assertEquals("P7D", permit.lastParkingTicketResponse!!.duration)

        // The permit's card in the Sessions tab switches its auto-renewal, after a confirmation.
        sessionCard(main, R.id.autoRenewSwitch).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polled because the change reaches the server some time after the dialog's confirm.
        awaitMain { fetch { Rest.getOrderDetails(permit.orderId) }.body()?.isAutoRenewal == true }
    }

    @Test
    fun payBySpaceTakesOnlyASpaceOfTheZone() = withNoVehicleKept {
        val main = signIn()
        // A fresh install: the zone typed after the map's zone button (Marais, paid by space) asks for the vehicle
        // first; once saved, the space screen is on top.
        main.await<ParkingMapFragment>()
        // One snapshot taken before the zone entry serves every await below, so each one finds the
        // screen this flow opened.
        val before = main.supportFragmentManager.fragments.toList()
        // The zone button is the toolbar item's action view, so the click goes to that view rather
        // than to the item.
        main.menuItem(R.id.zoneEnter).actionView!!.performClick()
        val enter = main.await<ManualZoneEnterFragment>(before)
        (enter.view(R.id.zoneCodeEditText) as EditText).setText("3403")
        enter.click(R.id.floating_bottom_button)
        // With no vehicle on the device, the zone leads to the vehicle form before the space
        // screen.
        val add = main.await<AddVehicleFragment>(before)
        (add.view(R.id.plateInputField) as TextInputLayout).editText!!.setText("JK012LM")
        add.click(R.id.floating_bottom_button)
        val spaces = main.await<ParkingPayBySpaceFragment>(before)
        // The zone's spaces are known once their request is answered and the answer has had time to reach the screen.
        awaitMain { server.output.any { "/spaces/" in it } }
        val answered = System.currentTimeMillis()
        // Half a second of real time after the request appears in the server log.
        awaitMain { System.currentTimeMillis() - answered > 500 }
        val field = spaces.view(R.id.spaceNumberTextInputField) as MTextInputLayout
        // Space 999 must be refused with an error on the field, and the screen stays.
        field.editText!!.setText("999")
        spaces.click(R.id.floating_bottom_button)
        assertTrue(field.error != null)

        // Space 102 is accepted, and the duration picker follows.
        field.editText!!.setText("102")
        spaces.click(R.id.floating_bottom_button)
        val picker = main.await<CircularPaymentFragment>(before)
        awaitMain { picker.view(R.id.button_with_background, R.id.button).isEnabled }
        picker.click(R.id.button_with_background, R.id.button)
        val summary = main.await<PaymentSummaryFragment>(before)
        // The order the app holds already carries the space before it is paid.
        assertEquals("102", main.confirmation.lastParkingTicketOrder!!.space)
        // Bought: the confirmation shows the space, the vehicle saved on the form and the price.
        main.pay(summary)
        val shown = main.confirmationScreen().requireView().texts()
        // The price as drawn, with its currency: one 15-minute step, 0.60.
        assertTrue(shown.toString(), shown.containsAll(listOf("102", "JK012LM", "0.60 €")))
    }

    @Test
    fun stopEndsTheSessionAndRefundsTheUnusedTime() {
        val main = signIn()
        // 90 minutes paid: 4.20.
        main.pay(main.order("3401", 5))
        stopFromCard(main)
        // Stopped at once: the shortest step (15 minutes, 0.60) is due; 3.60 of the 4.20 paid comes back.
        assertEquals("360", main.confirmation.lastParkingTicketResponse!!.parkingRefund)
        assertEquals("60", main.confirmation.totalAmount)
        // The session has ended: it is in the history now.
        val history = Rest.searchOrders(0, 5, HistoryTicketSearchObject.requestParams).execute().body()!!
        // The stop's orderId is compared with the shortId of the history entry.
        assertEquals(main.confirmation.orderId, history.first().shortId)
    }

    @Test
    @Config(qualifiers = "h2000dp") // the seed's running sessions come first: all cards in view
    fun startStopSessionOfThePickedUserTypeIsChargedAtItsStop() {
        val main = signIn()
        val before = main.continueAt("3402")
        // Two user types for a car in Bastille: the customer picks one.
        val types = main.await<StatusListFragment>(before)
        // Position 0 is picked once both user types are listed.
        awaitMain { (types.view(R.id.recycler_view) as RecyclerView).adapter?.itemCount == 2 }
        types.onClickAction(0)
        val started = main.pay(main.await(before))
        // The order's type says it is charged at its stop, not paid ahead.
        assertEquals("startStop", started.firstOrder!!.parkingTicketOrder!!.type)
        assertEquals("Visitor", started.firstOrder!!.parkingTicketOrder!!.usertypeLabel)

        // Stopped straight after the start, within the free first quarter of an hour.
        stopFromCard(main)
        // Stopped within its first, free, quarter of an hour: nothing is due.
        assertEquals("0", main.confirmation.totalAmount)
    }

    @Test
    fun plateOfARunningSessionIsChangedFromItsCard() {
        val main = signIn()
        // One-step session; its id is kept to read the order back after the plate change.
        val id = main.pay(main.order("3401", 0)).orderId
        // Takes the purchase's confirmation start off the queue, so the next startedConfirmation
        // waits for the one of the plate change.
        main.startedConfirmation()
        sessionCard(main, R.id.updatePlateButton).performClick()
        main.await<UpdatePlateVehicleListFragment>()
        // The van's plate, picked in the vehicle list.
        main.tap("EF456GH")
        // Confirms the change in the app's popup.
        popup().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        main.startedConfirmation()
        // The server's order now carries the van's plate.
        assertEquals("EF456GH", fetch { Rest.getOrderById(id) }.body()!!.vehicle!!.plate)
    }

    @Test
    fun ePurseShortOfTheAmountAsksForATopUpInsteadOfPaying() {
        val main = signIn()
        val before = main.continueAt("3480")
        val products = main.await<ProductFragment>(before)
        awaitMain { products.childFragmentManager.fragments.any { it is ProductListFragment && it.view != null } }
        val list = products.childFragmentManager.fragments.filterIsInstance<ProductListFragment>().single()
        awaitMain { (list.view(R.id.recycler_view) as RecyclerView).adapter?.itemCount == 2 }
        // The month's permit costs 30.00; the e-purse holds 25.00.
        list.onClickAction!!(1)
        val summary = main.await<PaymentSummaryFragment>(before)
        main.choose(summary) { it.isEPurse }
        // Paying with too small a balance starts the e-purse screen for a result instead of
        // paying.
        summary.click(R.id.btnPurchase)
        val topUp = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(EPurseActivity::class.java.name, topUp.component!!.className)
        // The order stays pending on the server, so nothing was charged.
        assertEquals("pending", fetch { Rest.getOrderById(main.confirmation.orderId) }.body()!!.firstOrder!!.status)
    }

    @Test
    @Config(qualifiers = "h2000dp") // the seed's running sessions come first: all cards in view
    fun varioflexSessionStartsWithTheTerminalsTicketNumberAndIsChargedAtItsStop() {
        val main = signIn()
        val before = main.continueAt("3470")
        // Zone 3470 opens the ticket-number screen instead of the picker.
        val screen = main.await<VarioflexFragment>(before)
        // No ticket number typed yet: the screen does not go on.
        assertFalse(screen.view(R.id.floating_bottom_button).isEnabled)
        (screen.view(R.id.spaceNumberTextInputField) as MTextInputLayout).editText!!.setText("4711")
        // Once a number is typed, the button moves on to the summary.
        screen.click(R.id.floating_bottom_button)
        val started = main.pay(main.await(before))
        assertEquals("varioflex", started.firstOrder!!.parkingTicketOrder!!.type)
        // The typed number comes back as the order's ticketId.
        assertEquals("4711", fetch { Rest.getOrderDetails(started.orderId) }.body()!!.ticketId)

        stopFromCard(main)
        // Stopped at once: the zone's shortest step, 15 minutes at 2.40 an hour.
        assertEquals("60", main.confirmation.totalAmount)
    }

    @Test
    fun googlePayPicksButPaysNothingAndTheOrderStaysUnpaid() {
        // The test's own call: Google Pay is set up on this device (its stand-in still pays nothing).
        PaymentsClient.readyToPay = true
        val main = signIn()
        // One-step session; the method is switched to Google Pay before paying.
        val summary = main.order("3401", 0)
        awaitMain { summary.paymentMethodModel != null }
        // The summary's method card -> the saved methods -> "add" -> the methods the order accepts.
        (summary.view(R.id.credit_card_container) as ViewGroup).getChildAt(0).performClick()
        // The methods screen is built from the intent the summary started, since Robolectric does
        // not launch it.
        val methods = Robolectric.buildActivity(PaymentMethodsActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).kept().setup().get()
        awaitMain { methods.supportFragmentManager.fragments.any { it is PaymentMethodsRecyclerFragment && it.view != null } }
        // The floating button adds a method; the Google Pay row and nextButton then lead back to
        // the summary.
        methods.findViewById<android.view.View>(R.id.floating_button).performClick()
        methods.tap(methods.getTranslatedString(R.string.payment_google_pay_title))
        methods.findViewById<android.view.View>(R.id.nextButton).performClick()
        // Polled until the summary's method maps to GOOGLE_PAY.
        awaitMain { PaymentMethodType.findForPaymentMethod(summary.paymentMethodModel) == PaymentMethodType.GOOGLE_PAY }

        summary.click(R.id.btnPurchase)
        // The wallet answers with an error status, which the app logs, leaving the order unpaid.
        awaitMain { ShadowLog.getLogsForTag("GPAY").isNotEmpty() }
        // The order must still be pending on the server.
        assertEquals("pending", fetch { Rest.getOrderById(main.confirmation.orderId) }.body()!!.firstOrder!!.status)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun bookingCardSavesTheReservationToGoogleWalletOnceTheWalletAppIsThere() {
        val main = signIn()
        // Tomorrow in UTC, from 10:00 to 13:00, so the booking lies in the future whatever time
        // the test runs.
        val day = LocalDate.now(ZoneOffset.UTC).plusDays(1)
        // The reservation item is fetched straight from the server; the first one returned is
        // booked.
        val pos = fetch { Rest.getReservationItem(50.0, 48.87, 2.33, "${day}T10:00:00Z", "${day}T13:00:00Z", "G1", null) }.body()!!.first()
        // AddOnsObject is a singleton, so a selection left by another test is cleared first.
        AddOnsObject.reset()
        val car = IdentifiedVehicle(1, "Mine", "AB123CD", "FR", null, "car", true)
        // On success the order is stored where confirmation reads it and the off-street payment
        // screen opens; on failure the test fails with the error's value.
        pos.category.initOrder(main, pos, car, null, {
            main.repository.accountRepository.orderConfirmation = it
            main.goToFragment(OffStreetPayForParkingFragment::class.java.canonicalName, OffStreetPayForParkingFragment.createArguments(pos, null, null, null, null, 0), false)
        }, { throw AssertionError("$it") }, main)
        val pay = main.await<OffStreetPayForParkingFragment>()
        pay.click(R.id.add_ons_button)
        val addOns = main.await<AddonsFragment>()
        // The SUV add-on row, tapped by its label.
        main.tap("SUV")
        addOns.click(R.id.button_with_background, R.id.button)
        // Each change prices the stay again: the car is given once the screen shows the add-on's price, and the stay is
        // bought once the car's price has reached the app (two prices on their way at once could leave the screen
        // and the app with different orders).
        awaitMain { pay.view(R.id.total_price).texts() == listOf("14.00 €") && main.confirmation.totalAmount == "1400" }
        // The confirmation as priced with the add-on; a new object shows that the car's re-pricing
        // has arrived.
        val priced = main.confirmation
        NotificationCenter.notify(0, car)
        // Purchase waits for the car's new price, an enabled button and a payment method.
        awaitMain { main.confirmation !== priced && pay.view(R.id.btnPurchase).isEnabled && pay.paymentMethodModel != null }
        pay.click(R.id.btnPurchase)
        // The booking is confirmed before its card is looked for.
        awaitMain { main.confirmation.orderStatus == "confirmed" }
        val id = main.confirmation.orderId

        // Tab 2 of the Sessions tab holds the bookings.
        val wallet = sessionCard(main, R.id.gPassButton, 2)
        wallet.performClick()
        // Google Wallet is not on the device: the app says so and asks the server nothing.
        popup().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // No passbook request reached the server log.
        assertTrue(server.output.none { "/passbook/" in it })
        // Installing a package under that name lets the app find the wallet on the next click.
        shadowOf(main.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.apps.walletnfcrel" })
        // Drains every start recorded so far, so the next start seen is the wallet link.
        while (shadowOf(main).nextStartedActivity != null) Unit
        wallet.performClick()
        // peekNextStartedActivity waits without taking the start, so nextStartedActivity takes it
        // next.
        awaitMain { shadowOf(main).peekNextStartedActivity() != null }
        val link = shadowOf(main).nextStartedActivity.data!!
        // The path without its last segment must be /gp/v/save/.
        assertEquals("/gp/v/save/", link.path!!.substringBeforeLast('/') + "/")
        // The pass the server signed: the reservation as a wallet object.
        val claims = String(Base64.getUrlDecoder().decode(link.lastPathSegment!!.split(".")[1]))
        // The payload names the order id and the car's plate.
        assertTrue(claims, "whooshstore.$id" in claims && "AB123CD" in claims)
    }

}
