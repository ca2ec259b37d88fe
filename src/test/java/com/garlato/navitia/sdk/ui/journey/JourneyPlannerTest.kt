/*
 * Robolectric tests that drive the journey planner's screens the way a user would. Each test puts
 * a JourneysFragment built from a JourneysRequest into the host activity's content, taps its
 * views, then passes conditions to awaitFrames. Those conditions read the fragment's RecyclerView
 * items or a ViewModel's LiveData. setUp initialises JourneyUI with every feature and registers an
 * in-memory bookmarks module with the Router, so favorites and history written by the screens land
 * where the tests can read them. The helpers find the fragment now in android.R.id.content, read
 * each screen's ViewModel through its own factory, and walk view trees.
 */
package com.garlato.navitia.sdk.ui.journey

import android.Manifest
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garlato.navitia.sdk.engine.design.component.CircleIndicator
import com.garlato.navitia.sdk.engine.design.component.ClearableEditText
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.router.core.IllegalRouteCallException
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaError
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.FetchJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.CarRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteType
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.PublicTransportRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.RidesharingOfferRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.TransferGuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceViewModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.DateTimeDialogFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingViewModel
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapViewModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The journey planner's jobs, each started as the example starts it (JourneyPlannerExampleTest),
 * against the stand-in server's Riverton coverage.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class JourneyPlannerTest {

    /**
     * Rebuilt for every test in setUp; journeys() and awaitFragment() work on its
     * android.R.id.content container.
     */
    private lateinit var activity: JourneyHostActivity
    /**
     * Registered with the Router under BOOKMARK_KEY in setUp. Tests seed addresses into it and
     * check the journeys that the roadmap's checkbox saves into it. JUnit makes a new test
     * instance per test, so it starts empty each time.
     */
    private val bookmarks = InMemoryBookmarks()
    /**
     * 08:00 on the next day in a fixed zone, so searches always fall in the future whatever the
     * clock says; tests derive 07:40, 03:00 and 09:00 from it with withTime and withHourOfDay.
     */
    private val tomorrow = DateTime.now(DateTimeZone.forID("Europe/Paris")).plusDays(1).withTime(8, 0, 0, 0)

    /**
     * Runs before every test, so each one starts from a resumed activity and a freshly initialised
     * JourneyUI.
     */
    @Before
    fun setUp() {
        // setup() takes the activity through create, start and resume, so the commitNow in
        // journeys() can run at once.
        activity = Robolectric.buildActivity(JourneyHostActivity::class.java).setup().get()
        // whitePrimaryColourDrawsTheGuidanceCardsCurrentDotWhite calls init again with other
        // colours; all other tests use this configuration.
        JourneyUI.getInstance().init(activity, "any-token", JourneyExample.configuration(JourneyExample.allFeatures))
        // Without this registration, the roadmap's favorite checkbox and the journeys screen's
        // history and favorites would have no bookmarks module to write to or read from.
        Router.getInstance().register(bookmarks, BOOKMARK_KEY)
    }

    /**
     * Autocompletion fills both ends, then the car mode and an arrival time change the search;
     * each step waits for the list to reflect the change before the next one.
     */
    @Test
    fun planAJourneyWithAutocompletionDateTimeAndModes() {
        val screen = journeys(JourneysRequest(dateTime = tomorrow))
        pick(screen, R.id.text_view_journeys_origin, R.id.clearable_edit_text_journeys_origin, "main st", "1 Main Street")
        pick(screen, R.id.text_view_journeys_destination, R.id.clearable_edit_text_journeys_destination, "quay", "9 Quay Road")
        awaitFrames { screen.results().isNotEmpty() }
        // The first section with a non-empty code is the public transport leg, whose line code is
        // expected to be "12".
        assertEquals("12", screen.results().first().sections.first { it.code.isNotEmpty() }.code)

        screen.requireView().findViewById<View>(R.id.image_button_journeys_transport_mode_2).performClick()
        // Mode button 2 is the one that brings car journeys into the results.
        awaitFrames { screen.results().any { it.journeyType == JourneyType.CAR } }

        screen.requireView().findViewById<View>(R.id.material_button_journeys_datetime).performClick()
        // The date-time dialog is a child of the journeys screen, so it is looked up as the last
        // of the screen's child fragments.
        val dialog = awaitFragment<DateTimeDialogFragment> { screen.childFragmentManager.fragments.lastOrNull() }.requireView()
        // Joda counts months from 1 and DatePicker from 0, so a March date (monthOfYear 3) is
        // passed as 2.
        dialog.findViewById<DatePicker>(R.id.date_picker_date_time_dialog).updateDate(tomorrow.year, tomorrow.monthOfYear - 1, tomorrow.dayOfMonth)
        dialog.findViewById<TimePicker>(R.id.time_picker_date_time_dialog).apply { hour = 9; minute = 0 }
        // Switches the dialog to arrival before OK, so 09:00 is read as the latest arrival time.
        dialog.findViewById<View>(R.id.text_view_date_time_dialog_arrival).performClick()
        dialog.findViewById<View>(R.id.button_date_time_dialog_ok).performClick()
        // Both parts must hold at once, so the assertion below reads results after the request has
        // switched to arrival, not the earlier departure results.
        awaitFrames { screen.viewModel.journeysRequest.dateTimeRepresents == JourneysRequest.DateTimeRepresents.ARRIVAL &&
            screen.results().firstOrNull()?.endTime?.let { it.hourOfDay == 8 } == true }
        // No result may end later than 09:00 tomorrow; one ending exactly at 09:00 still passes,
        // since isAfter is strict.
        assertTrue(screen.results().all { !it.endTime!!.isAfter(tomorrow.withHourOfDay(9)) })
    }

    /**
     * One flow over saved journeys: save a favorite from a roadmap, reuse it from a fresh screen,
     * delete it, reuse a history entry, and see a favorite address among the suggestions.
     */
    @Test
    fun favoritesAndHistory() {
        // Seeds a HOME address with QUAY's id, which the last step expects to find among the
        // origin suggestions.
        bookmarks.addresses += SharedData.AddressBookmark(id = QUAY.id, name = "Home", houseNumber = 9, roadName = "Quay Road",
            postalCode = "75100", city = "Riverton", type = FavoriteType.HOME.value)
        val screen = journeys(request(MAIN, QUAY))
        awaitFrames { screen.results().isNotEmpty() }
        // Tapping a result opens its roadmap in place of the journeys screen.
        screen.list().tap(screen.results().first())
        val roadmap = awaitFragment<RoadmapFragment>()
        // The checkbox is only clicked once the roadmap has loaded, so it saves the loaded
        // journey.
        awaitFrames { viewModel<RoadmapViewModel>(roadmap, roadmap.viewModelFactory).roadmap.value != null }
        // single() also asserts that the roadmap shows exactly one checkbox.
        findAll<CheckBox>(roadmap.requireView()).single().performClick()
        // The saved favorite must be the only one and start at MAIN.
        awaitFrames { bookmarks.journeys.values.singleOrNull()?.fromId == MAIN.id }

        // A new journeys screen lists the history and the favorite; a favorite runs its search
        val saved = journeys(JourneysRequest())
        // A screen with an empty request shows the saved items instead of results.
        awaitFrames { saved.list().items().any { it is FavoriteJourneyModel } }
        assertTrue(saved.list().items().any { it is HistoryJourneyModel && it.fromId == MAIN.id && it.toId == QUAY.id })
        saved.list().tap(saved.list().items().first { it is FavoriteJourneyModel })
        // Checking destinationId shows that the results come from the favorite's own search and
        // not from an earlier one.
        awaitFrames { saved.results().isNotEmpty() && saved.viewModel.journeysRequest.destinationId == QUAY.id }

        // Its menu deletes it; a history entry runs its search; the favorite addresses come with the recent places
        val again = journeys(JourneysRequest())
        awaitFrames { again.list().items().any { it is FavoriteJourneyModel } }
        // The extra id taps the row's menu button rather than the row, which deletes the favorite
        // from the bookmarks and from the list.
        again.list().tap(again.list().items().first { it is FavoriteJourneyModel }, R.id.image_button_holder_saved_journey_menu)
        awaitFrames { bookmarks.journeys.isEmpty() && again.list().items().none { it is FavoriteJourneyModel } }
        // After the deletion, the history entry from the first search is still there.
        again.list().tap(again.list().items().first { it is HistoryJourneyModel })
        awaitFrames { again.results().isNotEmpty() }
        // Tapping the origin field switches the list to place suggestions.
        again.requireView().findViewById<View>(R.id.text_view_journeys_origin).performClick()
        awaitFrames { again.list().items().any { it is AutoCompletionItemModel && it.favoriteType == FavoriteType.HOME && it.id == QUAY.id } }
    }

    /**
     * Roadmap details for a bus journey and a car journey, then car park availability in the
     * guidance.
     */
    @Test
    fun roadmapWithDisruptionAndCarParkAvailability() {
        val screen = journeys(request(MAIN, QUAY))
        awaitFrames { screen.results().isNotEmpty() }
        screen.list().tap(screen.results().first())
        // single() also asserts that this roadmap holds exactly one public transport leg.
        val bus = roadmapItems().filterIsInstance<PublicTransportRoadmapItemModel>().single()
        assertEquals("12", bus.line.code)
        assertEquals(102, bus.disruptionLevel)

        // Going back to the journeys screen relies on the roadmap having been added to the back
        // stack.
        activity.supportFragmentManager.popBackStack()
        val back = awaitFragment<JourneysFragment>()
        back.requireView().findViewById<View>(R.id.image_button_journeys_transport_mode_2).performClick()
        awaitFrames { back.results().any { it.journeyType == JourneyType.CAR } }
        back.list().tap(back.results().first { it.journeyType == JourneyType.CAR })
        // The roadmap's car leg carries the car park's free places.
        assertEquals(57, roadmapItems().filterIsInstance<CarRoadmapItemModel>().first().carAvailability!!.value)
        // The guidance of the car journey refreshes the car park's places (PoisApi)
        val guidance = openGuidance()
        val model = viewModel<GuidanceViewModel>(guidance, guidance.viewModelFactory)
        // The guidance fetches availability on its own, and it must match the roadmap's value of
        // 57.
        awaitFrames { model.realTimeAvailability.value != null }
        assertEquals(57, model.realTimeAvailability.value!!.second.value)
    }

    /**
     * Starts from coordinates rather than a place id, then checks the guidance's live data: next
     * departures, nearby stops and vehicle positions.
     */
    @Test
    fun guidanceWithNextDeparturesVehiclesAndNearbyStops() {
        val screen = journeys(request(SharedData.JourneyPoint("2.3590;48.8760", "24 College Avenue"), QUAY))
        awaitFrames { screen.results().isNotEmpty() }
        screen.list().tap(screen.results().first())
        val guidance = openGuidance()
        val model = viewModel<GuidanceViewModel>(guidance, guidance.viewModelFactory)
        // All three feeds are loaded separately, so the wait covers them together before any
        // assertion.
        awaitFrames { model.nextDepartures.value != null && !model.nearbyStopPoints.value.isNullOrEmpty() && model.vehiclePositions.value != null }
        assertTrue(model.guidanceValue().items.size >= 4)
        // Compared as sets, so the order in which the stops come back does not matter.
        assertEquals(setOf("stop_point:market:12", "stop_point:market:T1"), model.nearbyStopPoints.value!!.map { it.id }.toSet())
        assertTrue(model.nextDepartures.value!!.second.nextDepartures.isNotEmpty())
        // The gms map shows its own "Google Play services unavailable" view; the cards work without it
        assertTrue(findAll<TextView>(guidance.requireView().findViewById(R.id.map_view_guidance)).any { "Google Play services" in it.text })
    }

    /**
     * A white primary colour must still give a white dot for the current page of the guidance
     * cards' indicator.
     */
    @Test
    fun whitePrimaryColourDrawsTheGuidanceCardsCurrentDotWhite() {
        // Re-initialises over setUp's init, changing only the colours.
        JourneyUI.getInstance().init(activity, "any-token",
            JourneyExample.configuration(JourneyExample.allFeatures).copy(colors = JourneyColors(primary = "#FFFFFF")))
        val screen = journeys(request(SharedData.JourneyPoint("2.3590;48.8760", "24 College Avenue"), QUAY))
        awaitFrames { screen.results().isNotEmpty() }
        screen.list().tap(screen.results().first())
        val guidance = openGuidance()
        val model = viewModel<GuidanceViewModel>(guidance, guidance.viewModelFactory)
        awaitFrames { model.guidance.value != null }
        val pager = guidance.requireView().findViewById<ViewPager2>(R.id.view_pager_guidance)
        // false skips the smooth scroll, so currentItem is the transfer card at once.
        pager.setCurrentItem(model.guidanceValue().items.indexOfFirst { it is TransferGuidanceItemModel }, false)
        // Several indicators may exist in the pager's tree; only one gets dots, and the wait
        // covers the dots being added after the page change.
        awaitFrames { findAll<CircleIndicator>(pager).any { it.childCount > 0 } }
        val dots = findAll<CircleIndicator>(pager).first { it.childCount > 0 }
        // The dot at the current page's index is the one whose tint is checked.
        assertEquals(Color.WHITE, dots.getChildAt(pager.currentItem).backgroundTintList!!.defaultColor)
    }

    /**
     * Ridesharing results, the offers list of one of them, and the roadmap of the first offer.
     */
    @Test
    fun ridesharingOffers() {
        // A 07:40 departure sets the time window against which the offers are filtered.
        val screen = journeys(request(MAIN, QUAY, tomorrow.withTime(7, 40, 0, 0)))
        awaitFrames { screen.results().isNotEmpty() }  // the first search's answer, before the mode's own search
        screen.requireView().findViewById<View>(R.id.image_button_journeys_transport_mode_3).performClick()
        awaitFrames { screen.results().any { it.journeyType == JourneyType.RIDESHARING } }
        screen.list().tap(screen.results().first { it.journeyType == JourneyType.RIDESHARING })
        // The ridesharing result opens an offers screen rather than a roadmap.
        val offers = awaitFragment<RidesharingFragment>()
        // Read right after the view exists; the !! assumes the offers have loaded by then.
        val model = viewModel<RidesharingViewModel>(offers, offers.viewModelFactory).ridesharing.value!!
        // Kim's car is full: the offers leaving within two hours with a free seat, the first first
        assertEquals(listOf("Alex", "Sam"), model.ridesharingOffers.map { it.driverAlias })
        // Picking the first offer opens its roadmap, which must show that same driver.
        offers.onOfferClick(0)
        val offer = roadmapItems().filterIsInstance<RidesharingOfferRoadmapItemModel>().single()
        assertEquals("Alex", offer.driverAlias)
    }

    /**
     * A ridesharing offer saved as a favorite must show as saved when its roadmap is opened again.
     */
    @Test
    fun ridesharingOfferSavedAsFavoriteShowsSavedAgain() {
        val screen = journeys(request(MAIN, QUAY, tomorrow.withTime(7, 40, 0, 0)))
        awaitFrames { screen.results().isNotEmpty() }
        screen.requireView().findViewById<View>(R.id.image_button_journeys_transport_mode_3).performClick()
        awaitFrames { screen.results().any { it.journeyType == JourneyType.RIDESHARING } }
        screen.list().tap(screen.results().first { it.journeyType == JourneyType.RIDESHARING })
        awaitFragment<RidesharingFragment>().onOfferClick(0)
        // Called only to wait until the roadmap has loaded, so the checkbox below acts on a loaded
        // journey.
        roadmapItems()
        findAll<CheckBox>(awaitFragment<RoadmapFragment>().requireView()).single().performClick()
        awaitFrames { bookmarks.journeys.isNotEmpty() }

        // The offer's roadmap opened again shows the journey as a favorite
        activity.supportFragmentManager.popBackStack()
        // Going back lands on the offers screen, from which the same first offer is opened again.
        awaitFragment<RidesharingFragment>().onOfferClick(0)
        roadmapItems()
        // The checkbox is read again after every frame, since the saved state can arrive after the
        // roadmap shows.
        awaitFrames { findAll<CheckBox>(awaitFragment<RoadmapFragment>().requireView()).single().isChecked }
    }

    /**
     * The journey search the Router offers to other modules, called under their keys.
     */
    @Test
    fun journeySearchForOtherModules() {
        // One entry per callback; the second search's origin is unknown, so one true and one false
        // are expected.
        val results = mutableListOf<Boolean>()
        Router.getInstance().data.journey.searchJourneys(AROUND_ME_KEY, "any-token", MAIN, QUAY, listOf("walking"), emptySet(), false) { results += it }
        Router.getInstance().data.journey.searchJourneys(AROUND_ME_KEY, "any-token", SharedData.JourneyPoint("nowhere"), QUAY,
            listOf("walking"), emptySet(), false) { results += it }
        awaitFrames { results.size == 2 }
        // Compared as a set, since the two callbacks may come back in either order.
        assertEquals(setOf(true, false), results.toSet())
        // Only the modules that may search (around me, bookmarks) get through the router
        val refused = runCatching { Router.getInstance().data.journey.searchJourneys(JourneyUI.ROUTER_KEY, "", MAIN, QUAY, emptyList(), emptySet(), false) {} }
        assertTrue(refused.exceptionOrNull() is IllegalRouteCallException)
    }

    /**
     * Three failures: an unknown origin, no solution, and a blank place search.
     */
    @Test
    fun unknownPlaceNoSolutionAndBlankSearch() {
        val unknown = journeys(request(SharedData.JourneyPoint("nowhere", "Nowhere"), QUAY))
        awaitFrames { unknown.viewModel.failure.value != null }
        // The failure is cast to FetchJourneysFailure to read the reason the server gave.
        assertEquals(NavitiaError.NO_ORIGIN, (unknown.viewModel.failure.value as FetchJourneysFailure).reason)

        // Public transport deselected, at night, too far to walk: the server finds no solution
        JourneyUI.getInstance().config.transportCategories.first().isSelected = false
        // At 03:00, with no public transport and the walk too long, the server has no journey to
        // offer.
        val none = journeys(request(MAIN, QUAY, tomorrow.withTime(3, 0, 0, 0)))
        awaitFrames { none.viewModel.failure.value != null }
        assertEquals(NavitiaError.NO_SOLUTION, none.viewModel.failure.value!!.reason)

        // A blank search is refused by the server (400): no suggestion, and the screen stays usable
        none.requireView().findViewById<View>(R.id.text_view_journeys_origin).performClick()
        none.requireView().findViewById<ClearableEditText>(R.id.clearable_edit_text_journeys_origin).setText("  ")
        // Reads the server's request log for the blank query and a 400 status.
        awaitFrames { JourneyExample.server.output.any { "/places?q=%20%20" in it && "\" 400 " in it } }
        // After the refused query, no typed suggestion may be left in the list.
        awaitFrames { none.list().items().none { it is AutoCompletionItemModel && it.type != null } }
    }

    // ---- helpers --------------------------------------------------------------------------------

    private fun request(from: SharedData.JourneyPoint, to: SharedData.JourneyPoint, at: DateTime = tomorrow) =
        JourneysRequest(originId = from.id, originLabel = from.name, destinationId = to.id, destinationLabel = to.name, dateTime = at)

    /**
     * commitNow replaces the content fragment at once, so the screen found by awaitFragment is
     * this new one and not an earlier screen.
     */
    private fun journeys(request: JourneysRequest): JourneysFragment {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, JourneysFragment.newInstance(request)).commitNow()
        return awaitFragment()
    }

    /**
     * With the default finder it waits until the content fragment is of type T and has a view;
     * while a previous screen of another type is still there, the as? cast fails and the wait goes
     * on.
     */
    private inline fun <reified T : Fragment> awaitFragment(
        crossinline find: () -> Fragment? = { activity.supportFragmentManager.findFragmentById(android.R.id.content) }
    ): T {
        awaitFrames { (find() as? T)?.view != null }
        return find() as T
    }

    /**
     * The same RecyclerView holds the results, history, favorites and place suggestions of the
     * journeys screen.
     */
    private fun JourneysFragment.list() = requireView().findViewById<RecyclerView>(R.id.recycler_view_journeys_result)

    /**
     * Only JourneyResultModel rows of this one view type count as results; the other models in the
     * list are left out.
     */
    private fun JourneysFragment.results() = list().items().filterIsInstance<JourneyResultModel>().filter { it.viewType == 8 }

    /**
     * Returns the loaded roadmap's items, and is also called just to wait for the roadmap to load.
     */
    private fun roadmapItems(): List<Any> {
        val roadmap = awaitFragment<RoadmapFragment>()
        val model = viewModel<RoadmapViewModel>(roadmap, roadmap.viewModelFactory)
        awaitFrames { model.roadmap.value != null }
        return model.roadmap.value!!.items
    }

    /** Taps the guidance button of the roadmap shown, with the location allowed and on. */
    private fun openGuidance(): GuidanceFragment {
        // The guidance needs fine location both granted and turned on; otherwise the button would
        // not lead to a GuidanceFragment.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        // The guidance button is taken to be the roadmap's last child view.
        val roadmap = awaitFragment<RoadmapFragment>()
        (roadmap.requireView() as ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        return awaitFragment()
    }

    /** Taps a place field, types [text] and picks the suggestion whose name starts with [label]. */
    private fun pick(screen: JourneysFragment, field: Int, edit: Int, text: String, label: String) {
        screen.requireView().findViewById<View>(field).performClick()
        screen.requireView().findViewById<ClearableEditText>(edit).setText(text)
        // A lambda, so the list is read again on every check while the suggestions arrive.
        val match = { screen.list().items().firstOrNull { it is AutoCompletionItemModel && it.address.startsWith(label) } }
        awaitFrames { match() != null }
        screen.list().tap(match()!!)
    }

    /**
     * With the fragment's own store and factory, ViewModelProvider returns the instance the
     * fragment already holds, not a new one.
     */
    private inline fun <reified M : ViewModel> viewModel(owner: Fragment, factory: ViewModelProvider.Factory): M =
        ViewModelProvider(owner.viewModelStore, factory)[M::class.java]

    /**
     * Matches the root too, so a root of type V is included.
     */
    private inline fun <reified V : View> findAll(view: View): List<V> = allViews(view).filterIsInstance<V>()

    /**
     * Depth first: the view, then each child's subtree in child order.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The two places used by most searches; their ids are coordinate pairs.
     */
    private companion object {
        val MAIN = SharedData.JourneyPoint("2.3500;48.8500", "1 Main Street")
        val QUAY = SharedData.JourneyPoint("2.3910;48.8720", "9 Quay Road")
        // The keys of the SDK's around-me and bookmark modules, which the example's host stands in for
        const val AROUND_ME_KEY = "NyJAROUlkg2vLzen0y6Ksqs6Sj9kKZro"
        // AROUND_ME_KEY is used in journeySearchForOtherModules, BOOKMARK_KEY in setUp's Router
        // registration.
        const val BOOKMARK_KEY = "OhojOoerBVUCE6XSu5YzsCEEzOH95Q2x"
    }
}
