/*
 * Holds one tariff row: price, start time and durations as strings, with DateHolder forms of the
 * total, free and paid-and-free durations and an ending date. Durations come in pairs, and the
 * overloaded setFreeDuration and setPaidAndFreeDuration methods fill the string half or the holder
 * half depending on the argument type.
 */
package group.flowbird.mpp.model;

import android.text.format.Time;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import java.util.Date;

public class Tariff implements BusinessObject {
	private String mDuration;
	private Time mEndingTime;
	private Date mEndingDate;
	private DateHolder mDateHolder;
	private String mPrice;
	private String mFreeDuration;
	private String mStartTime;
	private String mPaidDuration;
	private DateHolder mFreeDateHolder;
	private String paidAndFreeDuration;
	private DateHolder paidAndFreeDurationDateHolder;

	public DateHolder getDateHolder() {
		return mDateHolder;
	}

	public String getDuration() {
		return mDuration;
	}

	public Date getEndingDate() {
		return mEndingDate;
	}

	public DateHolder getFreeDateHolder() {
		return mFreeDateHolder;
	}

	public String getFreeDuration() {
		return mFreeDuration;
	}

	public String getPaidAndFreeDuration() {
		return paidAndFreeDuration;
	}

	public DateHolder getPaidAndFreeDurationDateHolder() {
		return paidAndFreeDurationDateHolder;
	}

	public String getPaidDuration() {
		return mPaidDuration;
	}

	public String getPrice() {
		return mPrice;
	}

	public String getStartTime() {
		return mStartTime;
	}

	/**
	 * Both halves matter: true only if a free holder is set and the string is not the zero
	 * duration PT0S in any case. For example, with a holder set, "pt0s" gives false, "PT15M" gives
	 * true, and a null string also gives true.
	 */
	public boolean hasFreeDuration() {
		return mFreeDateHolder != null
				&& !"PT0S".equalsIgnoreCase(mFreeDuration);
	}

	public void setDateHolder(DateHolder dateHolder) {
		mDateHolder = dateHolder;
	}

	public void setDuration(String duration) {
		mDuration = duration;
	}

	public void setEndingDate(Date endingDate) {
		mEndingDate = endingDate;
	}

	public void setFreeDuration(String freeDuration) {
		mFreeDuration = freeDuration;
	}

	public void setPaidAndFreeDuration(String paidAndFreeDuration) {
		this.paidAndFreeDuration = paidAndFreeDuration;
	}

	public void setPaidDuration(String paidDuration) { mPaidDuration = paidDuration; }

	public void setPrice(String price) {
		mPrice = price;
	}

	public void setStartTime(String startTime) {
		mStartTime = startTime;
	}

	/**
	 * Sets only the holder half; a literal null argument needs a cast to choose between the two
	 * overloads.
	 */
	public void setFreeDuration(DateHolder freeDateHolder) {
		this.mFreeDateHolder = freeDateHolder;
	}

	public void setPaidAndFreeDuration(DateHolder paidAndFreeDurationDateHolder) {
		this.paidAndFreeDurationDateHolder = paidAndFreeDurationDateHolder;
	}
}
