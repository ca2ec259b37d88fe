/*
 * Adds a date/time kind to the min/max bounds, stored as the enum name under "type".
 */
package lordeno.response.model.options

data class DateOption(
    val jsonData: String
) : MinMaxOption(jsonData) {

    var type: DateType
        get() = DateType.Factory.getType(getString("type"))
        set(value) = setString("type", value.toString())

    enum class DateType {
        DATE,
        TIME,
        DATETIME,
        UNDEFINED;

        object Factory {

            /**
             * Case-insensitive on the key: "datetime" gives DATETIME, and null or unknown text
             * gives UNDEFINED.
             */
            fun getType(key: String?): DateType =
                getEnumType<DateType>(key) ?: UNDEFINED
        }
    }
}
