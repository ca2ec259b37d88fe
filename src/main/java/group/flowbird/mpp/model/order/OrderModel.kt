/*
 * Order contract: a string id plus a settable DOM document.
 */
package group.flowbird.mpp.model.order

import org.w3c.dom.Document

interface OrderModel {

    val id: String

    var documentRef: Document?
}
