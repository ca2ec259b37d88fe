/*
 * One page of items with the total page count and the current page number.
 */
package group.flowbird.mpp.rest

data class PaginatedList<out T>(
    val pages: Int,
    val currentPage: Int,
    val list: List<T>
)
