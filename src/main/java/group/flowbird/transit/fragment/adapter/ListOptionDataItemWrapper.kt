/*
 * Wraps a ListParamDataItem as a recycler item. Contents match when the other item, which must be
 * the same wrapper type, holds an equal data item.
 */
package group.flowbird.transit.fragment.adapter

import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.transit.fragment.params.ListParamDataItem

data class ListOptionDataItemWrapper(val dataItem: ListParamDataItem): AbstractRecyclerViewFragment.RecyclerItemEntity {
    override fun <T> contentsTheSame(newItem: T): Boolean {
        return dataItem == (newItem as ListOptionDataItemWrapper).dataItem
    }
}
