/*
 * Gives fragments a recycler adapter that holds an untyped item list and hands view types, view
 * holder creation and binding back to the subclass. Subclasses reach the adapter through
 * getAdapter() to set, add, remove or diff items. A full bind calls Updating.updateUI. A bind with
 * a Bundle payload only calls updateTime, so a running timer can refresh without rebinding the
 * row.
 */
package group.flowbird.transit.fragment.adapter

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.fragments.base_recycler.BaseAbstractRecyclerFragment
import group.flowbird.transit.fragment.viewpager.BoughtProductDiffUtil
import group.flowbird.transit.fragment.viewpager.InProgressTicketViewData

abstract class TransitAbstractRecyclerViewFragment : BaseAbstractRecyclerFragment() {
    /**
     * Created once per fragment instance, so it keeps its items when the view is recreated and is
     * attached again on each onViewCreated.
     */
    private val ticketAdapter = TicketTransitAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the superclass has handled the view, and only then is recyclerView read.
        this.recyclerView.adapter = ticketAdapter
    }

    protected fun getAdapter(): TicketTransitAdapter = ticketAdapter

    abstract fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder

    abstract val onClickAction: ((Int) -> Unit)?

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view), Updating

    /**
     * Holders must implement updateUI; updateTime does nothing by default, so holders without a
     * timer ignore time payloads.
     */
    interface Updating {

        fun updateUI(position: Int)

        fun updateTime(fullTime: Int, restTime: Int) {
            // do nothing
        }
    }

    inner class TicketTransitAdapter : RecyclerView.Adapter<ViewHolder>() {
        val items = ArrayList<Any>()

        override fun getItemViewType(position: Int): Int {
            return this@TransitAbstractRecyclerViewFragment.getItemViewType(position)
        }

        /**
         * A null list just empties the adapter; this does not notify, so every caller must notify
         * itself.
         */
        private fun replaceItems(newItems: List<Any>?) {
            items.clear()
            newItems?.let { items.addAll(it) }
        }

        fun addItem(item: Any) {
            items.add(item)
            // indexOf returns the first equal entry, so if an equal item was already present, the
            // notified position is that earlier index.
            notifyItemInserted(items.indexOf(item))
        }

        fun addItems(newItems: List<Any>) {
            // The old size is taken before adding so the inserted range starts at the old end:
            // with 3 items, adding 2 inserts positions 3 and 4.
            val size = itemCount
            items.addAll(newItems)
            notifyItemRangeInserted(size, newItems.size)
            notifyDataSetChanged()
        }

        fun getItem(position: Int): Any? {
            // Out-of-range positions give null, for example -1 or itemCount.
            return if (position in 0 until this@TransitAbstractRecyclerViewFragment.getAdapter().itemCount)
                items[position] else null
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.updateUI(position)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
            if (position in 0 until itemCount) {
                if (payloads.isEmpty()) {
                    onBindViewHolder(holder, position)
                } else {
                    // Only the first payload is read, and it must be a Bundle.
                    val bundle = payloads[0] as Bundle
                    // Bundle.getBoolean and getInt return false and 0 for missing keys, so a
                    // payload without SKIP_UPDATE still updates the time.
                    if (!bundle.getBoolean("SKIP_UPDATE")) {
                        val fullTime = bundle.getInt("FULL_TIME")
                        val timeCurrent = bundle.getInt("TIME_CURRENT")
                        holder.updateTime(fullTime, timeCurrent)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return this@TransitAbstractRecyclerViewFragment.onCreateViewHolder(parent, viewType)
        }

        fun removeItem(item: Any) {
            // The position is looked up before removal, because the item can no longer be found
            // after it is removed.
            val pos = items.indexOf(item)
            items.remove(item)
            notifyItemRemoved(pos)
        }

        fun removeItems(newItems: List<Any>) {
            // Removes every entry equal to any element of newItems, then refreshes the whole list.
            items.removeAll { item -> item in newItems }
            notifyDataSetChanged()
        }

        fun setItems(newItems: List<Any>?) {
            replaceItems(newItems)
            notifyDataSetChanged()
        }

        @Suppress("UNCHECKED_CAST")
        fun submitPairList(newList: List<Any>, func: (pos: Int) -> String) {
            // Both the current and the new list are cast to InProgressTicketViewData, so this only
            // fits adapters holding that type.
            val result = DiffUtil.calculateDiff(
                BoughtProductDiffUtil(
                    items as List<InProgressTicketViewData>, newList as List<InProgressTicketViewData>, func
                )
            )
            // The changes are dispatched first and the stored list is swapped right after, so
            // items matches newList when the call returns.
            result.dispatchUpdatesTo(this)
            replaceItems(newList)
        }
    }
}
