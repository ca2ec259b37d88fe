/*
 * Signs in under Robolectric with native graphics and checks the parking tab's map: where the
 * camera points, that a style is set, and what the visible region covers. The GoogleMap arrives
 * through getMapAsync, so it is kept in a var that the wait polls until the camera sits on the
 * facility's centre. NATIVE graphics mode lets the map lay out and draw, so its projection can be
 * queried and the screen saved as the "parking" screenshot at the end.
 */
package group.flowbird.mpp.fragments

import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.LatLng
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.screenshot
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The parking tab, the default tab of MainActivity, after the seed customer's sign-in: its map is
 * ready, and with no location from Google Play services the app sends the camera to the customer's
 * default park facility (seed: Paris, 9 km around 48.8566, 2.3522).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParkingMapTest {
    private val server = StandInServer()

    @After
    fun stop() {
        // Activities are closed before the server, so none of them is left running against a
        // closed server.
        closeActivities()
        server.close()
    }

    @Test
    fun parkingTabOpensWithItsMapOnTheDefaultFacility() {
        // The branding's default reservation length in hours, which the tab reads (not in uiparams.json yet).
        (RuntimeEnvironment.getApplication() as ApplicationParkeon).uiParams.specificValues
            .putIfAbsent("ReservationDefaultDurationFeature", "2")
        val activity = signIn()

        var map: GoogleMap? = null
        // The callback sets map later on the main looper; until then map stays null and the wait
        // below keeps polling.
        activity.findViewById<MapView>(R.id.map_view).getMapAsync { map = it }
        // Within 100 m of the city's centre (the camera frames the square around its radius).
        awaitMain { map?.cameraPosition?.target?.let { abs(it.latitude - 48.8566) + abs(it.longitude - 2.3522) < 1e-3 } == true }
        assertTrue(activity.supportFragmentManager.fragments.any { it is ParkingMapFragment })
        assertNotNull(map!!.mapStyle)
        // The city is in view, 8 km north and east of its centre, and the world is not: Lyon is out of it.
        val region = map!!.projection.visibleRegion.latLngBounds
        // The first point is 0.0719° north of the centre (48.9285 − 48.8566); the second is 0.109°
        // east of it (2.4612 − 2.3522).
        assertTrue(region.contains(LatLng(48.9285, 2.3522)) && region.contains(LatLng(48.8566, 2.4612)))
        assertFalse(region.contains(LatLng(45.764, 4.8357)))
        screenshot(activity, "parking")
    }
}
