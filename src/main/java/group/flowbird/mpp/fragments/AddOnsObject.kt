/*
 * A process-wide singleton that holds the chosen vehicle size and the other add-on options; reset
 * restores the empty state that isDefault checks for.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.pojo.map.pos.GeneralOption

object AddOnsObject {
    var vehicleSize: GeneralOption? = null
    var otherAddons = HashSet<GeneralOption>()

    fun isDefault() = vehicleSize == null && otherAddons.isEmpty()

    fun reset() {
        vehicleSize = null
        otherAddons.clear()
    }
}
