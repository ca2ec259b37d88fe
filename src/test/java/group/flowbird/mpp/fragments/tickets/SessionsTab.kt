package group.flowbird.mpp.fragments.tickets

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
import group.flowbird.mpp.rest.awaitMain

/** Opens the Sessions tab at its page [tab] (0 History, 1 Ongoing) and returns that page once its view is up. */
inline fun <reified T : Fragment> MainActivity.sessionsPage(tab: Int): T {
    openTab(R.id.sessions)
    val sessions = await<MySessionsFragment>()
    (sessions.view(R.id.tabLayout) as TabLayout).getTabAt(tab)!!.select()
    val page = { sessions.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null } }
    awaitMain { page() != null }
    return page()!!
}

/** The row at [position] of a page's list, once each of [texts] is part of a text it shows. */
fun Fragment.row(position: Int, vararg texts: String): View {
    val list = view(R.id.recycler_view) as RecyclerView
    val row = { list.findViewHolderForAdapterPosition(position)?.itemView }
    val shows = { row()?.texts().orEmpty().let { shown -> texts.all { t -> shown.any { t in it } } } }
    runCatching { awaitMain { list.scrollToPosition(position); shows() } }
        .onFailure { throw AssertionError("row $position of ${list.adapter?.itemCount} shows ${row()?.texts()}", it) }
    return row()!!
}
