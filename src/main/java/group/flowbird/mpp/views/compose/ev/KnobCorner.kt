package group.flowbird.mpp.views.compose.ev

/**
 * Knob position relative corner
 */
enum class KnobCorner {
    /**
     * Listed clockwise from the top left.
     */
    TopLeft, TopRight, BottomRight, BottomLeft
}
