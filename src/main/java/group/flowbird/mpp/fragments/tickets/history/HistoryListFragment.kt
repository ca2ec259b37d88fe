/*
 * Sets up the plain history list screen on top of BaseHistoryListFragment. It names
 * TicketDetailsFragment as the details screen and supplies no item decoration. Each row is
 * inflated by passing the view type straight to the inflater as a layout resource id.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import group.flowbird.mpp.fragments.base_recycler.AbstractPagingRecyclerFragment
import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment
import group.flowbird.mpp.model.history.model.HistoryJson
import group.flowbird.mpp.utils.RecyclerItemDecoration

class HistoryListFragment : BaseHistoryListFragment() {

    /**
     * canonicalName is non-null for a named top-level class, so the !! holds.
     */
    private val detailsClassName = TicketDetailsFragment::class.java.canonicalName!!
    override val detailsFragmentClassName: String get() {
        return detailsClassName
    }
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    /**
     * The view type must be a layout resource id, because it is inflated directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractPagingRecyclerFragment<HistoryJson>.ViewHolder {
        return HistoryElementViewHolder(LayoutInflater.from(
            parent.context
        ).inflate(
            viewType,
            parent,
            false
        ))
    }

    inner class HistoryElementViewHolder(view: View): BaseHistoryElementViewHolder(view)
}
