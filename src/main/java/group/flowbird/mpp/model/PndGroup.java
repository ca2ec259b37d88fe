package group.flowbird.mpp.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Cluster of PnDs shown as one map marker; number is how many it holds, and distance from JSON
 * gives its width.
 */
public class PndGroup implements Serializable {

    private static final long serialVersionUID = 4666181594318289020L;

	private String mColor;
	private double mLatitude;
	private double mLongitude;
	private int mNumber;
	private float mGroupWidth;

	public PndGroup() {
	}

	/**
	 * Get mColor
	 */
	public String getColor() {
		return mColor;
	}

	/**
	 * Get mLatitude
	 */
	public double getLatitude() {
		return mLatitude;
	}

	/**
	 * @return the mLongitude
	 */
	public double getLongitude() {
		return mLongitude;
	}

	/**
	 * @return the areaElementNumber
	 */
	public int getNumber() {
		return mNumber;
	}

	/**
	 * @return the mGroupWidth
	 */
	public float getWidth() {
		return mGroupWidth;
	}

	/**
	 * Set mColor
	 * 
	 * @param color
	 */
	@JsonProperty("color")
	public void setColor(String color) {
		mColor = color;
	}

	/**
	 * @param groupWidth
	 *            the mGroupWidth to set
	 */
	@JsonProperty("distance")
	public void setGroupWidth(float groupWidth) {
		// JSON "distance" is stored as the group width that Area copies as mAreaWidth.
		mGroupWidth = groupWidth;
	}

	/**
	 * Set mLatitude
	 * 
	 * @param latitude
	 */
	@JsonProperty("latitude")
	public void setLatitude(double latitude) {
		mLatitude = latitude;
	}

	/**
	 * @param mLongitude
	 *            the mLongitude to set
	 */
	@JsonProperty("longitude")
	public void setLongitude(double mLongitude) {
		this.mLongitude = mLongitude;
	}

	/**
	 * @param areaElementNumber
	 *            the areaElementNumber to set
	 */
	@JsonProperty("number")
	public void setNumber(int areaElementNumber) {
		this.mNumber = areaElementNumber;
	}

}
