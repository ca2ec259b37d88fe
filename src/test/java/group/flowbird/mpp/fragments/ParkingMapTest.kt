package group.flowbird.mpp.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.LatLng
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import java.io.File
import kotlin.math.abs
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The parking tab, the default tab of MainActivity, opened as LoginActivity opens it after a login
 * (the customer in the account repository): its map is ready, and with no location from Google Play
 * services the app sends the camera to the customer's default park facility.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParkingMapTest {

    @Test
    fun parkingTabOpensWithItsMapOnTheDefaultFacility(): Unit = StandInServer().use {
        // The branding's default reservation length in hours, which the tab reads (not in uiparams.json yet).
        (RuntimeEnvironment.getApplication() as ApplicationParkeon).uiParams.specificValues
            .putIfAbsent("ReservationDefaultDurationFeature", "2")
        val facility = ParkFacility("PF-1", null, "FR", "Europe/Paris", "Centre", 48.8566, 2.3522, 1.0, false, false)
        val customer = CustomerModel(
            title = "ann@example.com",
            person = PersonModel(email = "ann@example.com", favouriteCountry = "FR", platform = "europe", defaultParkFacility = facility)
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("expired_email_verification", false)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        controller.get().repository.accountRepository.currentCustomer = customer
        val activity = controller.setup().get()

        var map: GoogleMap? = null
        activity.findViewById<MapView>(R.id.map_view).getMapAsync { map = it }
        awaitMain { map?.cameraPosition?.target?.let { abs(it.latitude - 48.8566) + abs(it.longitude - 2.3522) < 1e-4 } == true }
        assertTrue(activity.supportFragmentManager.fragments.any { it is ParkingMapFragment })
        assertNotNull(map!!.mapStyle)
        // The facility's radius is in view: 0.9 km north and east of its centre.
        val region = map!!.projection.visibleRegion.latLngBounds
        assertTrue(region.contains(LatLng(48.8647, 2.3522)) && region.contains(LatLng(48.8566, 2.3645)))

        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screenshots/parking.png").apply { parentFile!!.mkdirs() }
            .outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        controller.pause().stop().destroy()
    }
}
