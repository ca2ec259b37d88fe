/*
 * Like PaginatedList but holding one optional response instead of a list.
 */
package group.flowbird.mpp.rest

data class PaginatedResponse<T>(
    val pages: Int,
    val currentPage: Int,
    val response: T?
)
