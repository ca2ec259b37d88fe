/*
 * Builds the list of accepted payment cards from a node. parse adds one CardPayment per
 * cardTypeAccepted li, using its text with empty occurrence and name. Then updateCardDetails
 * replaces each entry whose cardName equals the id of a cardType li under paymentSecurity. The
 * update runs only when the first XPath result is a NodeList.
 */
package group.flowbird.mpp.parcers

import group.flowbird.mpp.model.customer.CardPayment
import group.flowbird.mpp.utils.XhtmlUtils

import java.util.ArrayList

import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory

import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList

class PaymentCardParser(rootNode: Node) : AParser<ArrayList<CardPayment>>(rootNode) {

    // Replaces accepted cards with the occurrence and name details found under paymentSecurity
    private fun updateCardDetails(node: Node, cardPaymentArray: ArrayList<CardPayment>) {
        (XPathFactory.newInstance().newXPath().evaluate("ul[@itemprop='paymentSecurity']/li/ul[@itemprop='cardType']/li", node, XPathConstants.NODESET) as? NodeList)?.let { nl ->
            for (i in 0 until nl.length) {
                nl.item(i).let { n ->
                    if (n is Element) {
                        val cardId = n.getAttribute("id")
                        // The attribute is spelled occurence; DOM getAttribute returns an empty
                        // string when it is absent.
                        val cardOccurance = n.getAttribute("occurence")
                        val cardTypeName = n.textContent
                        // Every entry is checked, so duplicate accepted names are all replaced,
                        // and a later li with the same id overwrites an earlier one. Example:
                        // accepted VISA plus a cardType li with id VISA, occurence 2 and text Visa
                        // Card turns the entry into CardPayment(VISA, 2, Visa Card), while
                        // unmatched entries keep empty strings.
                        var index = 0
                        while (index < cardPaymentArray.size) {
                            if (cardId == cardPaymentArray[index].cardName) {
                                cardPaymentArray[index] = CardPayment(cardId, cardOccurance, cardTypeName)
                            }
                            index++
                        }
                    }
                }
            }
        }
    }

    override fun parse(): ArrayList<CardPayment> {
        val cardPaymentArray = ArrayList<CardPayment>()
        (XhtmlUtils.XPathInstance.evaluate("ul[@itemprop='cardTypeAccepted']/li", node, XPathConstants.NODESET) as? NodeList)?.let { nl ->
            for (i in 0 until nl.length) {
                val cardTypeName = nl.item(i).textContent
                val cardPaymentData = CardPayment(cardTypeName, "", "")
                cardPaymentArray.add(cardPaymentData)
            }
            updateCardDetails(node, cardPaymentArray)
        }
        return cardPaymentArray
    }
}
