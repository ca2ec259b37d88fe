/*
 * Wraps a door with its mutable checked state for the selection list.
 */
package group.flowbird.mpp.views.recycler.doors

import group.flowbird.mpp.model.pojo.map.pos.Doors

data class DoorViewData(val doors: Doors, var isChecked: Boolean = false)
