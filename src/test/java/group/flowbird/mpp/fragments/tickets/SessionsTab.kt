/*
 * Shared helpers for tests of the Sessions tab and the screens it leads to. sessionsPage opens the
 * tab and returns one page fragment, and row waits until a list row shows the given texts.
 * downloaded reads the app's DownloadManager requests through Robolectric's shadow, and pdfFor
 * replays such a request against the server. Each helper waits through awaitMain instead of
 * assuming the UI is already up.
 */
package group.flowbird.mpp.fragments.tickets

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.MySessionsFragment
import group.flowbird.mpp.parking.await
import group.flowbird.mpp.parking.openTab
import group.flowbird.mpp.parking.texts
import group.flowbird.mpp.parking.view
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf

/** Opens the Sessions tab at its page [tab] (0 History, 1 Ongoing) and returns that page once its view is up. */
inline fun <reified T : Fragment> MainActivity.sessionsPage(tab: Int): T {
    openTab(R.id.sessions)
    val sessions = await<MySessionsFragment>()
    (sessions.view(R.id.tabLayout) as TabLayout).getTabAt(tab)!!.select()
    // A page counts only when it is resumed and has a view. The lambda is run again after the
    // wait, so the returned instance is the one that met the condition.
    val page = { sessions.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null } }
    awaitMain { page() != null }
    return page()!!
}

/** The row at [position] of a page's list, once each of [texts] is part of a text it shows. */
fun Fragment.row(position: Int, vararg texts: String): View {
    val list = view(R.id.recycler_view) as RecyclerView
    val row = { list.findViewHolderForAdapterPosition(position)?.itemView }
    val shows = { row()?.texts().orEmpty().let { shown -> texts.all { t -> shown.any { t in it } } } }
    // scrollToPosition is repeated inside the wait because a row off screen has no view holder,
    // and findViewHolderForAdapterPosition gives null for it. A timeout becomes an AssertionError
    // naming the item count and the texts the row did show.
    runCatching { awaitMain { list.scrollToPosition(position); shows() } }
        .onFailure { throw AssertionError("row $position of ${list.adapter?.itemCount} shows ${row()?.texts()}", it) }
    return row()!!
}

/** The last of the [count] downloads the app has asked the system's DownloadManager for. */
fun Activity.downloaded(count: Int): DownloadManager.Request {
    val downloads = shadowOf(getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
    awaitMain { downloads.requestCount == count }
    // Request ids 0 to 9 are tried and the highest one present is returned, so only the first ten
    // downloads can be seen.
    return (0L..9L).mapNotNull { downloads.getRequest(it) }.last()
}

/** What the system fetches for the app (the web site's order/pdf here), with the web token the screen got for it. */
fun StandInServer.pdfFor(request: DownloadManager.Request): String {
    val shadow = shadowOf(request)
    // Only the query of the download URI is kept, put on the server's order/pdf path. The
    // request's headers are copied so the server gets the same web token.
    return (URL(url + "order/pdf?" + shadow.uri.encodedQuery).openConnection() as HttpURLConnection).run {
        shadow.requestHeaders.forEach { setRequestProperty(it.first, it.second) }
        // ISO-8859-1 maps each byte to one char, so the binary PDF survives as a string for
        // contains checks.
        inputStream.readBytes().toString(Charsets.ISO_8859_1)
    }
}
