/*
 * Turns a text field's options into typed values: "type" becomes a TextType and "layoutType"
 * becomes a TextTypeLayoutType, while "regex" stays a raw string.
 */
package lordeno.response.model.options

/**
 * option model for TextF DS
 * "options": {
"layoutType": "SOCCER_TICKET_SPECTATOR",
"type": "field",
"defaultValue": "",
"format": "",
"max": "",
"min": ""
}
 */
open class TextOption(jsonData: String) : DefaultValuesOption(jsonData) {

    val type: TextType
        get() = TextType.Factory.getType(getString(KEY_TYPE))

    val regex: String?
        get() = getString("regex")

    /**
     * The match is exact and case-sensitive, so "soccer_ticket_spectator" or any other value gives
     * UNDEFINED.
     */
    internal val layoutType: TextTypeLayoutType
        get() = when (getString("layoutType")) {
            "SOCCER_TICKET_SPECTATOR" -> TextTypeLayoutType.SOCCER_TICKET_SPECTATOR
            else -> TextTypeLayoutType.UNDEFINED
        }

    enum class TextType {
        FIELD,
        AREA,
        STATIC,
        PASSWORD,
        TITLE,
        VARIABLE,
        CUSTOMIZABLE_FIELD,
        UNDEFINED;

        object Factory {
            /**
             * Uppercases the key before comparing, so "field" gives FIELD; a null or unknown key
             * gives UNDEFINED.
             */
            fun getType(key: String?): TextType = TextType.values().find {
                it.name == key?.uppercase()
            } ?: UNDEFINED
        }
    }

    companion object {
        const val KEY_TYPE = "type"
    }
}
