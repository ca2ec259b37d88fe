package lordeno.response.model

/**
 * Enum da cui sono descritti i vari tipi di parametri, usando l'apposito factory method si restituisce
 *  il tipo specifico del parametro (default di riferimento: [UNDEFINED])
 */
enum class TypeProductParameter {
    DATE, NUMBER, LIST, CHECK, LOCALIZATION, TEXT, DURATION, BINARY, UNDEFINED, CARD, TOGGLE, SCROLLABLE_DATE_PICKER,
    GRID_ITEM_PICKER, SOCCER_SEATS_PICKER, SOCCER_TICKET_SPECTATOR_TEXT_FIELD, SOCCER_SECTOR_PICKER,
    TWO_COLUMNS_GRID_PICKER, SOCCER_TICKET_SPECTATOR_BLOCK_INFO, GRID;

    object Factory {
        /**
         * Matching ignores case but needs the underscores, so "soccer_seats_picker" gives
         * SOCCER_SEATS_PICKER and "soccerSeatsPicker" gives UNDEFINED. A null key also gives
         * UNDEFINED.
         */
        fun getType(key: String?): TypeProductParameter = key?.let { type ->
            values().firstOrNull {
                it.name == type.uppercase()
            } ?: UNDEFINED
        } ?: UNDEFINED
    }
}
