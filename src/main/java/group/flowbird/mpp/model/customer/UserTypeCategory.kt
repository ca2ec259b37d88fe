package group.flowbird.mpp.model.customer

/**
 * The category string is the value sent or matched, not the enum name.
 */
enum class UserTypeCategory(val category: String) {
    RESIDENT("resident")
}
