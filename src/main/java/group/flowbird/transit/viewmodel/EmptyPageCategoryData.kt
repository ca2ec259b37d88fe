/*
 * Pairs a main category with an optional subcategory, which may be null.
 */
package group.flowbird.transit.viewmodel

data class EmptyPageCategoryData(
    val mainCategory: String,
    val subCategory: String?
)
