/*
 * Lets a RecyclerView adapter pass a clicked item's view model to its owner.
 */
package group.flowbird.mpp.interfaces

import group.flowbird.mpp.model.viewModels.AbstractViewModel

/**
 * General interface for RecyclerView
 */
interface RecyclerViewAdapterInterface<VMT : AbstractViewModel> {

    fun onItemClick(item: VMT)

}
