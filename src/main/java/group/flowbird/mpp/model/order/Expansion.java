/*
 * Holds an expansion's figures as a plain serializable bean: display and raw strings for the paid
 * and free durations, an amount and currency as text beside a separate float parking amount, a
 * text beginning date and a Date ending date, two DateHolder durations and a Transaction. No
 * setter converts or validates, and no field is derived from another, so callers keep related
 * values consistent themselves. Java serialization also writes the referenced DateHolder and
 * Transaction objects, which must then be serializable too.
 */
package group.flowbird.mpp.model.order;

import group.flowbird.mpp.model.DateHolder;
import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import java.io.Serializable;
import java.util.Date;

public class Expansion implements BusinessObject, Serializable {

    private String displayPaidDuration;
    private String displayFreeDuration;
    private String paidDuration;
    private String freeDuration;
    /**
     * Kept as text, apart from the numeric amountParking.
     */
    private String amount;
    private String currency;
    private String beginningDate;
    /**
     * A Date, while beginningDate is a String; nothing converts between them.
     */
    private Date endingDate;
    /**
     * Read through getDuration but written through setDisplayDuration.
     */
    private DateHolder displayDuration;
    private DateHolder paidAndFreeDuration;
    private Transaction transaction;
    private float amountParking;

    /**
     * Every field starts null, and amountParking starts at 0.
     */
    public Expansion() {

    }

    public String getAmount() {
        return amount;
    }

    public float getAmountParking() {
        return amountParking;
    }

    public String getBeginningDate() {
        return beginningDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDisplayFreeDuration() {
        return displayFreeDuration;
    }

    public String getDisplayPaidDuration() {
        return displayPaidDuration;
    }

    public DateHolder getDuration() {
        return displayDuration;
    }

    public Date getEndingDate() {
        return endingDate;
    }

    public String getFreeDuration() {
        return freeDuration;
    }

    public DateHolder getPaidAndFreeDuration() {
        return paidAndFreeDuration;
    }

    public String getPaidDuration() {
        return paidDuration;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountParking(float amountParking) {
        this.amountParking = amountParking;
    }

    public void setBeginningDate(String beginningDate) {
        this.beginningDate = beginningDate;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDisplayDuration(DateHolder displayDuration) {
        this.displayDuration = displayDuration;
    }

    public void setDisplayFreeDuration(String displayFreeDuration) {
        this.displayFreeDuration = displayFreeDuration;
    }

    public void setDisplayPaidDuration(String displayPaidDuration) {
        this.displayPaidDuration = displayPaidDuration;
    }

    public void setEndingDate(Date endingDate) {
        this.endingDate = endingDate;
    }

    public void setFreeDuration(String freeDuration) {
        this.freeDuration = freeDuration;
    }

    public void setPaidAndFreeDuration(DateHolder paidAndFreeDuration) {
        this.paidAndFreeDuration = paidAndFreeDuration;
    }

    public void setPaidDuration(String paidDuration) {
        this.paidDuration = paidDuration;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

}
