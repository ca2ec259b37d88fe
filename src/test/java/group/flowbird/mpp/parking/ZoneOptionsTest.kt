package group.flowbird.mpp.parking

import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.dialogs.NavigationAppsDialog
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.InvalidsCardFragment
import group.flowbird.mpp.fragments.MapFiltersFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.offstreet.AddressSearchFragment
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.fragments.zone_code.ManualZoneEnterFragment
import group.flowbird.mpp.model.map.data.MapFiltersState
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.toLocalVehicle
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.fetch
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import hktd.flowbirdapp.com.wxapi.WXPayEntryActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What the map offers around buying at a zone, signed in as the seed customer: its filters, the
 * zone button with the zone number typed, a disabled-parking card declared, the way to the zone
 * in the maps app on the device, the vehicle picked for a purchase, the address search; and the
 * WeChat Pay result that WeChat sends back to the app.
 */
@RunWith(RobolectricTestRunner::class)
class ZoneOptionsTest {
    private val server = StandInServer()

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    /** Waits as awaitMain does, letting the clock run so that lists are laid out. */
    private fun awaitDrawn(done: () -> Boolean) = awaitMain {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }

    private fun car(category: String) = IdentifiedVehicle(1, "Mine", "AB123CD", "FR", null, category, true)

    private fun zone(number: String) = fetch { Rest.getPos("75056", number, "en") }.body()!!

    @Test
    fun filterChosenOnTheMapHidesTheOnStreetZones() {
        val main = signIn()
        main.await<ParkingMapFragment>().click(R.id.filters_button)
        val filters = main.await<MapFiltersFragment>()
        // Nothing chosen yet: nothing to apply.
        assertFalse(filters.view(R.id.floating_bottom_button).isEnabled)
        filters.click(R.id.parking_type_offstreet)
        filters.click(R.id.floating_bottom_button)
        awaitMain { main.supportFragmentManager.fragments.none { it is MapFiltersFragment } }
        assertEquals(setOf(MapFilter.OFF_STREET), MapFiltersViewModel.getEnabledFilters())
        assertTrue(MapFiltersState.hidingPredicate(zone("3401"), MapFiltersViewModel.getEnabledFilters()))
    }

