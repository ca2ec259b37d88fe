/*
 * Keeps a plain in-memory list in an inner adapter that subclasses fill with add, remove and set
 * calls. The adapter also holds a delete selection, which is cleared whenever the mode flag is
 * assigned. For drag and drop, getListForDragAndDrop saves a copy before swapItems reorders the
 * live list, and resetDragAndDrop puts that copy back. Holders are created by the subclass, and
 * clicks pass their adapter position to the fragment's onClickAction.
 */
package group.flowbird.mpp.fragments.base_recycler

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.Collections

abstract class AbstractRecyclerViewFragment<T : Any> : BaseAbstractRecyclerFragment() {
    val adapter = AbstractRecyclerAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.adapter = adapter
    }

    override fun swapItems(fromPosition: Int, toPosition: Int) {
        // The first call saves the snapshot. Indexes outside the list make Collections.swap throw,
        // and no adapter change is notified here.
        val list = adapter.getListForDragAndDrop()
        if (list != null)
            Collections.swap(list, fromPosition, toPosition)
    }

    abstract val onClickAction: ((Int) -> Unit)?
    abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder

    override val floatingButton: FloatingActionButton?
        get() = null

    inner class AbstractRecyclerAdapter : RecyclerView.Adapter<ViewHolder>() {
        private var savedItems: ArrayList<T>? = null

        val items = ArrayList<T>()
        val deleteSet = mutableSetOf<T>()
        /**
         * Assigning the flag, even to the same value, clears the selection and redraws every row.
         */
        var isNormalMode = true
            set(value) {
                field = value
                deleteSet.clear()
                notifyDataSetChanged()
            }

        fun addItem(item: T) {
            items.add(item)
            notifyItemInserted(items.indexOf(item))
        }

        fun addItems(newItems: List<T>) {
            // The old count is read before adding, so the range starts at the first new row.
            val lastPos = itemCount
            items.addAll(newItems)
            notifyItemRangeInserted(lastPos, newItems.size)
            notifyDataSetChanged()
        }

        fun clear() {
            items.clear()
            notifyDataSetChanged()
        }

        /**
         * Out-of-range positions such as -1 or the list size give null instead of throwing.
         */
        fun getItem(position: Int): T? = if (position in 0..<this@AbstractRecyclerViewFragment.adapter.itemCount) items[position] else null

        fun getItemByIndex(position: Int): T? = getItem(position)

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int) = this@AbstractRecyclerViewFragment.getItemViewType(position)

        // Keeps a copy of the items on first use so resetDragAndDrop can restore them
        fun getListForDragAndDrop(): ArrayList<T>? {
            // A snapshot is taken only when none exists or it is empty, so later swaps do not
            // overwrite it.
            if (savedItems.isNullOrEmpty()) savedItems = ArrayList(items)
            return items
        }

        fun removeItem(item: T) {
            // The index is read before removal because it cannot be found afterwards.
            val index = items.indexOf(item)
            items -= item
            notifyItemRemoved(index)
        }

        fun removeItems(newItems: List<T>) {
            items.removeAll { newItems.contains(it) }
            notifyDataSetChanged()
        }

        fun resetDragAndDrop() {
            // Without a snapshot this passes null, and setItems then leaves the list empty.
            setItems(savedItems)
            savedItems = null
        }

        fun setItems(newItems: List<T>?) {
            items.clear()
            newItems?.let { items.addAll(it) }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            if (position in 0..<itemCount)
                holder.updateUI(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return this@AbstractRecyclerViewFragment.onCreateViewHolder(parent, viewType)
        }

    }

    abstract inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // The action is read once, at construction; if it is null, no listener is attached and
            // a later value is never used.
            val action = onClickAction
            if (action != null) {
                itemView.setOnClickListener {
                    invokeAction(action, it)
                }
            }
        }

        abstract fun updateUI(position: Int)

        private fun invokeAction(action: (Int) -> Unit, view: View) {
            // adapterPosition is -1 when the holder has no position in the adapter.
            action.invoke(adapterPosition)
        }
    }

    /**
     * A list item that can tell whether another item of its kind shows the same contents.
     */
    interface RecyclerItemEntity {
        fun <T> contentsTheSame(newItem: T): Boolean
    }

}
