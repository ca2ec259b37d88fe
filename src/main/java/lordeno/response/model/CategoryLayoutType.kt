/*
 * Maps the layout code of a main category to a layout enum by comparing it with the entry names,
 * so "grid" in lower case gives DEFAULT.
 */
package lordeno.response.model

/**
 * How a main category shows its categories.
 */
enum class CategoryLayoutType {
    LIST,
    GRID,
    DEFAULT
}

/**
 * Exact, case-sensitive match; null or an unknown code gives DEFAULT.
 */
fun getCategoryLayoutTypeFromCode(code: String?): CategoryLayoutType =
    CategoryLayoutType.entries.firstOrNull { it.name == code } ?: CategoryLayoutType.DEFAULT
