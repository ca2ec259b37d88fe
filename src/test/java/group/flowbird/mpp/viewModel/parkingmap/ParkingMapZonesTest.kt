package group.flowbird.mpp.viewModel.parkingmap

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.LatLng
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.adapters.ParkingSearchAdapter
import group.flowbird.mpp.dialogs.WebPosDetailsDialog
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.parking.all
import group.flowbird.mpp.parking.await
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.logIn
import group.flowbird.mpp.parking.order
import group.flowbird.mpp.parking.pay
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.parking.turned
import group.flowbird.mpp.parking.view
import group.flowbird.mpp.rest.BaseRest
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The map's data: the zones that the map tab draws around its camera (on the map stand-in) and lists,
 * a listed zone's details; through the view models its fragments use, the zone found by its code and
 * the pressure lines, from the sessions running in each zone.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingMapZonesTest {
    private val server = StandInServer()

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    private val factory get() = ParkingMapFragment().viewModelFactory

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: on the default 470dp one, the rows above the map can leave it no room
    fun zonesNearTheCameraAreMarkersThatATapOpens() {
        val main = signIn()  // a first start: no park facility list kept on the device yet
        val mapView = main.await<ParkingMapFragment>().view(R.id.map_view) as MapView
        var map: GoogleMap? = null
        mapView.getMapAsync { map = it }
        fun shows(vararg titles: String) = runCatching {
            awaitMain {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                map?.markers.orEmpty().filter { it.isVisible }.map { it.title }.containsAll(titles.asList())
            }
        }.onFailure { throw AssertionError("markers ${map?.markers?.map { it.title }} at ${map?.cameraPosition}: ${server.output.takeLast(4)}", it) }
        // The city's framing shows its facility; zoomed in halfway between Marais and Bastille (400 m from each), both.
        shows("Paris")
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.856, 2.3655), 14.5f))
        shows("Marais", "Bastille")
        val at = map!!.projection.toScreenLocation(map!!.markers.last { it.title == "Marais" }.position)
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x.toFloat(), at.y - 4f, 0))
        awaitMain { main.findViewById<TextView>(R.id.primary_text)?.takeIf { it.isShown }?.text?.startsWith("Marais") == true }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun zoneDetailsOpenedFromTheListStayWhenTheScreenTurns() {
        val main = signIn()
        var map: GoogleMap? = null
        (main.await<ParkingMapFragment>().view(R.id.map_view) as MapView).getMapAsync { map = it }
        // Once the map frames the city (its facility shows), zoomed in between Marais and Bastille.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); map?.markers.orEmpty().any { it.isVisible && it.title == "Paris" } }
        map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.856, 2.3655), 14.5f))
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); map!!.markers.any { it.isVisible && it.title == "Marais" } }
        // The toolbar's list button shows the zones around the camera; a zone with details has an info button.
        main.window.decorView.all().filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.search) != null }.menu.performIdentifierAction(R.id.search, 0)
        val list = main.await<ParkingMapFragment>().view(R.id.parking_search_view, R.id.recycler_view) as RecyclerView
        var row: View? = null
        awaitMain {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The rows come in the map's order, which varies: the user scrolls to Marais' row.
            (list.adapter as ParkingSearchAdapter).items.indexOfFirst { (it as? Pos)?.label == "Marais" }.takeIf { it >= 0 }?.let { list.scrollToPosition(it) }
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.isShown && it.findViewById<TextView>(R.id.primary_text).text == "Marais" }
            row != null
        }
        row!!.findViewById<View>(R.id.chevron).performClick()
        // The page of the zone's details dialog on the activity, once it shows.
        fun details(activity: MainActivity): String {
            var dialog: DialogFragment? = null
            awaitMain { dialog = activity.supportFragmentManager.findFragmentByTag(WebPosDetailsDialog::class.java.name) as DialogFragment?; dialog?.dialog?.isShowing == true }
            val page = dialog!!.dialog!!.window!!.decorView.all().filterIsInstance<WebView>().single()
            return shadowOf(page).lastLoadDataWithBaseURL.data
        }
        val shown = details(main)
        assertTrue(shown, "5 rue des Archives" in shown)
        // Turned, the screen shows the same zone's details again.
        val turned = main.turned()
        assertEquals(shown, details(turned))
    }

    @Test
    fun zoneCodeTypedByHandIsFoundInTheDefaultCity() {
        val account = logIn().repository.accountRepository
        account.currentCustomer!!.defaultParkFacilityId = "/tm/whooshstore.com/parkFacility/v1/75056/"
        val viewModel = factory.create(ManualZoneEnterViewModel::class.java)
        assertTrue(viewModel.findZone(" 3402 ", "en"))
        awaitMain { viewModel.posResult.value != null }
        assertEquals("Bastille", (viewModel.posResult.value as HttpResult.Success).data!!.label)
        viewModel.findZone("9999", "en")
        awaitMain { viewModel.posResult.value is HttpResult.Error }
    }

    @Test
    fun pressureRisesWithTheSessionsRunningInAZone() {
        val main = signIn()
        // The pressure service's URL setting (parking_pressure_url), at this server.
        BaseRest::class.java.getDeclaredField("dataikuUrl").apply { isAccessible = true }.set(Rest, server.url + "parking-pressure/")
        fun pressure(): List<Int> {
            val viewModel = factory.create(ParkingMapViewModel::class.java)
            // North-east corner first, as the map fragment passes its bounds.
            viewModel.getPressureLines(48.87, 2.37, 48.85, 2.33, System.currentTimeMillis())
            awaitMain { viewModel.pressureLines.value != null }
            return viewModel.pressureLines.value!!.segments!!.map { it.p }
        }
        val before = pressure()
        main.pay(main.order("3401", 0))
        // Rivoli, Bastille, Marais: one more session of Rivoli's four places; the others as they were.
        assertEquals(listOf(before[0] + 2) + before.drop(1), pressure())
    }
}
