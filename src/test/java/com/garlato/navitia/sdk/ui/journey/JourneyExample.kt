/*
 * Test support for running the journey screens under Robolectric. JourneyHostActivity hosts the
 * screens. JourneyExample starts StandInServer on the first use of server and builds a
 * JourneyConfiguration pointing at it. InMemoryBookmarks keeps journey bookmarks for the bookmark
 * router. awaitFrames drives the paused main looper frame by frame until a condition holds. The
 * RecyclerView extensions read an adapter's items and click a bound row through reflection, so
 * tests can drive lists without laying them out.
 */
package com.garlato.navitia.sdk.ui.journey

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.squareup.picasso.Picasso
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.router.module.BookmarkRouter
import com.garlato.navitia.sdk.ui.journey.core.AddPoiInfos
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyDisruptionColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import com.garlato.navitia.sdk.ui.journey.core.JourneyFeatures
import com.garlato.navitia.sdk.ui.journey.core.JourneyPhysicalMode
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory
import com.garlato.navitia.sdk.ui.journey.core.JourneyVehiclePositions
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The example's host: a plain activity whose content view holds the journey screens. It gives
 * Picasso (the SDK's image loader) its instance, as the provider of Picasso's own manifest would in
 * a merged manifest.
 */
class JourneyHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated afterwards can resolve
        // Material attributes.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // Picasso throws when a singleton is already set; runCatching ignores that, so a second
        // activity in the same process still starts.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(applicationContext).build()) }
    }
}

/**
 * The SDK's settings in the example: the stand-in server's coverage, base URL and any token, the
 * transport categories offered (public transport, car and park, ridesharing) and the features.
 */
object JourneyExample {
    /**
     * lazy starts the server process only when a test first needs it, and only once.
     */
    val server by lazy { StandInServer() }

    /**
     * The stand-in server (stubs/server) on a free port, started once. StandInServer of the app's
     * tests also points the app's REST client at it, which needs the app; the SDK runs without it.
     */
    class StandInServer {
        /**
         * With port 0 the script picks the port itself; stderr is merged into stdout, so one
         * reader sees both the listening line and any errors.
         */
        private val process = ProcessBuilder("python3", "stubs/server/server.py", "--port", "0").redirectErrorStream(true).start()
        val output = CopyOnWriteArrayList<String>()
        val url: String

        init {
            // The constructor blocks until the line that announces the port; if the process ends
            // first, next() throws NoSuchElementException.
            val lines = process.inputStream.bufferedReader().lineSequence().iterator()
            var line = lines.next()
            while (!line.startsWith("stand-in server listening on port ")) line = lines.next()
            url = "http://127.0.0.1:${line.substringAfterLast(' ')}/"
            // A daemon thread keeps draining the process output into output, so the pipe never
            // fills and the JVM can exit without waiting for it.
            Thread { lines.forEach { output += it } }.apply { isDaemon = true }.start()
        }
    }

    /**
     * Each call builds a new configuration whose base URL is the server root plus "v1/", with
     * default features unless others are given.
     */
    fun configuration(features: JourneyFeatures = JourneyFeatures()) = JourneyConfiguration(
        coverage = "riverton",
        timezone = "Europe/Paris",
        env = JourneyEnvironment.PROD,
        baseUrl = server.url + "v1/",
        colors = JourneyColors(primary = "#1565C0", secondary = "#FF8F00"),
        disruptionColors = JourneyDisruptionColors("#C62828", "#1565C0", "#FF8F00"),
        transportCategories = listOf(
            JourneyTransportCategory(R.drawable.navitia_journey_ic_guidance_straight, isSelected = true,
                physicalModes = setOf(JourneyPhysicalMode("physical_mode:Bus"), JourneyPhysicalMode("physical_mode:Tramway")),
                firstSectionModes = setOf("walking"), lastSectionModes = setOf("walking"), directPathModes = setOf("walking")),
            JourneyTransportCategory(R.drawable.navitia_journey_ic_guidance_straight, isSelected = false, physicalModes = emptySet(),
                firstSectionModes = setOf("car"), addPoiInfos = setOf(AddPoiInfos.CAR_PARK)),
            JourneyTransportCategory(R.drawable.navitia_journey_ic_guidance_straight, isSelected = false, physicalModes = emptySet(),
                firstSectionModes = setOf("ridesharing"))
        ),
        features = features
    )

