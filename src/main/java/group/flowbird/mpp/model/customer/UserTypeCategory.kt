package group.flowbird.mpp.model.customer

/**
 * The category string is the value sent or matched, not the enum name.
 */
enum class UserTypeCategory(val category: String) {
    RESIDENT("resident");

    companion object {
        /**
         * The entry whose category string equals key, or null for an unknown or null key.
         */
        fun getByKey(key: String?): UserTypeCategory? = values().firstOrNull { it.category == key }
    }
}
