/*
 * Pairs a code with an operator id, with text output from the key-value formatter.
 */
package group.flowbird.transit.utils

internal data class KeyCodeAndOperator(
    val code: String?,
    private val operatorId: String?
) : ToStringHelper.KeyValueStringFormatter()
