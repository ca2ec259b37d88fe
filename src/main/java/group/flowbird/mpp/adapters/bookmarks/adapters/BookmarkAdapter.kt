/*
 * Feeds a RecyclerView list of LocalBookmark rows. The DiffUtil callback compares each newly
 * submitted list with the old one, and each row is inflated from the bookmark item layout. The
 * three Bookmark callbacks from the constructor are passed unchanged to every view holder, which
 * calls them on a row tap, an edit or a delete.
 */
package group.flowbird.mpp.adapters.bookmarks.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.bookmarks.viewHolder.BookmarkViewHolder
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark

class BookmarkAdapter(
    private val onClick: (Bookmark) -> Unit,
    private val editClickListener: (Bookmark) -> Unit,
    private val removeClickListener: (Bookmark) -> Unit
) : ListAdapter<LocalBookmark, BookmarkViewHolder>(object : DiffUtil.ItemCallback<LocalBookmark>() {

    /**
     * Rows match by id, so a bookmark whose fields change keeps its row and is only redrawn.
     */
    override fun areItemsTheSame(oldItem: LocalBookmark, newItem: LocalBookmark): Boolean =
        oldItem.id == newItem.id

    /**
     * Relies on LocalBookmark's equals, so any difference it sees rebinds the row.
     */
    override fun areContentsTheSame(oldItem: LocalBookmark, newItem: LocalBookmark): Boolean =
        oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookmarkViewHolder =
        BookmarkViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.bookmark_list_item_layout, parent, false),
            onClick,
            editClickListener,
            removeClickListener
        )

    override fun onBindViewHolder(holder: BookmarkViewHolder, position: Int) {
        holder.bindBookmark(currentList[position])
    }
}
