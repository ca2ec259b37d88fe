/*
 * Covers the Ongoing page in two ways. Through the UI, it signs in, reads the page's cards and the
 * tab's styling, and bookmarks a session. Directly, it builds a SessionsDataSource from
 * SessionsSourceFactory and drives its PositionalDataSource loads with hand-made callbacks. The
 * first helper wraps loadInitial and waits for its result. The second test then loads further
 * ranges and checks that rows gather in the account repository's parkingSessions and that the
 * widget callback fires.
 */
package group.flowbird.mpp.fragments.tickets.paging.active_upcoming

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.paging.PositionalDataSource
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.MySessionsFragment
import group.flowbird.mpp.fragments.tickets.row
import group.flowbird.mpp.fragments.tickets.sessionsPage
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.parking.await
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.logIn
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.parking.texts
import group.flowbird.mpp.parking.view
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.screenshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The Ongoing page of the Sessions tab: the seed customer's running sessions (stubs/server/data/
 * orders.json: Marais and Bellecour, started before the server's start) on their cards, a card's
 * star bookmarking its session; the paging source behind the page asks the server page by page and
 * keeps the rows in the account repository, and its upcoming mode finds the session still to come.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OngoingSessionsTest {
    /**
     * A new server for each test instance, closed in stop.
     */
    private val server = StandInServer()

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    @Test
    fun ongoingPageShowsTheRunningSessionsAndACardsStarBookmarksIt() {
        val main = signIn()
        val ongoing = main.sessionsPage<ActiveParkingListFragment>(1)
        // The session that ends first comes first, each with what it was paid.
        val card = ongoing.row(0, "EF456GH - Van", "Marais", "5.10 €")
        ongoing.row(1, "AB123CD - Clio", "Bellecour", "6.00 €")
        // The time left reads in hours and minutes, e.g. "1h 34min".
        assertTrue(card.texts().toString(), card.texts().any { Regex("\\d+h \\d+min").matches(it) })
        // The selected page's name stands out from the tab bar; no empty banner stands over the page.
        val tabs = main.await<MySessionsFragment>().view(R.id.tabLayout) as TabLayout
        // The tab's label is the one TextView among the tab view's children; single fails if there
        // is none or more than one.
        val name = tabs.getTabAt(1)!!.view.let { tab -> (0 until tab.childCount).map { tab.getChildAt(it) } }.filterIsInstance<TextView>().single()
        // The cast needs the tab bar's background to be a ColorDrawable. Equal colours would leave
        // the selected name unreadable.
        assertNotEquals((tabs.background as ColorDrawable).color, name.currentTextColor)
        assertFalse(ongoing.view(R.id.accountNotCompletedBannerView).isShown)
        screenshot(main, "sessions")
        card.findViewById<View>(R.id.bookmarkStar).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(main.getTranslatedString(R.string.bookmark_add_to_bookmark_success_message), ShadowToast.getTextOfLatestToast())
        // The server's log must hold the bookmark POST answered with 201, so the check does not
        // rest on the toast alone.
        assertTrue(server.output.any { "POST /tm/" in it && "/bookmark/ " in it && "\" 201 " in it })
    }

    /**
     * Each widget update the factory reports is added to widgetUpdates. The source's work runs on
     * Dispatchers.IO, which is why callers wait for results. create() is cast to reach
     * SessionsDataSource's load methods.
     */
    private fun source(account: AccountRepository, mode: ParkingSessionMode, widgetUpdates: MutableList<ParkingSessions> = mutableListOf()) =
        SessionsSourceFactory(account, mode, mode, CoroutineScope(Dispatchers.IO)) { widgetUpdates += it }.create() as SessionsDataSource

    private fun SessionsDataSource.first(size: Int): List<ParkingSessionRespModel> {
        var page: List<ParkingSessionRespModel>? = null
        // Asks for size rows from position 0 with no placeholders. Both onResult forms store the
        // page, since the source may call either one.
        loadInitial(PositionalDataSource.LoadInitialParams(0, size, size, false),
            object : PositionalDataSource.LoadInitialCallback<ParkingSessionRespModel>() {
                override fun onResult(data: List<ParkingSessionRespModel>, position: Int, totalCount: Int) { page = data }
                override fun onResult(data: List<ParkingSessionRespModel>, position: Int) { page = data }
            })
        awaitMain { page != null }
        return page!!
    }

    @Test
    fun runningSessionsAreLoadedPageByPageAndTheComingOneApart() {
        val account = logIn().repository.accountRepository
        val widgetUpdates = mutableListOf<ParkingSessions>()
        val source = source(account, ParkingSessionMode.ACTIVE, widgetUpdates)
        // One row asked for gives the first session, which can be extended. The repository's
        // totalCount already counts both sessions, and this first load sends one widget update.
        val row = source.first(1).single().ongoingModel
        assertEquals("90004", row.orderId)
        assertEquals(true, row.isExtendable)
        assertEquals(2, account.parkingSessions.totalCount)
        assertEquals(1, widgetUpdates.size)

        val pages = mutableListOf<List<ParkingSessionRespModel>>()
        val rangeCallback = object : PositionalDataSource.LoadRangeCallback<ParkingSessionRespModel>() {
            override fun onResult(data: List<ParkingSessionRespModel>) { pages += data }
        }
        // LoadRangeParams(1, 1) asks for one row starting at position 1, the second session.
        source.loadRange(PositionalDataSource.LoadRangeParams(1, 1), rangeCallback)
        awaitMain { pages.size == 1 }
        // Two hours is the zone's longest stay: that session cannot be extended.
        assertEquals(false, pages[0].single().ongoingModel.isExtendable)
        // Loaded rows gather in the repository in the order they were loaded.
        assertEquals(listOf("90004", "90005"), account.parkingSessions.listOfResponses.map { it.id })
        // Once all are loaded, paging ends without asking the server again.
        source.loadRange(PositionalDataSource.LoadRangeParams(2, 1), rangeCallback)
        awaitMain { pages.size == 2 }
        assertTrue(pages[1].isEmpty())

        // A fresh source in UPCOMING mode over the same repository returns only the session still
        // to come, even when asked for five rows.
        assertEquals(listOf("90006"), source(account, ParkingSessionMode.UPCOMING).first(5).map { it.id })
    }
}
