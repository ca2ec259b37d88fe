package lordeno.response.model.options

/**
 * Returns the enum entry whose name equals the upper-cased key, or null if none matches.
 */
inline fun <reified T : Enum<T>> getEnumType(key: String?): T? {
    // A null key yields null; matching upper-cases the key only, so "datetime" matches DATETIME.
    return key?.let { value ->
        enumValues<T>().firstOrNull {
            it.name == value.uppercase()
        }
    }
}
