/*
 * Holds the data of one map area. Jackson builds it from JSON through the annotated setters, or
 * the constructors build it from a PndGroup, Group, ParkFacility or Pos. Some setters also take a
 * DOM Element, and the matching update methods then write new values into those elements as well
 * as into the fields. The elements and the current location are transient, so after Java
 * deserialization the update methods change only the fields. setCategory derives the minipark and
 * varioflex flags from the category text.
 */
package group.flowbird.mpp.model;

import android.location.Location;

import androidx.annotation.Nullable;

import group.flowbird.mpp.analytics.CrashlyticsManager;
import group.flowbird.mpp.model.pojo.map.ParkFacility;
import group.flowbird.mpp.model.pojo.map.pos.Pos;
import group.flowbird.mpp.reimpl.webservices.BusinessObject;
import group.flowbird.mpp.utils.Base64;
import group.flowbird.mpp.utils.BkLog;

import java.io.IOException;
import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.w3c.dom.Element;

/**
 * 
 * This class represents a parking area or a group of one or more.
 * 
 */
public class Area implements BusinessObject, Serializable {

    private static final String TAG = "Area";
    private static final long serialVersionUID = 3768560772375554808L;
    /**
     * Stays 1 unless the area is built from a PndGroup, which sets the element count.
     */
    private int mAreaElementNumber = 1;
    private double mAreaWidth;
    private String mColor;
    /**
     * Transient, like the three Element fields, so none of them survive Java serialization.
     */
    private transient Location mCurrentLocation;

    private String mId;
    private transient Element mIdElement;
    private String mLabel;
    @Nullable
    private double mLatitude;
    private transient Element mLabelElement;
    @Nullable
    private double mLongitude;

    private String mPndUrl;

    private boolean mPayBySpaceAvailable;
    private String category;
    
    private boolean startStopAvailable;

    private String mZoneNumber;
    private transient Element mZoneNumberElement;
    private String countryCode;
    private String details;
    private String platform;
    private float mDistance;
    private boolean mustDisplayDistance;

    // whether the area's category is minipark
    private boolean isMinipark;

    // whether the area's category is varioflex
    private boolean isVarioflex;

    // zoom level corresponding to the groups
    private int mZoomLevel = -1;

    // whether distances are shown in imperial units
    private boolean mConvertDistanceToMiles;

    private String baseUrl;

    /**
     * Create an Area
     */
    public Area() {

    }

    public int getAreaElementNumber() {
	return mAreaElementNumber;
    }

    public double getAreaWidth() {
	return mAreaWidth;
    }

    public String getCategory() {
	return category;
    }

    /**
     * Get mColor
     */
    public String getColor() {
	return mColor;
    }

    public String getCountryCode() {
	return countryCode;
    }

    public Location getCurrentLocation() {
	return mCurrentLocation;
    }

    public String getDetails() {
	return details;
    }

    public float getDistance() {
	return mDistance;
    }

    public String getId() {
	return mId;
    }

    public boolean getIsMinipark() {
	return isMinipark;
    }

    public boolean getIsVarioflex() {
	return isVarioflex;
    }

    public String getLabel() {
	return mLabel;
    }

    public double getLatitude() {
	return mLatitude;
    }

    public double getLongitude() {
	return mLongitude;
    }

    public String getPlatform() {
	return platform;
    }
    
    @Nullable
    public String getPndUrl() {
		return mPndUrl;
	}
    
    /**
     * Get the zone number of the area
     */

    public String getZoneNumber() {
	return mZoneNumber;
    }

    /**
     * @return the mZoomLevel
     */
    public int getZoomLevel() {
	return mZoomLevel;
    }

    public String getmId() {
	return mId;
    }

    public boolean isPayBySpaceAvailable() {
	return mPayBySpaceAvailable;
    }

    public boolean isShownInMiles() {
	return mConvertDistanceToMiles;
    }
    
    public boolean isStartStopAvailable() {
		return startStopAvailable;
	}

    public boolean mustDisplayDistance() {
	return mustDisplayDistance;
    }

