/*
 * Binds paged LocalVehicle items to PickVehicleViewHolder rows that use the vehicle_list_item
 * layout. Each holder gets the UI parameters and the pick callback, so a tap on a row can reach
 * onPickAction with that row's vehicle.
 */
package group.flowbird.mpp.adapters.vehicle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.vehicle.viewHolder.PickVehicleViewHolder
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Paged list of vehicles to pick from: a tap on a row hands its vehicle to onPickAction.
 */
class AddPickVehicleAdapter(
    private val uiParams: UiParams,
    private val onPickAction: (LocalVehicle) -> Unit
) : PagedListAdapter<LocalVehicle, PickVehicleViewHolder>(object : DiffUtil.ItemCallback<LocalVehicle>() {
    /**
     * Rows are matched by id, so an edited vehicle keeps its row and is only rebound.
     */
    override fun areItemsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle): Boolean =
        oldItem.id == newItem.id

    /**
     * A row is rebound only when equals reports a change.
     */
    override fun areContentsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle): Boolean =
        oldItem == newItem
}) {

    // The row is inflated with the parent for its layout parameters but not attached; the
    // RecyclerView attaches it later.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickVehicleViewHolder =
        PickVehicleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vehicle_list_item, parent, false),
            uiParams,
            onPickAction
        )

    override fun onBindViewHolder(holder: PickVehicleViewHolder, position: Int) {
        // getItem can be null for a paged placeholder.
        holder.updateUI(getItem(position))
    }
}
