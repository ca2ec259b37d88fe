/*
 * Binds one bookmark row and routes its actions. bindBookmark stores the LocalBookmark, writes a
 * label built from it, and colours the text and star icon from the host activity's UI parameters.
 * The click handlers set up in init read that stored bookmark, convert it to a Bookmark and pass
 * it to the matching callback. A row tap calls onClick, and the more icon opens a popup menu whose
 * edit and delete entries call the other two callbacks, with translated titles.
 */
package group.flowbird.mpp.adapters.bookmarks.viewHolder

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.model.pojo.bookmarks.LocalBookmark
import group.flowbird.mpp.model.pojo.bookmarks.toBookmark
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import kotlinx.android.extensions.LayoutContainer

class BookmarkViewHolder(
    itemView: View,
    private val onClick: (Bookmark) -> Unit,
    private val editClickListener: (Bookmark) -> Unit,
    private val removeClickListener: (Bookmark) -> Unit
) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    /**
     * Only bindBookmark sets this, and the click handlers read it, so they need a bind to have
     * happened first. After recycling they act on the most recently bound bookmark.
     */
    private lateinit var localBookmark: LocalBookmark
    private val moreIcon: ImageView = itemView.findViewById(R.id.more_icon)
    private val starIcon: ImageView = itemView.findViewById(R.id.star_icon)
    private val labelView: TextView = itemView.findViewById(R.id.labelTextView)

    /**
     * Listeners are registered once per holder, not on every bind, because they read localBookmark
     * at click time.
     */
    init {
        itemView.setOnClickListener {
            onClick(localBookmark.toBookmark())
        }
        moreIcon.setOnClickListener {
            showPopupMenu(it)
        }
    }

    override val containerView: View = itemView

    /**
     * The label "Home" gives "Home - " with only "Home" bold, since the span ends at the label's
     * length and leaves the separator plain. A null or blank label gives an empty builder.
     */
    private fun buildLabel(bookmarkLabel: String?) = SpannableStringBuilder().also {
        if (!bookmarkLabel.isNullOrBlank()) {
            it.append("$bookmarkLabel - ")

            it.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                bookmarkLabel.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun buildDisplayText(bookmark: LocalBookmark): CharSequence {
        // With label "Home", posLabel "P1" and city "Lyon" this gives "Home - P1 (Lyon)". Without
        // a label it is just "P1 (Lyon)".
        return buildLabel(bookmark.label).append("${bookmark.posLabel} (${bookmark.city})")
    }

    private fun showPopupMenu(view: View) {
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.menuInflater.inflate(R.menu.bookmark_item_menu, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menuEdit -> {
                    editClickListener(localBookmark.toBookmark())
                    // Returning true marks the click as handled; unknown ids return false.
                    true
                }
                R.id.menuDelete -> {
                    removeClickListener(localBookmark.toBookmark())
                    true
                }

                else -> false
            }
        }

        val menu = popupMenu.menu
        setMenuItemTitle(menu, view, R.id.menuEdit, R.string.general_edit)
        setMenuItemTitle(menu, view, R.id.menuDelete, R.string.general_delete_button)
        popupMenu.show()
    }

    /**
     * Set the text of a menu item
     */
    private fun setMenuItemTitle(menu: Menu, view: View, @IdRes menuID: Int, @StringRes titleId: Int) {
        val pageMenuItemEdit = menu.findItem(menuID)
        pageMenuItemEdit.title = DynamicViewUtils.getTranslatedText(
            view.context,
            titleId,
            view.context.getString(titleId)
        )
    }

    /**
     * Bind the bookmark data to the views
     * @param localBookmark
     * @see LocalBookmark
     */
    fun bindBookmark(localBookmark: LocalBookmark) {
        // The row's context must be an AbstractActivity, whose uiParams supply the text colour and
        // the star tint.
        val dynamicUIActivity = itemView.context as AbstractActivity? ?: return
        val uiParams = dynamicUIActivity.uiParams

        this.localBookmark = localBookmark

        labelView.text = buildDisplayText(localBookmark)
        labelView.applyTextColor(uiParams.mainTextColor)

        starIcon.applyTintColorOnImageView(uiParams.primaryIcon100)
    }
}
