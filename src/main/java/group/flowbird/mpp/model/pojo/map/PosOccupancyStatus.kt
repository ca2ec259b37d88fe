/*
 * Lists the occupancy states a space can show, each tied to a color resource.
 */
package group.flowbird.mpp.model.pojo.map

import group.flowbird.mpp.R

enum class PosOccupancyStatus(
    val posColor: Int
) {
    Occupied(R.color.occupiedRed),
    Disabled(R.color.occupiedBlue),
    Free(R.color.occupiedGreen);

    /**
     * Yields "occupied", "disabled" or "free", the strings getPosOccupancyStatus matches.
     */
    override fun toString(): String {
        return name.lowercase()
    }
}