    @Test
    fun zoneCodeTypedAfterTheZoneButtonIsBoughtAndAnUnknownOneIsRefused() {
        // A vehicle kept on this device: the map's vehicle field shows it, and it is bought for.
        fetch { FlowbirdDB.getFlowbirdDB(RuntimeEnvironment.getApplication()).vehicleDao().refresh(listOf(car("car").toLocalVehicle())) }
        val main = signIn()
        main.await<ParkingMapFragment>()
        // The zone button is used once the app knows the customer's city (its park facility list is in).
        awaitMain { main.repository.accountRepository.currentCustomer?.person?.defaultParkFacility != null }
        val before = main.supportFragmentManager.fragments.toList()
        main.menuItem(R.id.zoneEnter).actionView!!.performClick()
        val enter = main.await<ManualZoneEnterFragment>(before)
        // Looked up in the customer's city (seed: Paris), which the screen names.
        assertTrue(enter.view(R.id.locationZoneItem).texts().toString(), "Paris" in enter.view(R.id.locationZoneItem).texts())
        (enter.view(R.id.zoneCodeEditText) as EditText).setText("9999")
        enter.click(R.id.floating_bottom_button)
        val refused = popup()
        assertEquals("Error zone not found", refused.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        (enter.view(R.id.zoneCodeEditText) as EditText).setText("3401")
        enter.click(R.id.floating_bottom_button)
        // The map starts the purchase at the zone found: the duration picker, at Rivoli's first step (0.60).
        val picker = main.await<CircularPaymentFragment>(before)
        awaitMain { picker.view(R.id.button_with_background, R.id.button).isEnabled }
        assertTrue(picker.view(R.id.stepper_label).texts().toString(), "0.60" in picker.view(R.id.stepper_label).texts().single())
        assertEquals("Rivoli", (main.repository.accountRepository.currentOrder as Order).area.label)
        assertEquals("AB123CD", main.plate())
    }

    @Test
    fun disabledCardHolderDeclaresTheCardBeforePickingTheDuration() {
        val main = signIn()
        val before = main.supportFragmentManager.fragments.toList()
        val pos = zone("3401")
        pos.category.initOrder(main, pos, car("pmr"), null, {}, { throw AssertionError("$it") }, main)
        // Rivoli's user type for disabled card holders asks for the card, after the map's popup.
        awaitMain { (ShadowDialog.getLatestDialog() as? Popup)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as Popup).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val card = main.await<InvalidsCardFragment>(before)
        val number = card.view(R.id.cmi_number_input) as MTextInputLayout
        card.click(R.id.floating_bottom_button)
        assertNotNull(number.error)
        number.editText!!.setText("123456")
        card.click(R.id.floating_bottom_button)
        awaitMain { !card.isAdded }
        main.await<CircularPaymentFragment>(before)
        val order = main.repository.accountRepository.currentOrder as Order
        assertEquals("123456", order.car!!.cardIdentifier.replace(" ", ""))
        assertEquals("permanent", order.car!!.cardExpiryDate)
    }

    private val maps = "com.google.android.apps.maps"

    /** The maps apps offered for the way to zone 3401 (route button of its bottom sheet), with Google Maps on the device. */
    private fun routeToTheZone(): MainActivity {
        val main = signIn()
        shadowOf(main.packageManager).installPackage(PackageInfo().apply {
            packageName = maps
            applicationInfo = ApplicationInfo().apply { packageName = maps; enabled = true }
        })
        val map = main.await<ParkingMapFragment>()
        NotificationCenter.notify(67, zone("3401"))
        awaitMain { map.requireView().findViewById<View>(R.id.route_button) != null }
        map.click(R.id.route_button)
        return main
    }

    /** Picks Google Maps in the maps app choice of [main], once it shows; checks what it is sent. */
    private fun pickTheMapsApp(main: MainActivity) {
        var apps: DialogFragment? = null
        awaitMain { apps = main.supportFragmentManager.findFragmentByTag(NavigationAppsDialog::class.java.name) as DialogFragment?; apps?.dialog?.isShowing == true }
        val list = apps!!.dialog!!.window!!.decorView.all().filterIsInstance<RecyclerView>().single()
        awaitDrawn { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val sent = generateSequence { shadowOf(main).nextStartedActivity }.first { it.`package` == maps }
        assertEquals("google.navigation:q=48.8606,2.3376&mode=d", sent.data.toString())
    }

    @Test
    fun navigateHandsTheZoneToTheMapsAppOfTheDevice() = pickTheMapsApp(routeToTheZone())

    @Test
    fun theMapsAppChoiceStaysWhenTheScreenTurns() {
        val main = routeToTheZone()
        awaitMain { main.supportFragmentManager.findFragmentByTag(NavigationAppsDialog::class.java.name) != null }
        pickTheMapsApp(main.turned())
    }

    @Test
    fun weChatPayResultIsHandedToThePaymentWaitingForIt() {
        val app = RuntimeEnvironment.getApplication()
        // What WeChat sends back when the customer cancels the payment there: its SDK's message to
        // the app's entry activity.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp?appid="
            bundle = Bundle().also {
                PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }.toBundle(it)
                it.putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        val controller = Robolectric.buildActivity(WXPayEntryActivity::class.java, shadowOf(app).nextStartedActivity)
        val codes = mutableListOf<Int>()
        ApplicationParkeon.rootComponent!!.inject(controller.get())
        controller.get().flowbirdRepository.appStateRepository.weChatCallbackObservable.subscribe { codes += it }
        controller.create()
        assertEquals(listOf(BaseResp.ErrCode.ERR_USER_CANCEL), codes)
        assertTrue(controller.get().isFinishing)
    }

    /** "Continue" in the bottom sheet of the zone opened on the map. */
    private fun continueAt(map: ParkingMapFragment, number: String): List<androidx.fragment.app.Fragment> {
        val before = map.parentFragmentManager.fragments.toList()
        NotificationCenter.notify(67, zone(number))
        awaitMain { map.requireView().findViewById<View>(R.id.btn_continue)?.isShown == true }
        map.click(R.id.btn_continue)
        return before
    }

    private fun MainActivity.plate() = (repository.accountRepository.currentOrder as Order).car!!.plate

    @Test
    fun vehiclePickedOnTheMapIsTheOneBought() = withNoVehicleKept {
        val main = signIn()
        var map = main.await<ParkingMapFragment>()
        // No vehicle kept on this device yet: "Continue" opens the vehicle form, and the purchase
        // goes on with the vehicle it creates.
        var before = continueAt(map, "3401")
        val add = main.await<AddVehicleFragment>(before)
        (add.view(R.id.plateInputField) as TextInputLayout).editText!!.setText("GH789IJ")
        add.click(R.id.floating_bottom_button)
        main.await<CircularPaymentFragment>(before)
        assertEquals("GH789IJ", main.plate())
        // Back to the map as the app's screens return to the first tab (message 52); its vehicle
        // field lists the customer's vehicles from the server.
        NotificationCenter.notify(52)
        awaitMain { main.supportFragmentManager.backStackEntryCount == 0 && map.isResumed }
        before = main.supportFragmentManager.fragments.toList()
        map.click(R.id.vehicle_background)
        val list = main.await<AddPickVehicleListFragment>(before).view(R.id.rvVehicles) as RecyclerView
        awaitDrawn { list.childCount == 3 }
        val rows = (0 until 3).map { list.getChildAt(it) }.associateBy { it.findViewById<android.widget.TextView>(R.id.vehiclePlate).text.toString() }
        assertEquals(setOf("AB123CD", "EF456GH", "GH789IJ"), rows.keys)
        rows.getValue("EF456GH").performClick()
        awaitMain { main.supportFragmentManager.backStackEntryCount == 0 }
        before = continueAt(map, "3401")
        main.await<CircularPaymentFragment>(before)
        assertEquals("EF456GH", main.plate())
    }

    @Test
    fun addressTypedInTheMapSearchRunsToThePlacesServiceAnswer() {
        val failures = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failures += e }
        try {
            val main = signIn()
            val map = main.await<ParkingMapFragment>()
            val cells = map.view(R.id.search_bookmarks_recycler) as RecyclerView
            awaitDrawn { cells.childCount > 0 }
            val before = main.supportFragmentManager.fragments.toList()
            cells.getChildAt(0).performClick()
            val search = main.await<AddressSearchFragment>(before)
            val field = search.view(R.id.search_field) as EditText
            field.setText("Place de la Bastille")
            // After the typing pause the query goes to Places, which is not rebuilt: its request
            // fails and the screen stays as it was, with no result and no place sent to the map.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf<Throwable>(), failures)
            assertTrue(search.isResumed)
            assertEquals(0, (search.view(R.id.recycler_view) as RecyclerView).adapter!!.itemCount)
            assertEquals(View.GONE, search.view(R.id.noResultForRequest).visibility)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }
}
