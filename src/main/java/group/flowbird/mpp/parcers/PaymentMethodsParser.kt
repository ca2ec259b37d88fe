/*
 * Builds one PaymentMethod for each `li` found under the node's `ul[@itemprop='paymentMethods']`
 * list, keeping document order. `parse` runs the XPath query and loops over the matches, and
 * `parsePaymentMethod` reads one item. For each item it takes values from the item's attributes,
 * hands the item node to PaymentCardParser for the accepted card types, and reads optional `span`
 * values by name.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.customer.PaymentMethod
import group.flowbird.mpp.utils.XhtmlUtils
import javax.xml.xpath.XPathConstants
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import org.w3c.dom.NodeList

class PaymentMethodsParser(rootNode:Node) : AParser<ArrayList<PaymentMethod>>(rootNode) {

    /**
     * Receives the whole NodeList plus an index rather than the node itself. The `!!` on the list
     * and on the attributes throws NullPointerException if either is null; the DOM gives null
     * attributes only for non-element nodes.
     */
    private fun parsePaymentMethod(paymentMethodsNode: NodeList?, i: Int): PaymentMethod {
        val paymentMethodNode: Node = paymentMethodsNode!!.item(i)
        val attrs: NamedNodeMap? = paymentMethodNode.attributes
        val type = XhtmlUtils.getStringContentFromAttr(attrs!!, "class")
        val psp = XhtmlUtils.getStringContentFromAttr(attrs, "psp")
        val id = XhtmlUtils.getStringContentFromAttr(attrs, "id")
        val status = XhtmlUtils.getStringContentFromAttr(attrs, "status")
        val cards = PaymentCardParser(paymentMethodNode).parse()
        // This string form of XPath evaluate returns an empty string, not null, when no token
        // `span` matches.
        val token = XhtmlUtils.XPathInstance.evaluate("span[@itemprop='token']", paymentMethodNode)
        val uid = XhtmlUtils.getStringContentFromAttr(attrs, "uid")

        val merchantCapabilities = paymentMethodNode.getStringContentFromSpanItemOrNull("merchantCapability")
        val gatewayMerchantId = paymentMethodNode.getStringContentFromSpanItemOrNull("gatewayMerchantId")
        // A gateway merchant id takes precedence. The plain `merchantId` span is used only when
        // `gatewayMerchantId` is null.
        val merchantId = gatewayMerchantId ?: paymentMethodNode.getStringContentFromSpanItemOrNull("merchantId")
        val recipientName = paymentMethodNode.getStringContentFromSpanItemOrNull("recipientName")
        // An absent span defaults to true. When the span is present, `toBoolean` is true only for
        // "true" in any letter case, so "yes" gives false.
        val suggestTokenization = paymentMethodNode.getStringContentFromSpanItemOrNull("suggestTokenization")?.toBoolean() ?: true
        val defaultTitle = paymentMethodNode.getStringContentFromSpanItemOrNull("defaultTitle")
        val optionalTitle = paymentMethodNode.getStringContentFromSpanItemOrNull("optionalTitle")
        val description = paymentMethodNode.getStringContentFromSpanItemOrNull("description")

        return PaymentMethod(
            cls = type,
            psp = psp,
            pspId = id,
            status = status,
            typesAccepted = cards,
            token = token,
            uid = uid,
            merchantCapabilityValue = merchantCapabilities,
            merchantId = merchantId,
            recipientName = recipientName,
            suggestTokenization = suggestTokenization,
            defaultTitle = defaultTitle,
            optionalTitle = optionalTitle,
            description = description
        )
    }

    override fun parse(): ArrayList<PaymentMethod> {
        var paymentMethods: ArrayList<PaymentMethod> = arrayListOf()
        val paymentMethodsNode: NodeList =
            XhtmlUtils.XPathInstance.evaluate("./ul[@itemprop='paymentMethods']/li", node, XPathConstants.NODESET) as NodeList

        // An empty NodeList skips the loop, and `parse` returns an empty list.
        for (i in 0 until paymentMethodsNode.length) {
            paymentMethods.add(parsePaymentMethod(paymentMethodsNode, i))
        }

        return paymentMethods
    }
}
