/*
 * Pairs a category with its selected flag for the category row. Contents match only when both the
 * name and the flag match, so a change in selection counts as changed contents.
 */
package group.flowbird.transit.fragment.adapter

import lordeno.response.model.Category

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment

data class SelectedCategoryWrapper(
    val category: Category,
    val selected: Boolean
) : AbstractRecyclerViewFragment.RecyclerItemEntity {

    override fun <T> contentsTheSame(newItem: T): Boolean =
        category.name == (newItem as SelectedCategoryWrapper).category.name
                && selected == newItem.selected
}
