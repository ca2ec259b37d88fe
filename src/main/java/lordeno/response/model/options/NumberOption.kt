/*
 * Adds no accessors of its own; min, max and the rest come from MinMaxOption.
 */
package lordeno.response.model.options

data class NumberOption(val jsonData: String) : MinMaxOption(jsonData)
