/*
 * Builds a Transaction from a transaction `div`, read from the `id` attribute and itemprop spans.
 * Two selectors pick the element. One takes the transaction in the first confirmed order. The
 * other takes the last transaction of the last confirmed order that has one, and this is what the
 * Initializer entry point uses. Both pass their result to initTransaction, which returns an empty
 * Transaction when no element was found.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.model.order.Transaction;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.XhtmlUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TransactionInitializer implements Initializer<Transaction, Document>{
    /**
     * Init a transaction.
     *
     * @param transactionNode
     *         a doc part containing the transaction to initialize into a business object
     * @return a transaction
     */
    public static Transaction initTransaction(@Nullable final Element transactionNode) {
        // Created up front so that a null element yields an empty Transaction rather than null.
        final Transaction result = new Transaction();
        if (transactionNode != null) {
            Attr attribute;

            // The path is relative to the transaction element, so it reads that `div`'s own `id`.
            attribute = XhtmlUtils.getAttributeForXpath("@id", transactionNode);
            if (attribute != null) {
                result.setId(attribute.getValue());
            }
            // Each field comes from a direct `span` child of the transaction, matched by itemprop.
            result.setPaymentSystem(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='paymentSystem']", transactionNode  ));
            result.setTimestamp(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='timestamp']", transactionNode));
            result.setAmount(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='amount']", transactionNode));
            result.setMaskedPAN(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='maskedPANNumber']", transactionNode));
            result.setCardType(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='cardType']", transactionNode));
            result.setUid(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='uid']", transactionNode));
            result.setType(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='type']", transactionNode));
            result.setPaymentMethod(XhtmlUtils.getStringContentFromElementByXpath("span[@itemprop='method']", transactionNode));
        }
        return result;
    }

    public Element getInitialTransaction(final Node doc) {

        // The path is absolute, so the node is used only to reach its document. Only Order `div`s
        // whose status is exactly `confirmed` qualify, and the Transaction itemtype must match
        // exactly.
        return XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/Order' and @status='confirmed']/div[@itemtype='http://parkeon.com/Transaction']", doc);
    }
    public Element getLastTransaction(Node doc) {
        // The order filter uses `contains` on itemtype, while the final step needs an exact match.
        // For example, with confirmed orders A(T1) and B(T2, T3) and a pending order C(T4), the
        // result is T3.
        return XhtmlUtils.getElementForXpath("/entry/content/div/div[@itemtype='http://parkeon.com/Order' and @status='confirmed' and ./div[contains(@itemtype, 'http://parkeon.com/Transaction')]][last()]/div[@itemtype='http://parkeon.com/Transaction'][last()]", doc);
    }
    /**
     * @see #initTransaction(Element)
         *
         * @param doc
         *        the document containing an transaction
         * @return a transaction
         */
    public Transaction initBusinessObjectWithInitialTransaction( @NotNull final Document doc) {
        return initTransaction(getInitialTransaction(doc));
    }
    @Nullable
    @Override
    public Transaction initBusinessObject(@Nullable final Document doc) {
        // The standard Initializer entry point picks the most recent transaction;
        // initBusinessObjectWithInitialTransaction picks the first.
        return initTransaction(getLastTransaction(doc));
    }
}
