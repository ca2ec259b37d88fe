/*
 * Base for options carrying a "defaultValue" string; the getter and setter share one key constant,
 * so both read and write the same field.
 */
package lordeno.response.model.options

open class DefaultValuesOption(
    jsonData: String
) : Options(jsonData) {

    val defaultValue: String?
        get() = getString(KEY_DEFAULT_VALUE)

    fun setDefaultValue(value: String) {
        setString(KEY_DEFAULT_VALUE, value)
    }

    companion object {

        const val KEY_DEFAULT_VALUE = "defaultValue"
    }
}
