/*
 * Builds a PaymentDeleteToken from a document whose root is an entry element. It reads the
 * customer anchor and the paymentSystem and uid spans, all from the same nested div under
 * entry/content. Each value's text and node go to the matching setter, and the source document is
 * kept through setDocument.
 */
package group.flowbird.mpp.initializers;

import group.flowbird.mpp.model.card.PaymentDeleteToken;
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer;
import group.flowbird.mpp.utils.XhtmlUtils;

import org.jetbrains.annotations.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PaymentDeleteTokenInitializer implements Initializer<PaymentDeleteToken, Document> {

    @Nullable
    @Override
    public PaymentDeleteToken initBusinessObject(@Nullable Document source) {
        PaymentDeleteToken paymentDeleteToken = new PaymentDeleteToken();

        paymentDeleteToken.setDocument(source);

        Element customerElement = XhtmlUtils.getElementForXpath("/entry/content/div/div/a[@itemprop='customer']", source);
        // The customer id is the text of the anchor whose itemprop is customer.
        paymentDeleteToken.setCustomerId(customerElement.getTextContent(), customerElement);

        Element paymentSystemElement = XhtmlUtils.getElementForXpath("/entry/content/div/div/span[@itemprop='paymentSystem']", source);
        paymentDeleteToken.setPaymentSystem(paymentSystemElement.getTextContent(), paymentSystemElement);

        // The uid span lies in the same div as the paymentSystem span and is stored through
        // setUid.
        Element paymentSystemUidElement = XhtmlUtils.getElementForXpath("/entry/content/div/div/span[@itemprop='uid']", source);
        paymentDeleteToken.setUid(paymentSystemUidElement.getTextContent(), paymentSystemUidElement);
        return paymentDeleteToken;
    }
}
