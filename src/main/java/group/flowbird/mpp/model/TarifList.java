/*
 * Groups a list of Tariff entries with the settings that apply to all of them: beginning date,
 * currency, time zone, an FPS amount with its on/off flag, and an end-time expert mode flag with
 * its maximum end date. Every member is a plain field accessor with no checks.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

public class TarifList implements BusinessObject {
	private Date mBeginningDate;
	private Date endTimeExpertModeMax;
	private boolean endTimeExpertModeActive;
	private Currency mCurrency;
	private String fpsAmount;
	private boolean fpsActive = false;

	public boolean isFpsActive() {
		return fpsActive;
	}

	private String mTimeZone;

	/**
	 * Starts as an empty list, so getTarifsList is non-null unless setTarifsList is given null;
	 * the getter returns this same list, so a caller that adds to it changes this object.
	 */
	private List<Tariff> mTarifsList = new ArrayList<>();

	public String getFpsAmount() {
		return fpsAmount;
	}

	public Date getBeginningDate() {
		return mBeginningDate;
	}

	public Currency getCurrency() {
		return mCurrency;
	}

	public Date getEndTimeExpertModeMax() {
		return endTimeExpertModeMax;
	}

	public List<Tariff> getTarifsList() {
		return mTarifsList;
	}

	public String getTimeZone() {
		return mTimeZone;
	}

	public boolean isEndTimeExpertModeActive() {
		return endTimeExpertModeActive;
	}

	public void setBeginningDate(Date mBeginningDate) {
		this.mBeginningDate = mBeginningDate;
	}

	public void setCurrency(Currency currency) {
		mCurrency = currency;
	}

	public void setEndTimeExpertModeActive(boolean endTimeExpertModeActive) {
		this.endTimeExpertModeActive = endTimeExpertModeActive;
	}

	public void setEndTimeExpertModeMax(Date maxEndTimeExpertMode) {
		this.endTimeExpertModeMax = maxEndTimeExpertMode;
	}

	public void setFpsActive(boolean fpsActive) {
		this.fpsActive = fpsActive;
	}

	public void setFpsAmount(String fpsAmount) {
		this.fpsAmount = fpsAmount;
	}

	/**
	 * Stores the given list itself, so later changes to that list show up here.
	 */
	public void setTarifsList(List<Tariff> tarifsList) {
		mTarifsList = tarifsList;
	}

	public void setTimeZone(String timeZone) {
		mTimeZone = timeZone;
	}
}
