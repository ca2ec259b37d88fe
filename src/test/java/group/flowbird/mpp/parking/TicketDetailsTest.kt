package group.flowbird.mpp.parking

import android.app.DownloadManager
import android.content.Context
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.OriginScreen
import group.flowbird.mpp.fragments.note_category.NoteCategoryListFragment
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * A ticket of the history opened in TicketDetailsFragment: the details the stand-in server sends
 * (an Atom entry), its note category changed, and its receipt downloaded as the screen's download
 * action asks the system's DownloadManager to.
 */
@RunWith(RobolectricTestRunner::class)
class TicketDetailsTest {
    private val server = StandInServer()

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    private fun details() = signIn().run {
        goToFragment(TicketDetailsFragment::class.java.canonicalName, TicketDetailsFragment.createArguments("90001", OriginScreen.HISTORY), false)
        val screen = await<TicketDetailsFragment>()
        awaitMain { screen.requireView().texts().any { "AB123CD" in it } }
        this to screen
    }

    @Test
    fun detailsShowTheTicketAndTakeANewNoteCategory() {
        val (main, _) = details()
        main.goToFragment(NoteCategoryListFragment::class.java.canonicalName, NoteCategoryListFragment.createArguments("90001"), false)
        main.await<NoteCategoryListFragment>().initList()[0].action!!()
        awaitMain { fetch { Rest.getOrderDetails("90001") }.body()?.noteCategory?.type == "private" }
    }

    @Test
    fun receiptIsDownloadedAsAPdfOfTheOrder() {
        val (main, screen) = details()
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_download))
        val downloads = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        awaitMain { downloads.requestCount == 1 }
        val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals("/order/pdf", request.uri.path)
        assertEquals("90001", request.uri.getQueryParameter("id"))

        // What the system fetches for the app, with the web token the screen got for it.
        val pdf = (URL(server.url + "order/pdf?" + request.uri.encodedQuery).openConnection() as HttpURLConnection).run {
            request.requestHeaders.forEach { setRequestProperty(it.first, it.second) }
            inputStream.readBytes().toString(Charsets.ISO_8859_1)
        }
        assertTrue(pdf.startsWith("%PDF") && "Rivoli" in pdf && "4.20 EUR" in pdf)
    }
}
