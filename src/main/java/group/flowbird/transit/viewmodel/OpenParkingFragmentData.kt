package group.flowbird.transit.viewmodel

/**
 * This holds data required to replace the visible fragment by the ParkingFragment
 */
data class OpenParkingFragmentData (
    val isReplace: Boolean = false
) : OpenFragmentData() {
    /**
     * Overriding toString in a data class replaces the generated one, so the text must be updated
     * by hand if a property is added.
     */
    override fun toString(): String {
        return "OpenParkingFragmentData(isReplace=$isReplace)"
    }
}
