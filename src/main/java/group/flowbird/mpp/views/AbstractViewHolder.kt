/*
 * Base for RecyclerView rows: the constructor inflates layoutId with the parent's context but does
 * not attach it, because RecyclerView attaches item views itself, and subclasses fill that view in
 * bind.
 */
package group.flowbird.mpp.views

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.interfaces.RecyclerViewAdapterInterface
import group.flowbird.mpp.model.viewModels.AbstractViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

abstract class AbstractViewHolder<VMT : AbstractViewModel, AIT : RecyclerViewAdapterInterface<VMT>>(parent: ViewGroup, layoutId : Int, protected val uiParams: UiParams? = null) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
    ) {

    /**
     * Called for each bound item, and adapterInterface defaults to null, so implementations must
     * handle its absence.
     */
    abstract fun bind(viewModel : VMT, adapterInterface : AIT? = null)}
