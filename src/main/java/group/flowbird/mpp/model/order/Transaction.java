/*
 * A mutable Serializable bean for one payment of an order. It has plain getters and setters and no
 * checks, so every field may be null. Amount and timestamp are kept as the text received and are
 * never parsed.
 */
package group.flowbird.mpp.model.order;

import java.io.Serializable;

/**
 * A payment transaction of an order, as read from the order document by
 * {@link group.flowbird.mpp.initializers.TransactionInitializer}.
 */
public class Transaction implements Serializable {

    private String id;
    private String paymentSystem;
    /**
     * Stored as received; no date parsing happens in this class.
     */
    private String timestamp;
    /**
     * Kept as text; any arithmetic needs parsing by the caller.
     */
    private String amount;
    private String maskedPAN;
    private String cardType;
    private String uid;
    private String type;
    private String paymentMethod;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentSystem() {
        return paymentSystem;
    }

    public void setPaymentSystem(String paymentSystem) {
        this.paymentSystem = paymentSystem;
    }

    /**
     * The payment class of the transaction, which is its payment system (e.g. "pcard").
     */
    public String getCls() {
        // Has no field of its own: setPaymentSystem changes what this returns too.
        return paymentSystem;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMaskedPAN() {
        return maskedPAN;
    }

    public void setMaskedPAN(String maskedPAN) {
        this.maskedPAN = maskedPAN;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