    @JsonProperty("category")
    public void setCategory(@Nullable String category) {
	// A null category leaves the category and both flags untouched. The flags are only ever set to
	// true here, so a later call never clears an earlier flag: "minipark" followed by "varioflex"
	// leaves both true.
	if(category != null) {
	    this.category = category;
	    if(category.equals("minipark")){
		this.isMinipark = true;
	    }
	    if(category.equals("varioflex")){
		this.isVarioflex = true;
	    }
	}
    }

    /**
     * Set mColor
     * 
     * @param mColor
     */

    @JsonProperty("color")
    public void setColor(String mColor) {
	this.mColor = mColor;
    }

    public void setCountryCode(String countryCode) {
	this.countryCode = countryCode;
    }

    public void setCurrentLocation(Location currentLocation) {
	mCurrentLocation = currentLocation;
    }

    /**
     * Decodes the Base64 details; empty or null input is ignored.
     */
    @JsonProperty("details")
    public void setDetails(String details) {
	try {
	    if (details != null && !"".equals(details)) {
		// The decoded bytes become text through the platform default charset.
		this.details = new String(Base64.decode(details));

	    }
	} catch (IOException e) {
	    // On a decode failure the details are cleared and the failure is reported twice: once as a
	    // message carrying toString(), and once as the exception.
	    BkLog.e(TAG, "Error while decoding a Base64 PND", e);
	    this.details = null;
	    CrashlyticsManager.report("Issue while decoding details of PnD " + toString());
	    CrashlyticsManager.report(e);
	}
    }

    public void setDistance(float distance) {
	mDistance = distance;

    }

    /**
     * Set mId
     * 
     * @param id
     */
    @JsonProperty("posNumber")
    public void setId(String id, Element idElement) {
	mId = id;
	mIdElement = idElement;
    }

    public void setIdAndUrl(String id, Element idElement) {
	mId = id;
	// Any id containing the text "http" anywhere is also kept as the PND URL; an id such as "1234"
	// sets only the id. A null id throws NullPointerException here.
	if (id.contains("http")) {
	    mPndUrl = id;
	}
	mIdElement = idElement;
    }

    public void setIsMinipark(boolean value) {
	isMinipark = value;
    }

    public void setIsVarioflex(boolean value) {
	isVarioflex = value;
    }

    /**
     * Set mLabel
     * 
     * @param label
     */
    public void setLabel(String label, Element labelElement) {
	mLabel = label;
	mLabelElement = labelElement;
    }

    @JsonProperty("latitude")
    public void setLatitude(double latitude) {
	mLatitude = latitude;
    }
    
    @JsonProperty("longitude")
    public void setLongitude(double longitude) {
	mLongitude = longitude;
    }

    public void setMustDisplayDistance(boolean mustDisplayDistance) {
	this.mustDisplayDistance = mustDisplayDistance;
    }

    /**
     * @param payBySpaceAvailable
     *            the mPayBySpaceAvailable to set
     */
    @JsonProperty("payBySpace")
    public void setPayBySpaceAvailable(boolean payBySpaceAvailable) {
	mPayBySpaceAvailable = payBySpaceAvailable;
    }

    @JsonProperty("platform")
    public void setPlatform(String platform) {
	this.platform = platform;
    }

    @JsonProperty("id")
    public void setPndUrl(@Nullable String pndUrl) {
	mPndUrl = pndUrl;
    }

    @JsonProperty("imperialUnits")
    public void setShownInMiles(boolean shownInMiles) {
	mConvertDistanceToMiles = shownInMiles;
    }

    /**
     * @param isAvailable
     *            the is available data to set
     */
    public void setStartStopAvailable(String isAvailable) {
    	// Boolean.parseBoolean gives true only for "true" in any letter case. "TRUE" gives true,
    	// while "yes", empty text or null give false.
    	startStopAvailable = Boolean.parseBoolean(isAvailable);
	}

    /**
     * Set the zone number
     */

    public void setZoneNumber(String zoneNumber, Element zoneNumberElement) {
	mZoneNumber = zoneNumber;
	mZoneNumberElement = zoneNumberElement;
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
	return "Area{" + "mId='" + mId + '\'' + ", mLabel='" + mLabel + '\'' + ", mZoneNumber='" + mZoneNumber + '\''
		+ ", mLatitude=" + mLatitude + ", mLongitude=" + mLongitude + '}';
    }

