/*
 * Carries one integer order id, mutable after construction, for creating a bookmark.
 */
package group.flowbird.mpp.model.pojo.bookmarks

data class CreateBookmarkRequest(
    var orderId: Int
)
