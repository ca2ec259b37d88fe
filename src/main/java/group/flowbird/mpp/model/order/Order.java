/*
 * Keeps an order's data as pairs of a cached value and the DOM element it came from, so the order
 * can be edited and written back into its document. Setters that take a value and an element only
 * record both. update methods change the cached value and, when an element is bound, write the new
 * value into it: as text, into the content attribute for coordinates, or into the href attribute
 * for POS and parking facility. Car, area and status are objects that update methods change in
 * place. remove methods detach the confirmation, reminder and SMS subtrees, and the has checks
 * then report them as absent.
 */
package group.flowbird.mpp.model.order;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.helpers.CodeHelpers;

import group.flowbird.mpp.enumeration.USState;
import group.flowbird.mpp.model.Area;
import group.flowbird.mpp.model.UserType;
import group.flowbird.mpp.model.customer.Car;
import group.flowbird.mpp.model.pojo.map.pos.Pos;
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle;

import org.w3c.dom.Element;

public class Order extends BaseOrder {
    /**
     * Each value field below pairs with the Element it was read from; while that element is null,
     * updates change only the cached value.
     */
    protected String eventEndTime;
    protected Element eventEndTimeElement;
    protected String eventLocationName;
    protected Element eventLocationNameElement;
    protected String eventName;
    protected Element eventNameElement;
    protected String eventStartTime;
    protected Element eventStartTimeElement;
    protected Double latitude;
    protected Element latitudeElement;
    protected Double longitude;
    protected Element longitudeElement;
    protected String mAuthor;
    protected Element mAuthorElement;
    protected Element mConfirmationElement;
    protected Element mCountryPlateElement;
    protected String mCurrency;
    protected Element mCurrencyElement;
    protected String mLanguage;
    protected Element mLanguageElement;
    protected Element mParkingAmountElement;
    protected String mParkingFacility;
    protected Element mParkingFacilityElement;
    protected String mPos;
    protected Element mPosElement;
    private String mProductName;
    private String mProductRealName;
    protected String mRedeemCode;
    protected Element mRedeemCodeElement;
    protected Element mReminderElement;
    protected Element mSMSRootElement;
    protected String mSpace;
    protected Element mSpaceElement;
    protected String posAddress;
    protected Element posAddressElement;
    protected String posHours;
    protected Element posHoursElement;
    protected String posImage;
    protected Element posImageElement;
    protected String posLabel;
    protected Element posLabelElement;
    protected String posNumber;
    protected Element posNumberElement;
    protected String proposalId;
    protected Element proposalIdElement;
    protected String spaceId;
    protected Element spaceIdElement;
    /**
     * Created at once so update methods can copy into it. It becomes null after setCar(null) or
     * updateCar or updateVehicle with null, which is why getCar is nullable.
     */
    protected Car mCar = new Car();
    /**
     * Created at once so updateArea and updatePosData can copy into it with no null check.
     */
    protected Area mArea = new Area();
    protected Element additionsElement;

    /**
     * Changed in place by updateStatus, replaced by setStatus.
     */
    protected UserType mUserType = new UserType();

    public Area getArea() {
        return mArea;
    }

    @Nullable
    public Car getCar() {
        return mCar;
    }

