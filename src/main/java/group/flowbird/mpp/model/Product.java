/*
 * Holds one product as plain fields that callers set and read: names, start time and time zone as
 * strings, a duration holder, an end date, the amount and currency as strings, and an hourly flag.
 * isPlaceholder is the only method that derives a value.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import java.io.Serializable;
import java.util.Date;

public class Product implements BusinessObject, Serializable {

    /**
     * Fixed serialization version id; changing it makes previously serialized products fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6866647566533515350L;

    private String mName;
    private String mRealName;
    private String mStartTime;
    private String mTimeZone;
    private DateHolder mDuration;
    private Date mEndTime;
    private String mAmount;
    private String mCurrency;
    /**
     * Stays false until setHourly is called with true.
     */
    private boolean mHourly = false;

    public String getAmount() {
        return mAmount;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public DateHolder getDuration() {
        return mDuration;
    }

    public Date getEndTime() {
        return mEndTime;
    }

    public String getName() {
        return mName;
    }

    public String getRealName() {
        return mRealName;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public boolean isHourly() {
        return mHourly;
    }

    /**
     * A product counts as a placeholder exactly when no start time has been set, or it was set to
     * null; amount, name and the other fields play no part.
     */
    public boolean isPlaceholder() {
        return mStartTime == null;
    }

    public void setAmount(String amount) {
        mAmount = amount;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setDuration(DateHolder duration) {
        mDuration = duration;
    }

    public void setEndTime(Date endTime) {
        mEndTime = endTime;
    }


    public void setHourly(boolean isHourly) {
        mHourly = isHourly;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setRealName(String realName) {
        mRealName = realName;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public void setTimeZone(String timeZone) {
        mTimeZone = timeZone;
    }
}
