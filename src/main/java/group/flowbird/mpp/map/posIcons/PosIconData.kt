/*
 * Holds the three inputs that decide how a Pos marker icon looks.
 */
package group.flowbird.mpp.map.posIcons

data class PosIconData(
    val color: String?, val isVarioflexOrMiniPark: Boolean, val isScaled: Boolean
)
