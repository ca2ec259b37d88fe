/*
 * Shows paged LocalVehicle rows for editing. Each row receives the isNormalMode flag on bind,
 * along with a shared deleteSet and the edit and selection-change callbacks. Changing the mode
 * empties that set and redraws every row. Reordering is split in two: UIswap moves the row on
 * screen, and sourceSwap changes the underlying items.
 */
package group.flowbird.mpp.adapters.vehicle.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.vehicle.viewHolder.EditVehicleViewHolder
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class EditVehicleAdapter(
    private val uiParams: UiParams,
    private val editAction: (LocalVehicle) -> Unit,
    private val onDeleteSetChanged: () -> Unit
) : PagedListAdapter<LocalVehicle, EditVehicleViewHolder>(object : DiffUtil.ItemCallback<LocalVehicle>() {
    override fun areItemsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LocalVehicle, newItem: LocalVehicle): Boolean =
        oldItem == newItem
}) {

    // The same set instance is handed to every holder, so changes made from any row show up here.
    val deleteSet = mutableSetOf<Int>()

    var isNormalMode = true
        set(value) {
            field = value
            deleteSet.clear()
            notifyDataSetChanged()
        }

    fun UIswap(from: Int, to: Int) {
        notifyItemMoved(from, to)
    }

    fun sourceSwap(from: Int, to: Int) {
        @Suppress("UNCHECKED_CAST")
        val localVehicle = currentList as List<LocalVehicle>
        // Only the id fields are swapped, not the items' positions. If rows 0 and 2 hold ids 5 and
        // 9, sourceSwap(0, 2) leaves row 0 with id 9 and row 2 with id 5.
        val tmp = localVehicle[to].id

        localVehicle[to].id = localVehicle[from].id
        localVehicle[from].id = tmp
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditVehicleViewHolder =
        EditVehicleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.vehicle_list_item, parent, false),
            editAction,
            onDeleteSetChanged,
            deleteSet,
            uiParams
        )

    override fun onBindViewHolder(holder: EditVehicleViewHolder, position: Int) {
        holder.updateUI(getItem(position), isNormalMode)
    }

}
