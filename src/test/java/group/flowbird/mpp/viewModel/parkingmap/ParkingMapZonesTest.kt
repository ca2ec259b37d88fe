package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.logIn
import group.flowbird.mpp.parking.order
import group.flowbird.mpp.parking.pay
import group.flowbird.mpp.parking.signIn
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

/**
 * The map's data, through the view models its fragments use (the map itself is the map stand-in's):
 * the zones around the camera, grouped from afar; the zone found by its code; the pressure lines,
 * from the sessions running in each zone.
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
    fun zonesAroundTheCameraAreListedAndGroupedFromAfar() {
        logIn()
        fun around(distance: Double): List<Any> {
            val viewModel = factory.create(ParkingMapViewModel::class.java)
            viewModel.getPosesGroupAndReservations(48.857, 2.35, "2024-05-02T10:00:00Z", "2024-05-02T12:00:00Z", 20,
                distance, null, null, "en", false, emptyList())
            awaitMain { viewModel.googleMapsObjects.value != null }
            return viewModel.googleMapsObjects.value!!
        }
        assertEquals(setOf("Rivoli", "Bastille", "Marais"), around(2000.0).map { (it as Pos).label }.toSet())
        // From 20 km, the Paris zones are one group; Lyon is too far.
        assertEquals(listOf(5), around(20_000.0).map { (it as LatLonGroup).number })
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
