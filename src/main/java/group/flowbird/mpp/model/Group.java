/*
 * Holds one group of areas as Jackson reads it from JSON: name, position, radius, theme, country,
 * platform and Base64-encoded details. Identity rests on the name alone. equals, hashCode and
 * compareTo all use the name, and toString returns it, so sets and sorted lists of groups
 * deduplicate and order by name. Area(Group) turns a group into a map marker.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.utils.Base64;
import group.flowbird.mpp.utils.BkLog;

import java.io.IOException;
import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Group implements Serializable, Comparable<Group> {

    private static final long serialVersionUID = -1713304474951993122L;

	/**
	 * Class.toString yields "class " followed by the full class name, so log lines carry that
	 * prefix.
	 */
	private static final String TAG = Group.class
			.toString();

	private float mLatitude;
	private float mLongitude;
	private String mName;
	private String countryCode;
	private double mWidth;
	private String details;
	private String id;
	private String platform;
	private String baseUrl;
	private int mZoomLevel;
	private String theme;

	public Group() {
	}

	@Override
	public boolean equals(Object o) {
        if (this == o)
			return true;
        // Two groups with null names are equal. A group never equals an instance of a subclass,
        // because the classes are compared exactly.
        return !(o == null || getClass() != o.getClass()) && (mName != null ? mName.equals(((Group) o).mName) : ((Group) o).mName == null);


    }

	public String getCountryCode() {
		return countryCode;
	}

	public String getDetails() {
		return details;
	}

	public String getId() {
		return id;
	}

	/**
	 * Get mLatitude
	 */
	public float getLatitude() {
		return mLatitude;
	}

	/**
	 * Get mLongitude
	 */
	public float getLongitude() {
		return mLongitude;
	}

	/**
	 * @return the mName
	 */
	public String getName() {
		return mName;
	}

	public String getPlatform() {
		return platform;
	}

	public String getTheme() {
		return theme;
	}

	public double getWidth() {
		return mWidth;
	}

	public int getZoomLevel() {
		return mZoomLevel;
	}

	@Override
	public int hashCode() {
		return mName != null ? mName.hashCode() : 0;
	}

	@JsonProperty("country")
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	@JsonProperty("details")
	public void setDetails(String details) {
		try {
			// Unlike Area.setDetails, there is no check for null or empty input before decoding. A
			// failure clears the details and reports a message that includes the name through
			// toString.
			this.details = new String(Base64.decode(details));
		} catch (IOException e) {
			BkLog.e(TAG, "Error while decoding a Base64 PND", e);
			this.details = null;
			CrashlyticsManager.report("Issue while decoding details of PnD " + toString());
			CrashlyticsManager.report(e);
		}
	}

	@JsonProperty("id")
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Set mLatitude
	 * 
	 * @param latitude
	 */
	@JsonProperty("latitude")
	public void setLatitude(float latitude) {
		mLatitude = latitude;
	}

	/**
	 * Set mLongitude
	 * 
	 * @param longitude
	 */
	@JsonProperty("longitude")
	public void setLongitude(float longitude) {
		mLongitude = longitude;
	}

	/**
	 * @param name
	 *            the mName to set
	 */
	@JsonProperty("name")
	public void setName(String name) {
		mName = name;
	}

	@JsonProperty("platform")
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	@JsonProperty("theme")
	public void setTheme(String theme) {
		this.theme = theme;
	}

	@JsonProperty("radius")
	public void setWidth(String width) {
		try {
			// The radius arrives as text. "250" gives 250.0, while unparseable text such as "abc"
			// falls back to 1 and is reported.
			mWidth = Double.parseDouble(width);
		} catch (NumberFormatException e) {
			mWidth = 1;
			CrashlyticsManager.report("Issue while retrieving city width :  " + width);
			CrashlyticsManager.report(e);
		}
	}

	/**
	 * @param zoomLevel
	 *            the mZoomLevel to set
	 */
	public void setZoomLevel(int zoomLevel) {
		mZoomLevel = zoomLevel;
	}

	@Override
	public String toString() {
		return mName;
	}

	@Override
	public int compareTo(Group another) {
		// Both names must be non-null, otherwise this throws NullPointerException. The order is
		// the case-sensitive String order.
		return this.mName.compareTo(another.getName());
	}
}
