/*
 * Adds nothing to DefaultValuesOption except data-class equality on its JSON text.
 */
package lordeno.response.model.options

data class CheckOption(
    val jsonData: String
) : DefaultValuesOption(jsonData)
