/*
 * Holds three string values (uid, customer id and payment system), each paired with the DOM
 * element that carries it. The two-argument setters bind a value to its element without changing
 * the XML, except setCustomerId, which also writes the value into the element's href attribute.
 * The update methods then change the value and write it into the bound node. So each setter must
 * run before its update method, or the element is still null.
 */
package group.flowbird.mpp.model.card;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PaymentDeleteToken implements BusinessObject{

    private String uid;
    private String customerId;
    private String paymentSystem;
    private Document mDocument;

    /**
     * These stay null until the matching two-argument setter runs, and the update methods
     * dereference them without a check.
     */
    private Element uidElement, customerIdElement, paymentSystemElement;
    private Attr customerIdAttribute;

    public PaymentDeleteToken() {
    }

    public String getCustomerId() {
        return customerId;
    }

    public Document getDocument() {
        return mDocument;
    }

    public String getPaymentSystem() {
        return paymentSystem;
    }

    /**
     * The element must carry an href attribute; without it the lookup yields null and setting its
     * text throws a NullPointerException.
     */
    public void setCustomerId( String customerId, Element customerIdElement ) {
        this.customerId = customerId;
        this.customerIdElement = customerIdElement;
        this.customerIdAttribute = this.customerIdElement.getAttributeNode( "href" );
        this.customerIdAttribute.setTextContent( customerId );
    }

    public void setDocument( Document document ) {
        this.mDocument = document;
    }

    public void setPaymentSystem( String paymentSystem, Element paymentSystemElement ) {
        this.paymentSystem = paymentSystem;
        this.paymentSystemElement = paymentSystemElement;
    }

    public void setUid( String uid, Element uidElement ) {
        this.uid = uid;
        this.uidElement = uidElement;
    }

    public void updateCustomerId( String customerId ) {
        this.customerId = customerId;
        // Writes both the element's text and its href attribute, so the two stay in step.
        // Replacing the element's text leaves its attributes in place. customerIdAttribute is only
        // set by setCustomerId.
        this.customerIdElement.setTextContent( customerId );
        this.customerIdAttribute.setTextContent( customerId );
    }

    public void updatePaymentSystem( String paymentSystem ) {
        this.paymentSystem = paymentSystem;
        this.paymentSystemElement.setTextContent( paymentSystem );
    }

    public void updateUid( String uid ) {
        this.uid = uid;
        // Changes the uid field first and then the element text, so an unbound element throws only
        // after the field is already changed.
        this.uidElement.setTextContent( uid );
    }
}
