/*
 * Adds a time unit to the min/max bounds; the setter writes the enum name, which the getter reads
 * back.
 */
package lordeno.response.model.options

data class DurationOption(
    val jsonData: String
) : MinMaxOption(jsonData) {

    var type: DurationType
        get() = DurationType.Factory.getType(getString("type"))
        set(value) = setString("type", value.toString())

    enum class DurationType {
        MINUTE,
        HOUR,
        DAY,
        UNDEFINED;

        object Factory {

            /**
             * Uppercases the key before matching, so "hour" gives HOUR; null or unknown text gives
             * UNDEFINED.
             */
            fun getType(key: String?): DurationType =
                getEnumType<DurationType>(key) ?: UNDEFINED
        }
    }
}
