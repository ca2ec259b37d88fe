/*
 * Wraps a fine response with an order id so it can be used as an OrderModel.
 */
package group.flowbird.mpp.model.pojo

import group.flowbird.mpp.model.order.OrderModel
import group.flowbird.mpp.model.pojo.fine.FineResponse
import org.w3c.dom.Document

data class FineOrder(
    override val id: String,
    val fineResponse: FineResponse
) : OrderModel {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it; starts null.
     */
    override var documentRef: Document? = null
}
