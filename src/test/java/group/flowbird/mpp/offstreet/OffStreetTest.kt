/*
 * Drives the app's garage flows end to end under Robolectric, against a local server that prices
 * and books each step. book() starts an order through the offer's category and, as the map does,
 * stores the confirmation and opens the pay screen. payWithSuv() then adds the SUV add-on and
 * pays, so every booking here costs the stay plus 5.00. reserveOnTheMap() reaches the same pay
 * screen through a real marker tap. The details, extension, cancellation, door and events tests
 * read the booked orders back with getArriveData to check amounts, end times and statuses.
 */
package group.flowbird.mpp.offstreet

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.AddonsFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.events.CityPickerForEventsFragment
import group.flowbird.mpp.fragments.events.EventsByVenueListFragment
import group.flowbird.mpp.fragments.events.EventsListFragment
import group.flowbird.mpp.fragments.events.EventsSearchFragment
import group.flowbird.mpp.fragments.events.EventsViewPagerFragment
import group.flowbird.mpp.fragments.events.VenuesListFragment
import group.flowbird.mpp.fragments.offstreet.OffStreetPayForParkingFragment
import group.flowbird.mpp.fragments.offstreet.parkbee.PedestrianDoorSelectionFragment
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStartSessionFragment
import group.flowbird.mpp.fragments.payment.offstreet.arrive.ExtendArriveTicket
import group.flowbird.mpp.fragments.payment.offstreet.parkbee.ParkbeeStopSessionFragment
import group.flowbird.mpp.fragments.tickets.arrive.ArriveDetailsViewPager
import group.flowbird.mpp.fragments.tickets.arrive.active.ActiveArriveTicketDetails
import group.flowbird.mpp.fragments.tickets.arrive.garage_details.ArriveGarageDetailsFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveTicketDetails
import group.flowbird.mpp.fragments.tickets.sessionsPage
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.events.Event
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.parking.all
import group.flowbird.mpp.parking.await
import group.flowbird.mpp.parking.click
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.confirmation
import group.flowbird.mpp.parking.kept
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.parking.texts
import group.flowbird.mpp.parking.view
import group.flowbird.mpp.parking.withNoVehicleKept
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.fetch
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.NotificationCenter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Calendar

/**
 * Garage reservations from the garage's offer (what the map's reservation search gives and
 * ParkingMapFragment.initArrivePurchaseFlow hands to the ARRIVE category) through the add-ons and
 * the payment; their details, extension and cancellation; a ParkBee session started at its entry
 * door; the events tab with its city and events. The stand-in server prices and books each step.
 */
@RunWith(RobolectricTestRunner::class)
class OffStreetTest {
    /**
     * Each test method gets its own instance and so its own server; bookings made in one test do
     * not fill the garage in another.
     */
    private val server = StandInServer()
    /**
     * The vehicle handed to every order; the vehicle DAO is refreshed with this same car so that
     * the map and the add-ons price for it.
     */
    private val car = IdentifiedVehicle(1, "Mine", "AB123CD", "FR", null, "car", true)
    /**
     * Offers default to the next UTC day, so the 10:00 to 13:00 stay always lies in the future
     * whenever the tests run.
     */
    private val day = LocalDate.now(ZoneOffset.UTC).plusDays(1)

    @After
    fun stop() {
        // Activities are closed before the server, so that screens still loading do not call a
        // server that is already shut.
        closeActivities()
        server.close()
    }

    /** Garage Opera's offer from [from] to [to] (tomorrow 10:00 to 13:00 UTC by default). */
    private fun offer(from: String = "${day}T10:00:00Z", to: String = "${day}T13:00:00Z"): Pos? =
        fetch { Rest.getReservationItem(50.0, 48.87, 2.33, from, to, "G1", null) }.body()!!.firstOrNull()

