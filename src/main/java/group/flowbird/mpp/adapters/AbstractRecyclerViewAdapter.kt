/*
 * Generic base adapter that binds a nullable list of view models to typed view holders. Subclasses
 * must supply onCreateViewHolder. setData swaps the list and refreshes everything. Each bind
 * applies the UiParams background, routes row taps to adapterInterface.onItemClick, then hands the
 * model to the holder's bind.
 */
package group.flowbird.mpp.adapters

import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.interfaces.RecyclerViewAdapterInterface
import group.flowbird.mpp.model.viewModels.AbstractViewModel
import group.flowbird.mpp.views.AbstractViewHolder
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Abstract RecyclerView Adapter class.
 */
abstract class AbstractRecyclerViewAdapter<VMT : AbstractViewModel, AIT : RecyclerViewAdapterInterface<VMT>, VHT : AbstractViewHolder<VMT, AIT>>(
    // Property Fields
    protected var items: List<VMT>? = null,
    var uiParams: UiParams? = null,
    var adapterInterface: AIT? = null
) : RecyclerView.Adapter<VHT>() {

    /**
     * A null list counts as empty, so no rows appear until setData supplies items.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        notifyDataSetChanged()
    }

    fun setData(data: List<VMT>?) {
        items = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: VHT, idx: Int) {
        items?.let {
            // Positions past the end of the current list are skipped instead of throwing.
            if (it.size > idx) {
                val iModel = it[idx]
                uiParams?.let { uiParams ->
                    if (viewHolder!!.itemView.background === null) {
                        viewHolder.itemView.setBackgroundColor(uiParams.subViewBGColor)
                    }
                }
                viewHolder!!.itemView.setOnClickListener { _ ->
                    adapterInterface?.onItemClick(iModel)
                }
                // The click listener is set before bind, so the holder can still replace it.
                viewHolder.bind(iModel, adapterInterface)
            }
        }
    }
}
