/*
 * Drives the seed customer's session history in a Robolectric-run MainActivity against a server
 * that each test starts and closes. A history row is clicked, and the details screen is awaited
 * until its plate text appears. Its note category and note are then changed through their own
 * screens, and each change is checked by asking the server for order 90001 again. The second test
 * selects the history list's download action and then the details screen's, and reads the PDFs the
 * server serves for the first and second recorded downloads.
 */
package group.flowbird.mpp.parking

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.confirmation.EditNoteToTransactionFragment
import group.flowbird.mpp.fragments.note_category.NoteCategoryListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.fragments.tickets.downloaded
import group.flowbird.mpp.fragments.tickets.pdfFor
import group.flowbird.mpp.fragments.tickets.row
import group.flowbird.mpp.fragments.tickets.sessionsPage
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem

/**
 * The History page of the Sessions tab lists the seed customer's ended sessions (stubs/server/data/
 * orders.json); a row opens TicketDetailsFragment with the details the server sends (an Atom
 * entry), whose note and note category are changed there; the receipt and the history list are
 * downloaded as the screens' download actions ask the system's DownloadManager to.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TicketDetailsTest {
    /**
     * Each test instance gets its own server, and the checks read it back through Rest, so it must
     * stay open until stop closes it.
     */
    private val server = StandInServer()

    @After
    fun stop() {
        // JUnit runs this after every test, including one whose assertion failed.
        closeActivities()
        server.close()
    }

    /**
     * Index 0 of sessionsPage is the History page these tests read.
     */
    private fun history(main: MainActivity): HistoryListFragment = main.sessionsPage(0)

    /** The newest ended session's row (Rivoli, paid 4.20) opens its details, which show that price. */
    private fun details(main: MainActivity): TicketDetailsFragment {
        // row is given the place and the texts that row 0 must show before it is clicked.
        history(main).row(0, "Rivoli", "AB123CD-Mine").performClick()
        val screen = main.await<TicketDetailsFragment>()
        // The fragment is awaited first and then its texts until the plate shows, since the
        // details come from the server after the screen opens.
        awaitMain { screen.requireView().texts().any { "AB123CD" in it } }
        assertEquals("4.20 €", (screen.view(R.id.priceTextView) as TextView).text.toString())
        // takeIf yields null for a hidden header, so toString gives "null" and the assertion fails
        // rather than passing on a hidden header's text.
        assertEquals(screen.getTranslatedString(R.string.parking_historique_detail_actionsheet), (screen.view(R.id.headerTextView) as TextView).takeIf { it.isShown }?.text.toString())
        // Its number and its hour and a half, in words and units that read as such.
        assertTrue(screen.requireView().texts().toString(), screen.requireView().texts().containsAll(listOf("Ticket number 90001", "1h 30min")))
        return screen
    }

    /**
     * runBlocking makes the call synchronous on the test thread, and each call returns the
     * server's current record, so it sees the latest change.
     */
    private fun server90001() = runBlocking { Rest.getOrderDetails("90001") }.body()!!

    @Test
    fun detailsOfAHistoryRowTakeANewNoteAndNoteCategory() {
        val main = signIn()
        val screen = details(main)
        // The duration stands wholly on the table's colour (that of the table's right end, halfway
        // down), the table drawn alone: in the history it is white on the white screen.
        val table = screen.view(R.id.ticketMainDetailsTableLayout)
        val shown = Bitmap.createBitmap(table.width, table.height, Bitmap.Config.ARGB_8888).also { table.draw(Canvas(it)) }
        val duration = table.findViewById<TextView>(R.id.ticketDurationTextView)
        // Samples four points inset in the duration view: one pixel in from the left and top, and
        // two from the right and bottom, which stays inside the exclusive right and bottom bounds.
        // Each must equal the reference pixel.
        assertTrue(listOf(duration.left + 1, duration.right - 2).all { x -> listOf(duration.top + 1, duration.bottom - 2)
            .all { y -> shown.getPixel(x, y) == shown.getPixel(table.width - 2, table.height / 2) } })
        // Before any change the server holds category type "service", so the later "private" can
        // only come from the pick below.
        assertEquals("service", server90001().noteCategory.type)
        screen.click(R.id.noteCategoryField)
        // The first row of the category list is chosen by running its action directly rather than
        // through a click.
        main.await<NoteCategoryListFragment>().initList()[0].action!!()
        // The category screen closes itself once the server took the category.
        awaitMain { main.supportFragmentManager.fragments.none { it is NoteCategoryListFragment } }
        assertEquals("private", server90001().noteCategory.type)

        // It is awaited again because the details screen is back on top once the category screen
        // has closed.
        main.await<TicketDetailsFragment>().click(R.id.ticketNoteField)
        val note = main.await<EditNoteToTransactionFragment>()
        (note.view(R.id.noteTextInputField) as MTextInputLayout).editText!!.setText("Client visit")
        // The two ids locate the clickable button inside the done control.
        note.click(R.id.note_edit_done_button, R.id.button)
        // Polled until the server holds the note, since the save completes after the click
        // returns.
        awaitMain { server90001().note == "Client visit" }
    }

    @Test
    fun receiptAndHistoryListAreDownloadedAsPdfsOfTheOrders() {
        val main = signIn()
        history(main).run {
            // Waits for the third row, Bellecour, so that the list holds all three sessions before
            // the download action is selected.
            row(2, "Bellecour")
            onOptionsItemSelected(RoboMenuItem(R.id.sessions_download))
        }
        // downloaded(1) is the first request the app gave the DownloadManager. Its URI names the
        // list's PDF endpoint and the number of rows.
        val list = shadowOf(main.downloaded(1)).uri
        assertEquals("/order/pdf", list.path)
        assertEquals("3", list.getQueryParameter("rows"))
        val pdf = server.pdfFor(main.downloaded(1))
        // Parentheses are escaped with a backslash inside PDF literal strings, so the title is
        // matched in that form.
        assertTrue(pdf.startsWith("%PDF") && "History \\(3\\)" in pdf && "Bellecour" in pdf)

        details(main).onOptionsItemSelected(RoboMenuItem(R.id.action_download))
        val receipt = main.downloaded(2)
        assertEquals("90001", shadowOf(receipt).uri.getQueryParameter("id"))
        val single = server.pdfFor(receipt)
        // The receipt must hold only this order: the absence of Bellecour shows that it is not the
        // history list again.
        assertTrue(single.startsWith("%PDF") && "Rivoli" in single && "4.20 EUR" in single && "Bellecour" !in single)
    }
}
