/*
 * Pairs a bookmark with an HTTP result whose confirmation payload may be null.
 */
package group.flowbird.mpp.viewModel.parkingmap

import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.bookmarks.Bookmark
import group.flowbird.mpp.rest.HttpResult

data class OrderFromBookmarkResponse(
    var bookmark: Bookmark,
    var result: HttpResult<OrderConfirmationJson?>,
)
