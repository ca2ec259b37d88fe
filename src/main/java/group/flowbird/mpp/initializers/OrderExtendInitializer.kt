/*
 * Builds an OrderExtend from an XHTML document by finding the ParkingTicketOrderExtend div under
 * the Order div and copying four of its spans, each as both text and element, into the model. The
 * document reference is set before any lookup. Any exception is logged and reported, and the
 * partly filled object is still returned.
 */
package group.flowbird.mpp.initializers

import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.model.order.OrderExtend
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import group.flowbird.mpp.utils.BkLog
import group.flowbird.mpp.utils.XhtmlUtils
import org.w3c.dom.Document
import org.w3c.dom.Element

/**
 * Reads the ParkingTicketOrderExtend block nested in the Order div of the XHTML data:
 * its duration, paidDuration, freeDuration and endTime spans.
 */
class OrderExtendInitializer :
    Initializer<OrderExtend, Document> {

    override fun initBusinessObject(source: Document?): OrderExtend {
        val orderExtend = OrderExtend()
        orderExtend.documentRef = source

        try {

            // An absolute path from the document root; the four span lookups below are relative to
            // the element it returns.
            val orderElement =
                XhtmlUtils.getElementForXpath("/div/div[@itemtype='http://parkeon.com/Order']/div[@itemtype='http://parkeon.com/ParkingTicketOrderExtend']", source)

            orderExtend.setOrderElement(orderElement)

            // Each span is optional: when its lookup gives null the setter is skipped, and that
            // field keeps whatever OrderExtend holds by default.
            XhtmlUtils.getElementForXpath("span[@itemprop='duration']", orderElement)?.also {

                orderExtend.setDuration(it.textContent, it)
            }

            XhtmlUtils.getElementForXpath("span[@itemprop='paidDuration']", orderElement)?.also {
                orderExtend.setPaidDuration(it.textContent, it)
            }

            XhtmlUtils.getElementForXpath("span[@itemprop='freeDuration']", orderElement)?.also {
                orderExtend.setFreeDuration(it.textContent, it)
            }

            XhtmlUtils.getElementForXpath("span[@itemprop='endTime']", orderElement)?.also {

                // Unlike the other setters, setEndTime takes the element first and the text
                // second.
                orderExtend.setEndTime(it, it.textContent)
            }
        } catch (e: Exception) {
            BkLog.e(TAG, "", e)
            CrashlyticsManager.report(e)
        }

        return orderExtend
    }

    companion object {
        private const val TAG = "OrderExtendInitializer"
    }
}
