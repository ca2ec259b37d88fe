/*
 * Exposes the options "type" entry as a LocalizationType, writing the enum name back when
 * assigned.
 */
package lordeno.response.model.options

/**
 * "options": {
"type": "ADDRESS"
}
 */


data class LocalizationOption(val jsonData: String) : Options(jsonData) {

    var type: LocalizationType
        get() = LocalizationType.Factory.getType(getString("type"))
        set(value) {
            setString("type", value.toString())
        }

    enum class LocalizationType {
        GPS,
        ADDRESS,
        UNDEFINED;

        object Factory {
            /**
             * Case-insensitive, so "gps" becomes GPS; a null or unknown key gives UNDEFINED.
             */
            fun getType(key: String?): LocalizationType = LocalizationType.values().find {
                it.name == key?.uppercase()
            } ?: UNDEFINED
        }
    }
}
