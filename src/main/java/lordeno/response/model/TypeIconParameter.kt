package lordeno.response.model

/**
 * Enum da cui sono descritti i vari tipi di parametri, usando l'apposito factory method si restituisce
 *  il tipo specifico del parametro (default di riferimento: [UNDEFINED])
 */
enum class TypeIconParameter {
    FARES, DATE, ORIGIN, DESTINATION, TIME, NAME, EMAIL, PASSWORD, PHONE, CLIENT, ID, PHOTO, UNDEFINED, CATEGORY,
    LABEL;

    object Factory {
        /**
         * Matching ignores case, so "email" gives EMAIL. A null or unknown key gives UNDEFINED.
         */
        fun getType(key: String?): TypeIconParameter = key?.let { type ->
            values().firstOrNull {
                it.name == type.uppercase()
            } ?: UNDEFINED
        } ?: UNDEFINED
    }
}
