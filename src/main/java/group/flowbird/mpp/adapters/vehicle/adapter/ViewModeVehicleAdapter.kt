/*
 * Uses the same paging and diffing as AddPickVehicleAdapter. Its ViewModeVehicleViewHolder rows
 * get only the UI parameters and no callback.
 */
package group.flowbird.mpp.adapters.vehicle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.vehicle.viewHolder.ViewModeVehicleViewHolder
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Paged, read-only list of vehicles.
 */
class ViewModeVehicleAdapter(
    private val uiParams: UiParams
) : PagedListAdapter<LocalVehicle, ViewModeVehicleViewHolder>(object : DiffUtil.ItemCallback<LocalVehicle>() {
    /**
     * The same id means the same row, and equal contents skip the rebind.
     */
    override fun areItemsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle): Boolean =
        oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewModeVehicleViewHolder =
        ViewModeVehicleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vehicle_list_item, parent, false),
            uiParams
        )

    override fun onBindViewHolder(holder: ViewModeVehicleViewHolder, position: Int) {
        // getItem gives null for a placeholder that is not yet loaded, and the holder receives
        // that null as it is.
        holder.updateUI(getItem(position))
    }
}