    public Element getConfirmationElement() {
        return mConfirmationElement;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public boolean getHasReminderElement() {
        // True only while the bound reminder is still attached. removeReminder keeps the reference
        // but leaves it without a parent, so this turns false.
        return mReminderElement != null && mReminderElement.getParentNode() != null;
    }

    public String getLanguage() {
        // Lazy fallback: when the cached language is null or empty, the bound element's text is
        // read and cached. A non-empty value is returned without touching the DOM.
        if (TextUtils.isEmpty(mLanguage)) {
            if (mLanguageElement != null) {
                mLanguage = mLanguageElement.getTextContent();
            }
        }
        return mLanguage;
    }

    @Nullable
    public Double getLatitude() {
        return latitude;
    }

    @Nullable
    public Double getLongitude() {
        return longitude;
    }

    public String getPosNumber() {
        return posNumber;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductRealName() {
        return mProductRealName;
    }

    public String getRedeemCode() {
        return mRedeemCode;
    }

    public String getSpace() {
        return mSpace;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public UserType getStatus() {
        return mUserType;
    }

    public String getStatusId() {
        return mUserType.getId();
    }

    /**
     * An order can be stopped by the user (start-stop parking) when its area offers start-stop.
     */
    public boolean isStoppable(Area pArea) {
        // Looks only at the given area, not at this order's mArea.
        return pArea != null && pArea.isStartStopAvailable();
    }

    public boolean hasSMSElement() {
        return mSMSRootElement != null && mSMSRootElement.getParentNode() != null;
    }

    public void removeConfirmation() {
        // The reference is kept after detaching, so a second call finds no parent; call once per
        // bound element. removeReminder and removeSMS follow the same rule.
        if (mConfirmationElement != null) {
            mConfirmationElement.getParentNode().removeChild(mConfirmationElement);
        }
    }

    public void removeReminder() {
        if (mReminderElement != null) {
            mReminderElement.getParentNode().removeChild(mReminderElement);
        }
    }

    public void removeSMS() {
        if (mSMSRootElement != null) {
            mSMSRootElement.getParentNode().removeChild(mSMSRootElement);
        }
    }

    public void setAdditionsId(Element additionsElement, String pAdditionsId) {
        this.additionsElement = additionsElement;
        // Unlike the value-and-element setters, this and setParkingAmount push the value into the
        // element at once through updateElementValue. The element is kept for updateAdditionsId.
        updateElementValue(additionsElement, pAdditionsId);
    }

    public void setArea(Area pArea) {
        mArea = pArea;
    }

    public void setAuthorName(String pAuthor, Element pAuthorElement) {
        mAuthor = pAuthor;
        mAuthorElement = pAuthorElement;
    }

    public void setCar(Car pCar) {
        mCar = pCar;
    }

    public void setConfirmationElement(Element pConfirmationElement) {
        mConfirmationElement = pConfirmationElement;
    }

    public void setCurrency(String pCurrency, Element pCurrencyElement) {
        mCurrency = pCurrency;
        mCurrencyElement = pCurrencyElement;
    }

    public void setEventEndTime(String pEventEndTime, Element pEventEndTimeElement) {
        eventEndTime = pEventEndTime;
        eventEndTimeElement = pEventEndTimeElement;
    }

    public void setEventLocationName(String pEventLocationName, Element pEventLocationNameElement) {
        eventLocationName = pEventLocationName;
        eventLocationNameElement = pEventLocationNameElement;
    }

    public void setEventName(String pEventName, Element pEventNameElement) {
        eventName = pEventName;
        eventNameElement = pEventNameElement;
    }

    public void setEventStartTime(String pEventStartTime, Element pEventStartTimeElement) {
        eventStartTime = pEventStartTime;
        eventStartTimeElement = pEventStartTimeElement;
    }

    public void setLanguage(String pLanguage, Element pLanguageElement) {
        mLanguage = pLanguage;
        mLanguageElement = pLanguageElement;
    }

    public void setLatitude(Double pLatitude, Element pLatitudeElement) {
        latitudeElement = pLatitudeElement;
        latitude = pLatitude;
    }

    public void setLongitude(Double pLongitude, Element pLongitudeElement) {
        longitudeElement = pLongitudeElement;
        longitude = pLongitude;
    }

    public void setParkingAmount(Element pParkingAmountElement, String pParkingAmount) {
        mParkingAmountElement = pParkingAmountElement;
        updateElementValue( mParkingAmountElement, pParkingAmount );
    }

    public void setParkingFacility(String pParkingFacility, Element pParkingFacilityElement) {
        mParkingFacility = pParkingFacility;
        mParkingFacilityElement = pParkingFacilityElement;
    }

    public void setPos(String pPos, Element pPosElement) {
        mPos = pPos;
        mPosElement = pPosElement;
    }

    public void setPosAddress(String pPosAddress, Element pPosAddressElement) {
        posAddress = pPosAddress;
        posAddressElement = pPosAddressElement;
    }

    public void setPosHours(String pPosHours, Element pPosHoursElement) {
        posHours = pPosHours;
        posHoursElement = pPosHoursElement;
    }

    public void setPosImage(String pPosImage, Element pPosImageElement) {
        posImage = pPosImage;
        posImageElement = pPosImageElement;
    }

    public void setPosLabel(String pPosLabel, Element pPosLabelElement) {
        posLabel = pPosLabel;
        posLabelElement = pPosLabelElement;
    }

    public void setPosNumber(String pPosNumber, Element pPosNumberElement) {
        posNumber = pPosNumber;
        posNumberElement = pPosNumberElement;
    }

    public void setProductName(String pProductName) {
        mProductName = pProductName;
    }

    public void setProductRealName(String pProductRealName) {
        mProductRealName = pProductRealName;
    }

    public void setProposalId(String pProposalId, Element pProposalIdElement) {
        proposalId = pProposalId;
        proposalIdElement = pProposalIdElement;
    }

    public void setRedeemCode(String pRedeemCode, Element pRedeemCodeElement) {
        mRedeemCode = pRedeemCode;
        mRedeemCodeElement = pRedeemCodeElement;
    }

    public void setReminderElement(Element pReminderElement) {
        mReminderElement = pReminderElement;
    }

    public void setSMSRootElement(Element pSMSRootElement) {
        mSMSRootElement = pSMSRootElement;
    }

    public void setSpace(String pSpace, Element pSpaceElement) {
        mSpace = pSpace;
        mSpaceElement = pSpaceElement;
    }

    public void setSpaceId(String pSpaceId) {
        spaceId = pSpaceId;
        // This overload writes into an element already bound by the two-argument setSpaceId, which
        // only records.
        if (spaceIdElement != null) {
            spaceIdElement.setTextContent(pSpaceId);
        }
    }

    public void setStatus(UserType pUserType) {
        mUserType = pUserType;
    }

    public void updateAdditionsId(String pAdditionsId) {
        updateElementValue(additionsElement, pAdditionsId);
    }

    public void updateArea(Area pArea) {
        // Copies field by field into the existing area instead of replacing it, so other holders
        // of that Area object see the change. The id comes from the given area's pnd URL, and
        // pArea must not be null.
        mArea.updateIdAndPndURL(pArea.getPndUrl());
        mArea.updateLabel(pArea.getLabel());

        mArea.setPlatform(pArea.getPlatform());
        mArea.setCountryCode(pArea.getCountryCode());
        mArea.setDistance(pArea.getDistance());
        mArea.setDetails(pArea.getDetails());
        mArea.setShownInMiles(pArea.isShownInMiles());
        mArea.setColor(pArea.getColor());
        mArea.setIsMinipark(pArea.getIsMinipark());
        mArea.setIsVarioflex(pArea.getIsVarioflex());
    }

    public void updateAuthor(String pAuthor) {
        mAuthor = pAuthor;
        if (mAuthorElement != null) {
            mAuthorElement.setTextContent( pAuthor );
        }
    }

    public void updateCar(@Nullable Car pCar) {
        if( pCar != null ) {
            // Copies into the current car, so mCar must be non-null here. The country code is
            // stored upper-cased, while the US test below compares the given car's code as it is.
            mCar.updateCountryPlate( pCar.getCountryPlate().toUpperCase() );
            mCar.updateLabel( pCar.getLabel() );
            mCar.updatePlate( pCar.getPlate() );
            mCar.setDisplayLabel( pCar.getDisplayLabel() );
            mCar.updateCategory( pCar.getCategory() );
            mCar.updateCardIdentifier( pCar.getCardIdentifier() );
            mCar.updateCardExpiryDate( pCar.getCardExpiryDate() );

            if( "US".equals( pCar.getCountryPlate() )) {
                mCar.updateState( pCar.getState() );
            } else {
                mCar.removeState();
            }
        } else {
            // A null car clears the reference, not the fields, so later calls that touch mCar need
            // a car set again first.
            mCar = null;
        }
    }

    public void updateCountryPlate( String pPlate, Element countryPlateElement ) {
        // Needs a non-null car; the code is stored upper-cased, so "fr" becomes "FR".
        mCar.updateCountryPlate( pPlate.toUpperCase() );
        if( mCountryPlateElement != null ) {
            mCountryPlateElement = countryPlateElement;
        }
    }

    public void updateCurrency(String pCurrency) {
        mCurrency = pCurrency;
        if (mCurrencyElement != null) {
            mCurrencyElement.setTextContent(pCurrency);
        }
    }

    public void updateEndingDate(String pEndingDate) {
        // Delegates to the inherited updateEndTime.
        updateEndTime(pEndingDate);
    }

    public void updateEventEndTime(String pEventEndTime) {
        eventEndTime = pEventEndTime;
        if (eventEndTimeElement != null) {
            eventEndTimeElement.setTextContent(pEventEndTime);
        }
    }

    public void updateEventLocationName(String pEventLocationName) {
        eventLocationName = pEventLocationName;
        if (eventLocationNameElement != null) {
            eventLocationNameElement.setTextContent(pEventLocationName);
        }
    }

    public void updateEventName(String pEventName) {
        eventName = pEventName;
        if (eventNameElement != null) {
            eventNameElement.setTextContent(pEventName);
        }
    }

    public void updateEventStartTime(String pEventStartTime) {
        eventStartTime = pEventStartTime;
        if (eventStartTimeElement != null) {
            eventStartTimeElement.setTextContent(pEventStartTime);
        }
    }

    public void updateLanguage(String pLanguage) {
        // The element is written before the field, but both end with the same value.
        if (mLanguageElement != null) {
            mLanguageElement.setTextContent(pLanguage);
        }
        mLanguage = pLanguage;
    }

    public void updateLatitude(@Nullable Double pLatitude) {
        // A null coordinate clears the field but leaves the element's content attribute as it was.
        // A value such as 48.5 is written as "48.5" by Double.toString.
        if ( latitudeElement != null && pLatitude != null) {
            latitudeElement.setAttribute("content", pLatitude.toString());
        }
        latitude = pLatitude;
    }

    public void updateLongitude(@Nullable Double pLongitude) {
        if ( longitudeElement != null && pLongitude != null) {
            longitudeElement.setAttribute("content", pLongitude.toString());
        }
        longitude = pLongitude;
    }

    public void updateParkFacility(String pParkFacility) {
        mParkingFacility = pParkFacility;
        if (mParkingFacilityElement != null) {
            // Writes through the href attribute node, so the bound element must carry an href
            // attribute; updatePos relies on the same thing.
            mParkingFacilityElement.getAttributes().getNamedItem("href").setTextContent(pParkFacility);
        }
    }

    public void updatePos(String pPos) {
        mPos = pPos;
        if (mPosElement != null) {
            mPosElement.getAttributes().getNamedItem("href").setTextContent(pPos);
        }
    }

    public void updatePosAddress(String pPosAddress) {
        posAddress = pPosAddress;
        if (posAddressElement != null) {
            posAddressElement.setTextContent(pPosAddress);
        }
    }

    public void updatePosData( Pos pPos ) {
        // Fills the area from the POS: the POS id goes where a pnd URL goes in updateArea, and the
        // distance is set to 0.
        mArea.updateIdAndPndURL( pPos.getId() );
        mArea.updateLabel( pPos.getLabel() );
        mArea.setPlatform( pPos.getPlatform() );
        mArea.setDistance( 0.0F );
        mArea.setShownInMiles( pPos.getImperialUnits() );
    }

    public void updatePosHours(String pPosHours) {
        posHours = pPosHours;
        if (posHoursElement != null) {
            posHoursElement.setTextContent(pPosHours);
        }
    }

    public void updatePosImage(String pPosImage) {
        posImage = pPosImage;
        if (posImageElement != null) {
            posImageElement.setTextContent(pPosImage);
        }
    }

    public void updatePosLabel(String pPosLabel) {
        posLabel = pPosLabel;
        if (posLabelElement != null) {
            posLabelElement.setTextContent(pPosLabel);
        }
    }

    public void updatePosNumber(String pPosNumber) {
        posNumber = pPosNumber;
        if (posNumberElement != null) {
            posNumberElement.setTextContent(pPosNumber);
        }
    }

    public void updateProposalId(String pProposalId) {
        proposalId = pProposalId;
        if (proposalIdElement != null) {
            proposalIdElement.setTextContent(pProposalId);
        }
    }

    public void updateRedeemCode( String pRedeemCode ) {
        if (mRedeemCodeElement != null) {
            // Null and empty both write empty text, while the field keeps the given value, null
            // included.
            mRedeemCodeElement.setTextContent( TextUtils.isEmpty( pRedeemCode) ? "" : pRedeemCode );
        }
        mRedeemCode = pRedeemCode;
    }

    public void updateSpace( String pSpace ) {
        // Only a non-null space touches the element, which must then be bound; a null space clears
        // the field alone.
        if( pSpace != null ) {
            mSpaceElement.setTextContent( pSpace );
        }
        mSpace = pSpace;
    }

    public void updateSpaceId(String pSpaceId) {
        if (spaceIdElement != null) {
            spaceIdElement.setTextContent(pSpaceId);
        }
    }

    public void updateStatus( UserType pStatus ) {
        // Copies id and name into the existing status object, unlike setStatus, which swaps the
        // object.
        mUserType.updateId( pStatus.getId() );
        mUserType.updateName( pStatus.getName() );
    }

    public void updateStatus( String statusId, String statusName ) {
        mUserType.updateId( statusId );
        mUserType.updateName( statusName );
    }

    public void updateVehicle(@Nullable IdentifiedVehicle pVehicle ) {
        if( pVehicle != null ) {
            String countryPlate = pVehicle.getCountryPlate();
            mCar.updateCountryPlate( countryPlate.toUpperCase() );
            String vehicleLabel = pVehicle.getNullIfFalseLabel();
            mCar.updateLabel( vehicleLabel );
            String vehiclePlate = pVehicle.getPlate();
            mCar.updatePlate( vehiclePlate );
            String carCategory = pVehicle.getCategory();
            mCar.updateCategory( carCategory );

            // An empty label gives just the plate; otherwise label and plate are joined by
            // CodeHelpers.concatStrings.
            String displayLabel = vehicleLabel.isEmpty() ? vehiclePlate : CodeHelpers.concatStrings( vehicleLabel, vehiclePlate );
            mCar.setDisplayLabel( displayLabel );

            // For "US" the region is mapped through USState by abbreviation only when present, so
            // a missing region leaves any earlier state. Any other country removes the state.
            if( "US".equals( countryPlate )) {
                String carState = pVehicle.getNullIfFalseRegionPlate();
                if (carState != null) {
                    mCar.updateState( USState.Companion.valueOfAbbreviation( carState ) );
                }
            } else {
                mCar.removeState();
            }
        } else {
            mCar = null;
        }
    }

    /**
     * Only records; the one-argument setSpaceId and updateSpaceId are what write the bound
     * element.
     */
    public void setSpaceId(String pSpaceId, Element pSpaceIdElement) {
        spaceId = pSpaceId;
        spaceIdElement = pSpaceIdElement;
    }

}
