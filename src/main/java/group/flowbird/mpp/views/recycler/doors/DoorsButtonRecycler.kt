/*
 * Door version of the toggle recycler. setList wraps each door in an unchecked DoorViewData and
 * installs a new DoorSelectionAdapter whose callback forwards the selected door, or null, to the
 * listener. setInitialSelectedItem casts the current adapter, so it must follow setList.
 */
package group.flowbird.mpp.views.recycler.doors

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.views.recycler.BaseToggleButtonRecycler
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class DoorsButtonRecycler : BaseToggleButtonRecycler<Doors> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : super(context, attrs, defStyle)

    override fun setList(list: List<Doors>, uiParams: UiParams) {
        adapter = DoorSelectionAdapter(list.map { DoorViewData(doors = it) }, uiParams) {
            toggleRecyclerSelectListener?.onSelected(it?.doors)
        }
    }

    override fun setInitialSelectedItem(value: Doors) {
        with(adapter as DoorSelectionAdapter) {
            // Matches by equals and uses only the first hit; checking it before updateSelectedItem
            // makes it the selection and fires the listener.
            listOfDoors.firstOrNull { it.doors == value }?.let { doorViewData ->
                doorViewData.isChecked = true
                updateSelectedItem(doorViewData)
            }
        }
    }

}
