/*
 * Holds an optional color string and the isVarioflexOrMiniPark flag for a marker icon.
 */
package group.flowbird.mpp.map

data class MarkerIconData(
    val color: String?,
    val isVarioflexOrMiniPark: Boolean
)
