/*
 * Describes a list row by text, icon and icon-colour ids, and compares two rows by icon and text.
 */
package group.flowbird.mpp.holders

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

interface ListItemModel: AbstractRecyclerViewFragment.RecyclerItemEntity {
    val textId: Int

    val iconId: Int

    val iconColor: Int

    override fun <T> contentsTheSame(newItem: T): Boolean {
        // iconColor is left out, so rows differing only in colour count as the same contents.
        val other = newItem as ListItemModel
        return this.iconId == other.iconId &&
                this.textId == other.textId
    }
}