    val allFeatures = JourneyFeatures(bookmarkMode = true, showNextDepartures = true, vehiclePositions = JourneyVehiclePositions(30))
}

/** The bookmark module of the SDK is not in the tree: the example's host keeps the bookmarks in memory. */
class InMemoryBookmarks : BookmarkRouter.Data {
    /**
     * Insertion order is kept for fetchJourneys, and saving an existing id replaces the entry
     * without moving it.
     */
    val journeys = linkedMapOf<String, SharedData.JourneyBookmark>()
    val addresses = mutableListOf<SharedData.AddressBookmark>()
    override fun fetchJourneys() = journeys.values.toList()
    override fun fetchJourney(id: String) = journeys[id]
    override fun saveJourney(id: String, title: String, from: String, to: String, departureTime: String,
                             sections: List<SharedData.SectionBookmark>, disruption: Boolean) {
        journeys[id] = SharedData.JourneyBookmark(id, title, from, to, departureTime, sections, disruption)
    }
    override fun deleteJourney(id: String) { journeys.remove(id) }
    override fun fetchAddresses() = addresses.toList()
    override fun fetchAddress(id: String) = addresses.firstOrNull { it.id == id }
    override fun deleteAddress(id: String) { addresses.removeAll { it.id == id } }
    /**
     * saveAddress ignores its input, so addresses holds only what a test adds directly; POIs and
     * stations are never stored.
     */
    override fun saveAddress(id: String, number: String, label: Int, postal: String, city: String, country: String, name: String) = Unit
    override fun fetchPois() = emptyList<SharedData.PoiBookmark>()
    override fun fetchPoi(id: String): SharedData.PoiBookmark? = null
    override fun savePoi(id: String, position: LatLng, label: String, category: String, address: String, city: Int,
                         country: String, number: String, postcode: String, phone: String, website: String) = Unit
    override fun deletePoi(id: String) = Unit
    override fun fetchStations() = emptyList<SharedData.StationBookmark>()
    override fun fetchStation(poiId: String, addressId: String): SharedData.StationBookmark? = null
    override fun saveStation(id: String, position: LatLng, label: String, uri: String, line: String, companyFilter: String,
                             ptCurveFilter: String, address: String, number: String, postal: String, city: String, country: String) = Unit
    override fun deleteStation(poiId: String, addressId: String) = Unit
}

/**
 * Runs the main looper until [done] holds, one frame at a time: the screens' real-time icons blink
 * for ever, which a plain idle of the looper would follow without end.
 */
fun awaitFrames(timeoutMs: Long = 15_000, done: () -> Boolean) {
    // Pausing the shadow Choreographer makes frames run only when the looper is advanced, so each
    // loop step plays one frame.
    ShadowChoreographer.setPaused(true)
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < deadline) {
        // Each step moves the looper clock by 16 ms and sleeps as long in real time, so work on
        // other threads, such as server answers, can arrive between frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(16)
    }
    // Checked again after the loop, so a condition met on the last step passes and a timeout fails
    // with "timed out".
    assertTrue("timed out", done())
}

/** The models a list shows, read from its adapter. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.items(): List<Any> =
    adapter!!.javaClass.getDeclaredField("items").apply { isAccessible = true }.get(adapter) as List<Any>

/** Taps the row of [item] (or the view [child] of it), as its adapter binds it. */
@Suppress("UNCHECKED_CAST")
fun RecyclerView.tap(item: Any, child: Int = View.NO_ID) {
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val position = items().indexOf(item)
    // A fresh holder is created and bound outside any layout, so the tap needs no measured or
    // attached row.
    val holder = adapter.createViewHolder(this, adapter.getItemViewType(position))
    // Binding outside layout leaves the holder's private owner unset; setting it to this list lets
    // listeners that ask the holder for its adapter position get one.
    RecyclerView.ViewHolder::class.java.getDeclaredField("mOwnerRecyclerView").apply { isAccessible = true }.set(holder, this)
    adapter.bindViewHolder(holder, position)
    (if (child == View.NO_ID) holder.itemView else holder.itemView.findViewById(child)).performClick()
}