    /** The list row showing [text], wherever it stands: the lists scroll down, as a user scrolls, until it is laid out. */
    private fun View.row(text: String): View {
        // A row is any view whose direct parent is a RecyclerView and one of whose texts contains
        // the wanted text, compared case-insensitively.
        val found = { all().firstOrNull { it.parent is RecyclerView && it.texts().any { t -> text.lowercase() in t.lowercase() } } }
        // Each miss scrolls every RecyclerView down 200 px and returns false, so awaitMain polls
        // again. Rows below the screen are not laid out, so they could never match without
        // scrolling. Once a match is found, the short-circuit stops the scrolling.
        awaitMain { found() != null || run { all().filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 200) }; false } }
        return found()!!
    }

    private fun Fragment.row(text: String) = requireView().row(text)

    /**
     * ViewPager2 pages are attached lazily, so the test waits for a resumed child with a view.
     * first { it is T } then returns the first such child in the manager's list.
     */
    private inline fun <reified T : Fragment> Fragment.child(): T {
        awaitMain { childFragmentManager.fragments.any { it is T && it.isResumed && it.view != null } }
        return childFragmentManager.fragments.first { it is T } as T
    }

    /**
     * Casts the found view to TextView; a view of any other kind fails the test with a
     * ClassCastException.
     */
    private fun Fragment.text(id: Int) = (view(id) as TextView).text.toString()

    /** The offer reserved (as ParkingMapFragment.initArrivePurchaseFlow reserves it), with the SUV, and paid. */
    private fun MainActivity.book(pos: Pos): OrderConfirmationJson {
        // AddOnsObject holds the add-on picks shared between screens; resetting it keeps a pick
        // from an earlier booking out of this order.
        AddOnsObject.reset()
        // The success callback keeps the confirmation on the account repository, where the pay
        // screen reads it. Any failure is thrown as an AssertionError, so a refused order fails
        // the test at once.
        pos.category.initOrder(this, pos, car, null, {
            // What ParkingMapFragment.goToOffStreetPayment opens.
            repository.accountRepository.orderConfirmation = it
            goToFragment(OffStreetPayForParkingFragment::class.java.canonicalName,
                OffStreetPayForParkingFragment.createArguments(pos, null, null, null, null, 0), false)
        }, { throw AssertionError("$it") }, this)
        return payWithSuv("9.00 €", "14.00 €")  // 3 hours at 3.00, and the SUV's 5.00
    }

    /**
     * The garage Opera's marker tapped on the map tab (panned to the garage) and its sheet's button: the sheet shows
     * the offer's [price] and the garage's photo, which the server serves; the button opens the reservation.
     */
    private fun MainActivity.reserveOnTheMap(price: String) {
        // The map's vehicle field shows the car, as the vehicles list stores it.
        runBlocking { flowbirdDBRepository.vehicleDao.refresh(listOf(car.toLocalVehicle())) }
        // getMapAsync answers through a callback, so the map is captured in a variable and the
        // test waits until it is set.
        var map: GoogleMap? = null
        val mapView = findViewById<MapView>(R.id.map_view)
        mapView.getMapAsync { map = it }
        awaitMain { map != null }
        // Centres the camera on the garage at zoom 16 before looking for its marker.
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.8712, 2.3320), 16f))
        val marker = { map!!.markers.firstOrNull { it.isVisible && it.title == "Garage Opera" } }
        // Each poll advances the main looper by 20 ms so the map can place its markers. On a
        // timeout, the error lists the marker titles and the last six server log lines.
        runCatching { awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); marker() != null } }
            .onFailure { throw AssertionError("markers ${map!!.markers.map { it.title }}: ${server.output.takeLast(6)}", it) }
        // A tap just above the pin's tip, which stands on the garage.
        val at = map!!.projection.toScreenLocation(marker()!!.position)
        // Only an ACTION_UP is dispatched, with a down time and event time of 0.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x.toFloat(), at.y - 4f, 0))
        val sheet = { findViewById<TextView>(R.id.price_value)?.takeIf { it.isShown } }
        awaitMain { sheet() != null }
        assertEquals(price, sheet()!!.text.toString())
        // Waits until the server log shows the garage photo served with status 200, so the sheet
        // has requested its image before the button is pressed.
        awaitMain { server.output.any { "GET /static/garage-opera.png " in it && "\" 200 " in it } }
        findViewById<View>(R.id.bottom_sheet_button).performClick()
    }

    /**
     * On the reservation's pay screen, showing the stay's [price]: the SUV picked on the add-ons screen (whose rows
     * show each add-on's price), so the screen shows the [total]; then paid with the method offered first.
     */
    private fun MainActivity.payWithSuv(price: String, total: String): OrderConfirmationJson {
        val pay = await<OffStreetPayForParkingFragment>()
        awaitMain { pay.text(R.id.total_price) == price }
        assertFalse(pay.view(R.id.btnPurchase).isEnabled)  // the vehicle size is required
        pay.click(R.id.add_ons_button)
        val addOns = await<AddonsFragment>()
        // The car wash row is only checked for its label and price; the SUV is the only add-on
        // picked.
        assertTrue(addOns.row("Car wash").texts().containsAll(listOf("Car wash (inside and out)", "12.00 €")))
        val suv = addOns.row("SUV")
        assertTrue(suv.texts().toString(), suv.texts().containsAll(listOf("SUV (over 4.5 m long)", "5.00 €")))
        suv.performClick()
        // The add-ons' confirm prices the order again for the stored default vehicle: the car, as the vehicles list
        // stores it. (The database outlives test classes: with a vehicle left there by another and the car handed
        // on besides, two new orders were priced at once and the later answer could replace the paid one.)
        runBlocking { flowbirdDBRepository.vehicleDao.refresh(listOf(car.toLocalVehicle())) }
        // The two ids select the inner button of the screen's bottom button layout.
        addOns.click(R.id.button_with_background, R.id.button)
        // Repricing is asynchronous. Both the new total and the enabled Buy button are awaited,
        // because Buy stays disabled until the size add-on is counted.
        awaitMain { pay.text(R.id.total_price) == total && pay.view(R.id.btnPurchase).isEnabled }
        assertEquals(price to "5.00 €", pay.text(R.id.base_price) to pay.text(R.id.add_ons_price))
        // Buy is pressed only once the screen has loaded a payment method to charge.
        awaitMain { pay.paymentMethodModel != null }
        pay.click(R.id.btnPurchase)
        awaitMain { confirmation.orderStatus == "confirmed" }
        return confirmation
    }

    private fun MainActivity.details(id: String, mode: ParkingSessionMode): ArriveDetailsViewPager {
        // Opens the details pager directly with the order id and mode, without going through a
        // sessions list.
        goToFragment(ArriveDetailsViewPager::class.java.canonicalName, ArriveDetailsViewPager.createArguments(id, mode), false)
        return await()
    }

    @Test
    fun reservationIsPricedForItsHoursAndAddOnsAndPaid() {
        // The trademark as the splash loads it: France has an off-street provider, so the map offers garages.
        TrademarkSingleton.initTrademark(fetch { Rest.getTrademark() }.body()!!)
        val main = signIn()
        main.reserveOnTheMap("6.00 €")  // the map's default stay: 2 hours from now at 3.00
        val pay = main.await<OffStreetPayForParkingFragment>()
        awaitMain { pay.text(R.id.total_price) == "6.00 €" }
        assertEquals("12 rue Auber, Paris, Île-de-France 75009", pay.text(R.id.address))
        // The end an hour later on the screen's picker (which keeps the current seconds): 3 hours are charged.
        pay.click(R.id.end_time)
        // Moves the end one hour past the map's default two hours, so 3 hours at 3.00 give the
        // 9.00 checked next.
        main.pickLater(1)
        val paid = main.payWithSuv("9.00 €", "14.00 €")
        assertEquals("1400", paid.lastTransaction!!.amount)  // in hundredths, as orders.py sends transactions
    }

    @Test
    fun onAFreshInstallTheVehicleMadeFromTheMapIsTheOneTheAddOnsPriceFor() = withNoVehicleKept { vehicles ->
        val main = signIn()
        val map = main.await<ParkingMapFragment>()
        // The garage's button on the map: with no vehicle, the vehicle form opens first, its default box ticked and locked.
        NotificationCenter.notify(67, offer()!!)
        awaitMain { map.requireView().findViewById<View>(R.id.bottom_sheet_button)?.isShown == true }
        map.click(R.id.bottom_sheet_button)
        val add = main.await<AddVehicleFragment>()
        // The default box must be shown, ticked and disabled: with no vehicle stored, the first
        // one made becomes the default.
        awaitMain { (add.view(R.id.defaultCheckbox) as CompoundButton).run { isShown && isChecked && !isEnabled } }
        (add.view(R.id.plateInputField) as TextInputLayout).editText!!.setText("GH789IJ")
        add.click(R.id.floating_bottom_button)
        val pay = main.await<OffStreetPayForParkingFragment>()
        assertFalse(pay.view(R.id.btnPurchase).isEnabled)  // the vehicle size is required
        pay.click(R.id.add_ons_button)
        val addOns = main.await<AddonsFragment>()
        addOns.row("SUV").performClick()
        addOns.click(R.id.button_with_background, R.id.button)
        // Priced again for the new vehicle, kept as the default one: Buy can be pressed.
        awaitMain { pay.text(R.id.total_price) == "14.00 €" && pay.view(R.id.btnPurchase).isEnabled }
        // Reads the account's default vehicle back to prove the plate typed in the form was saved
        // as the default.
        assertEquals("GH789IJ", fetch { vehicles.getDefault() }!!.plate)
    }

    @Test
    fun fullGarageIsNoLongerOffered() {
        val main = signIn()
        // Books the default stay, 10:00 to 13:00 the next day, which takes the garage's one space.
        main.book(offer()!!)
        // One space: a stay overlapping the booked one finds none, one after it does.
        assertEquals(null, offer(to = "${day}T11:00:00Z"))
        // A 14:00 to 15:00 stay starts after the 13:00 end, so the same space is offered again.
        assertTrue(offer("${day}T14:00:00Z", "${day}T15:00:00Z") != null)
    }

    @Test
    fun upcomingDetailsShowTheGarageAndCancellingRefundsAll() {
        val main = signIn()
        val id = main.book(offer()!!).orderId
        // Its card on the Sessions tab's Bookings page: the garage, its address and the pass number; it opens the details.
        val pass = fetch { Rest.getArriveData(id) }.orders.first().parkingTicketResponse.externalId
        // Page 2 of the sessions pager lists the upcoming bookings.
        val card = main.sessionsPage<UpcomingArriveListFragment>(2).row("Garage Opera")
        val passNumber = "${main.getTranslatedString(R.string.reservation_pass_number_label)} $pass"
        // The card's address reads "Paris, Paris", unlike the pay screen's address line.
        assertTrue(card.texts().toString(), card.texts().containsAll(listOf("12 rue Auber, Paris, Paris", passNumber)))
        card.findViewById<View>(R.id.showDetail).performClick()
        val pager = main.await<ArriveDetailsViewPager>()
        val booking = pager.child<UpcomingArriveTicketDetails>()
        awaitMain { booking.view(R.id.cancelButton).visibility == View.VISIBLE }
        // The garage tab: its hours and how to park there.
        pager.requireView().all().filterIsInstance<ViewPager2>().first().currentItem = 1
        val garage = pager.child<ArriveGarageDetailsFragment>()
        awaitMain { garage.view(R.id.hours_of_operation_value).texts() == listOf("Open 24/7") }
        garage.row("Scan the pass code")

        // Cancel: the picker offers the saved card, the refund is confirmed with it.
        pager.requireView().all().filterIsInstance<ViewPager2>().first().currentItem = 0
        // Drains the activity requests already started, so the next one taken is the one the
        // cancel button starts.
        while (shadowOf(main).nextStartedActivityForResult != null) Unit  // what the booking started
        booking.click(R.id.cancelButton)
        // peek leaves the request queued; the next line takes it.
        awaitMain { shadowOf(main).peekNextStartedActivityForResult() != null }
        val asked = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(PaymentMethodsActivity::class.java.name, asked.component!!.className)
        // Runs the payment method picker with the very intent the details screen sent, so its
        // result can be handed back.
        val picker = Robolectric.buildActivity(PaymentMethodsActivity::class.java, asked).kept().setup().get()
        picker.window.decorView.row("visa").performClick()
        awaitMain { picker.isFinishing }
        // Delivers the picker's result to the main activity, as the system does when a picked
        // method returns.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        // The cancellation appears as a second order on the same reservation, so the test waits
        // until there are two.
        awaitMain { fetch { Rest.getArriveData(id) }.orders.size == 2 }
        val cancelled = fetch { Rest.getArriveData(id) }
        assertEquals("confirmed", cancelled.orders.last().status)
        // A total of 0 after the cancel means the whole amount was refunded.
        assertEquals("0", cancelled.parkingTicket.totalAmount)
        assertFalse(cancelled.parkingTicket.isCancellable)
    }

    @Test
    fun activeReservationIsExtendedForTheHoursAdded() {
        val main = signIn()
        // Truncated to whole minutes, so start plus 5 hours prints exactly as the server's end
        // time, which is compared as a string below.
        val start = Instant.now().truncatedTo(ChronoUnit.MINUTES)
        val id = main.book(offer("$start", "${start.plus(3, ChronoUnit.HOURS)}")!!).orderId
        val booking = main.details(id, ParkingSessionMode.ACTIVE).child<ActiveArriveTicketDetails>()
        awaitMain { booking.view(R.id.button_with_background, R.id.button).isShown }
        booking.click(R.id.button_with_background, R.id.button)
        // Two hours more on the picker, which opens at the booked end.
        main.pickLater(2)
        val extend = main.await<ExtendArriveTicket>()
        // 5 hours at 3.00 and the SUV, less the 14.00 paid.
        awaitMain { extend.text(R.id.total_price) == "6.00 €" }
        awaitMain { extend.paymentMethodModel != null }
        extend.click(R.id.btnPurchase)
        awaitMain { fetch { Rest.getArriveData(id) }.orders.last().status == "confirmed" }
        val extended = fetch { Rest.getArriveData(id) }
        // 2000 hundredths is the 20.00 for five hours and the SUV.
        assertEquals("2000", extended.parkingTicket.totalAmount)
        assertEquals("${start.plus(5, ChronoUnit.HOURS)}", extended.parkingTicket.endTime)
    }

    /** Sets the date-time picker on show [hours] later than it opened at, and confirms it. */
    private fun MainActivity.pickLater(hours: Int) {
        // The picker is shown asynchronously, so the test waits for it; single() then requires
        // exactly one.
        awaitMain { supportFragmentManager.fragments.any { it is DateTimePickerDialog } }
        val picker = supportFragmentManager.fragments.filterIsInstance<DateTimePickerDialog>().single()
        // Calendar.getInstance starts from now, so the seconds and milliseconds stay the current
        // ones. set() replaces only the date, hour and minute. add() rolls over the day: 23:30
        // plus 2 hours gives 01:30 on the next day.
        val end = Calendar.getInstance().apply {
            set(picker.datePicker.year, picker.datePicker.month, picker.datePicker.dayOfMonth, picker.timePicker.hour, picker.timePicker.minute)
            add(Calendar.HOUR_OF_DAY, hours)
        }
        // Calendar months and DatePicker months are both zero-based, so the month passes through
        // unchanged.
        picker.datePicker.updateDate(end[Calendar.YEAR], end[Calendar.MONTH], end[Calendar.DAY_OF_MONTH])
        picker.timePicker.hour = end[Calendar.HOUR_OF_DAY]
        picker.timePicker.minute = end[Calendar.MINUTE]
        (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The card of the session [id] on the Sessions tab's Ongoing page, found among the sessions its own list shows and scrolled to. */
    private fun MainActivity.card(id: String): View {
        // Page 1 of the sessions pager lists the ongoing sessions.
        val rows = sessionsPage<ActiveParkingListFragment>(1).view(R.id.recycler_view) as RecyclerView
        // Finds the session's position in the paged list; a missing list or session gives -1.
        val index = { (rows.adapter as PagedListAdapter<*, *>).currentList.orEmpty().indexOfFirst { (it as? ParkingSessionRespModel)?.id == id } }
        // Each poll advances the main looper 20 ms and scrolls to the session's position. It stops
        // once a view holder is bound there, since only then does the card exist as a view.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); index() >= 0 && rows.findViewHolderForAdapterPosition(index().also { rows.scrollToPosition(it) }) != null }
        return rows.findViewHolderForAdapterPosition(index())!!.itemView
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun parkBeeSessionOpensItsEntryPedestrianAndExitDoors() {
        val main = signIn()
        val pos = fetch { Rest.getPos("75056", "PB1", "en") }.body()!!
        pos.category.initOrder(main, pos, car, null, {
            // What ParkingMapFragment.initParkbeePurchase opens.
            main.goToFragment(ParkbeeStartSessionFragment::class.java.canonicalName, ParkbeeStartSessionFragment.createArguments(pos), false)
        }, { throw AssertionError("$it") }, main)
        val start = main.await<ParkbeeStartSessionFragment>()
        // The confirmation read here is the one initOrder stored, so its orderId identifies this
        // session on the server.
        val id = main.confirmation.orderId
        awaitMain { start.view(R.id.swipeButton).isEnabled }
        // Calls the swipe handler directly rather than simulating a drag across the button.
        start.onSwipeComplete()
        awaitMain { fetch { Rest.getArriveData(id) }.orders.first().status == "confirmed" }
        // A started session can be stopped; the test checks this again after the exit and expects
        // false.
        assertTrue(fetch { Rest.getArriveData(id) }.parkingTicket.isStoppable)

        // The session's card on the Sessions tab: its pedestrian gate opens the garage's one pedestrian door.
        main.card(id).findViewById<View>(R.id.pedestrianDoor).performClick()
        val gate = main.await<PedestrianDoorSelectionFragment>()
        awaitMain { gate.view(R.id.swipeButton).isEnabled }
        gate.onSwipeComplete()
        // The success text is looked up through the app's translations, as the snackbar shows it.
        val opened = main.getTranslatedString(R.string.parking_off_street_open_door_success_text)
        awaitMain { main.findViewById<TextView>(R.id.messageTextView)?.text == opened }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))  // the snackbar's end takes the app back
        // The door screen must have left the screen before the card is looked up again.
        awaitMain { !gate.isAdded }

        // Its "exit garage": the stop, then the exit door; the hour started is charged.
        main.card(id).findViewById<View>(R.id.stopButton).performClick()
        val exit = main.await<ParkbeeStopSessionFragment>()
        awaitMain { exit.view(R.id.swipeButton).isEnabled }
        exit.onSwipeComplete()
        // 200 hundredths is the one started hour at 2.00.
        awaitMain { fetch { Rest.getArriveData(id) }.parkingTicket.totalAmount == "200" }
        assertFalse(fetch { Rest.getArriveData(id) }.parkingTicket.isStoppable)
        // The gates open no more once the session is over.
        assertEquals(406, fetch { Rest.openDoor(id, "walk-1", "europe") }.code())
    }

    /** The events tab, with Paris picked in the city picker it opens first (no city chosen yet). */
    private fun eventsTab(): Pair<MainActivity, EventsViewPagerFragment> {
        // The trademark as the splash loads it: France has an off-street provider.
        TrademarkSingleton.initTrademark(fetch { Rest.getTrademark() }.body()!!)
        val main = signIn()
        // Waits for the park facilities to load before opening the events tab, so the city picker
        // has cities to list.
        awaitMain { main.parkFacilityProvider.readParkFacilityList().isNotEmpty() }
        main.findViewById<View>(R.id.events).performClick()
        // The picker lists the cities that take event reservations.
        main.await<CityPickerForEventsFragment>().row("Paris").performClick()
        val tab = main.await<EventsViewPagerFragment>()
        // An empty back stack shows the city picker has been popped and the events tab stands
        // alone.
        awaitMain { main.supportFragmentManager.backStackEntryCount == 0 }
        return main to tab
    }

    @Test
    fun eventsTabListsTheEventsOfThePickedCityAndParksForOne() {
        val (main, tab) = eventsTab()
        assertFalse(main.isFinishing)
        // Picking the city also saves it as the customer's default facility, whose id ends in the
        // same city code used for the garage session above.
        awaitMain { main.repository.accountRepository.currentCustomer!!.person.defaultParkFacilityId?.endsWith("/75056/") == true }
        // Page 1 of the events pager lists the events.
        tab.requireView().all().filterIsInstance<ViewPager2>().first().currentItem = 1
        val events = tab.child<EventsListFragment>()
        events.row("Basketball final")

        // Parking for the event: the parking tab opens in event mode.
        events.row("Jazz night").findViewById<View>(R.id.contentRoot).performClick()
        // (the map takes the event from its arguments and shows it in its header)
        awaitMain { main.supportFragmentManager.fragments.any { it is ParkingMapFragment && it.isResumed && it.view(R.id.parkingEventName).texts() == listOf("Jazz night") } }
        // The garage serving the venue, on the map for the event's 3 hours and an hour on each side: its marker
        // opens the reservation, which names the event.
        main.reserveOnTheMap("15.00 €")
        val id = main.payWithSuv("15.00 €", "20.00 €").orderId
        // The event's name is carried into the stored order.
        assertEquals("Jazz night", fetch { Rest.getArriveData(id) }.orders.first().parkingTicketOrder.eventName)
    }

    @Test
    fun venueListsItsOwnEventsAndItsSearchFindsThemByName() {
        val (main, tab) = eventsTab()
        // The tab's first page: the city's venues; one opens its own events only.
        val venues = tab.child<VenuesListFragment>()
        venues.row("Olympia")
        venues.row("Accor Arena").performClick()
        val arena = main.await<EventsByVenueListFragment>()
        arena.row("Basketball final")
        // None of another venue's events appear on this venue's page.
        assertFalse(arena.requireView().texts().any { "Jazz" in it || "Comedy" in it })

        // Its search, sent from the keyboard, looks among the venue's events only: another venue's is not found,
        // and the screen says so.
        arena.searchBar.root.performClick()
        val search = main.await<EventsSearchFragment>()
        val field = search.view(R.id.search_field) as EditText
        field.setText("night")
        // Sends the search as the keyboard's search key does.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitMain { search.view(R.id.noResultForRequest).visibility == View.VISIBLE }
        // The no-result message quotes the query typed.
        assertTrue("\"night\"" in (search.view(R.id.noResultForRequest) as TextView).text)
        // A part of a name, in any case, finds the event. (Read from the list's adapter: this tree's search layout
        // gives the divider above the list a height of wrap_content, which takes the whole screen once results show.)
        field.setText("FINAL")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The search screen holds exactly one RecyclerView; single() fails otherwise.
        val results = search.requireView().all().filterIsInstance<RecyclerView>().single().adapter as PagedListAdapter<*, *>
        // The upper-case "FINAL" matches "Basketball final", so the search ignores case and
        // matches part of a name.
        awaitMain { results.currentList?.map { (it as Event).name } == listOf("Basketball final") }
    }
}
