/*
 * Adapts DoorViewData items to DoorViewHolder rows and keeps at most one door checked. A tap
 * reaches itemPressed through the holder, which flips that item's flag and calls
 * updateSelectedItem. That method unchecks the previous door, records the new one or null, rebinds
 * all rows and reports the result to itemClick.
 */
package group.flowbird.mpp.views.recycler.doors

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class DoorSelectionAdapter(
    val listOfDoors: List<DoorViewData>,
    private val uiParams: UiParams,
    private val itemClick: (DoorViewData?) -> Unit
) : RecyclerView.Adapter<DoorViewHolder>()  {

    private var selectedDoor: DoorViewData? = null
    private fun itemPressed(position: Int) {
        // Ignores positions outside the list, such as -1 when the holder is no longer bound.
        position.takeIf { it >= 0 && it < itemCount }
            ?.run { listOfDoors[this] }
            ?.apply {
                isChecked = !isChecked
                updateSelectedItem(this)
            }
    }

    override fun getItemCount(): Int = listOfDoors.size

    fun updateSelectedItem(doorViewData: DoorViewData) {
        // Tapping the selected door again skips this, so its flipped false flag stands and the
        // selection becomes null.
        if (selectedDoor !== doorViewData) selectedDoor?.let { it.isChecked = !it.isChecked }
        selectedDoor = if (!doorViewData.isChecked) null else doorViewData
        notifyDataSetChanged()
        itemClick(selectedDoor)
    }

    override fun onBindViewHolder(holderDoor: DoorViewHolder, position: Int) {
        holderDoor.updateUI(listOfDoors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DoorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DoorViewHolder(inflater, parent, uiParams, ::itemPressed)
    }

}
