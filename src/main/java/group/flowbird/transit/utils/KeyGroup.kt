/*
 * Wraps one group value, with text output from the key-value formatter.
 */
package group.flowbird.transit.utils

internal data class KeyGroup(
    val group: String?,
) : ToStringHelper.KeyValueStringFormatter()