    @JsonProperty("posNumber")
    public void updateIdAndPndURL(String id) {
	mId = id;
	// Unlike setIdAndUrl, a null id is accepted: the id becomes null and the PND URL and element
	// stay as they were.
	if (id != null && id.contains("http")) {
	    mPndUrl = id;
	}
	if (id != null && mIdElement != null) {
	    // With a bound id element, both its text and its href attribute are rewritten with the new
	    // id.
	    mIdElement.setTextContent(id);
	    mIdElement.getAttributes().getNamedItem("href").setTextContent(id);
	}
    }

    /**
     * Set mLabel
     * 
     * @param label
     */
    
    @JsonProperty("label")
    public void updateLabel(String label) {
	mLabel = label;
	// The label element is bound only through setLabel; without that call, only the field changes.
	if (mLabelElement != null) {
	    mLabelElement.setTextContent(label);
	}
    }

    /**
     * Set the zone number
     */
    @JsonProperty("zoneNumber")
    public void updateZoneNumber(String zoneNumber) {
	mZoneNumber = zoneNumber;
	if (mZoneNumberElement != null) {
	    mZoneNumberElement.setTextContent(zoneNumber);
	}
    }

    public void setPayBySpaceAvailable(String payBySpaceAvailable, Element payBySpaceElement) {
	// Parsed the same way as setStartStopAvailable(String); the element argument is not kept.
	mPayBySpaceAvailable = Boolean.parseBoolean(payBySpaceAvailable);
    }

    @JsonProperty("startStop")
    public void setStartStopAvailable(boolean startStopAvailable) {
    	this.startStopAvailable = startStopAvailable;
	}
    
    /**
     * Only colour, position, element count and width are taken from the group; every other field
     * keeps its default.
     */
    public Area(PndGroup group) {
	mColor = group.getColor();
	mLatitude = group.getLatitude();
	mLongitude = group.getLongitude();
	mAreaElementNumber = group.getNumber();
	mAreaWidth = group.getWidth();
	
    }

    public Area(Group group) {
	mLatitude = group.getLatitude();
	mLongitude = group.getLongitude();
	mLabel = group.getName();
	// getGroupColor substitutes the fixed name "whoosh" when the group has no theme.
	mColor = getGroupColor(group.getTheme());
	mAreaWidth = group.getWidth();

    }

    public Area(ParkFacility group) {
	// The float casts narrow the coordinates to float precision before they are stored as double.
	mLatitude = ((float) group.getLatitude());
	mLongitude = ((float) group.getLongitude());
	mLabel = group.getName();
	mColor = getGroupColor(group.getTheme());
	mAreaWidth = group.getRadius();
    }

    public Area(Pos pnd, Float distance) {
	mId = pnd.getPosNumber();
	mPndUrl = pnd.getId();
	mLatitude = pnd.getObjectLatitude();
	mLongitude = pnd.getObjectLongitude();
	mLabel = pnd.getLabel();	
	mZoneNumber = pnd.getZoneNumber();
	platform = pnd.getPlatform();
	mConvertDistanceToMiles = pnd.getImperialUnits();
	mColor = pnd.getColor();
	mPayBySpaceAvailable = pnd.getPayBySpace();
	// A missing start/stop value counts as not available.
	if(pnd.getStartStop() != null){
	    startStopAvailable = pnd.getStartStop();
	} else {
	    startStopAvailable = false;
	}

	details = pnd.getDetails();
	// The Float is unboxed here, so a null distance throws NullPointerException.
	mDistance = distance;
	// Going through setCategory also sets the minipark and varioflex flags.
	setCategory(pnd.getCategory().getCategoryName());
    }

    private String getGroupColor(String groupColor) {
	if (groupColor != null) {
	    return groupColor;
	} else {
	    return "whoosh";
	}

    }

    /**
     * @param groupZoomLevel
     *            the mZoomLevel to set
     */
    public Area(Group group, int groupZoomLevel) {
	// Copies the group through the Group constructor, then records the zoom level, which otherwise
	// stays -1.
	this(group);
	mZoomLevel = groupZoomLevel;
    }
}
