/*
 * A ParameterValue case carrying a list of chosen string values.
 */
package lordeno.response.model

data class MultiChoice(
    val value: List<String>
) : ParameterValue()
