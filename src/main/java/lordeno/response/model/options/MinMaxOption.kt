/*
 * Reads and writes the "min" and "max" option bounds as raw strings; nothing parses them or checks
 * min against max.
 */
package lordeno.response.model.options

/**
 * options
"defaultValue": "",
"format": "",
"max": "2",
"min": "1"
 */
open class MinMaxOption(jsonData: String) : DefaultValuesOption(jsonData) {

    val max: String?
        get() = getString("max")

    val min: String?
        get() = getString("min")

    fun setMax(value: String) = setString("max", value)
    fun setMin(value: String) = setString("min", value)

}
