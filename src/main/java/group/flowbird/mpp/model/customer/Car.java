/*
 * Models a vehicle as plain fields and, optionally, the DOM nodes of the XHTML entry it was read
 * from. The two-argument setters bind a value to its element or attribute without changing the
 * XML. Most update methods change the value and then write it into the bound node, skipping the
 * write when none is bound. When no default attribute is bound, updateDefault instead walks every
 * car div of the document given to setDocument by XPath. The nested VehicleCategory maps category
 * identifiers to string and icon resources, falling back to CAR.
 */
package group.flowbird.mpp.model.customer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;

import group.flowbird.mpp.R;
import group.flowbird.mpp.account.cars.models.VehicleCategoryModel;
import group.flowbird.mpp.enumeration.USState;
import group.flowbird.mpp.reimpl.webservices.BusinessObject;
import group.flowbird.mpp.utils.StringUtils;
import group.flowbird.mpp.utils.XhtmlUtils;

import java.io.Serializable;
import java.util.Objects;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represent a car in the system.
 * 
 */
public class Car implements BusinessObject, Serializable {

	/**
	 * Fixed, so serialized Cars stay readable as long as the serializable fields do not change.
	 */
	private static final long serialVersionUID = -1925169467602147264L;
	private String mPlate;
	private String mCountryPlate;
	private String mLabel;
	private String mCategory;
	private String mDisplayLabel;
	private boolean mIsDefault;
	private String mCardIdentifier;
	private String mCardExpiryDate;

	/**
	 * These transient nodes are null in a deserialized Car, so update methods that check for null
	 * then change only the field.
	 */
	private transient Element mElementPlate, mElementCountryPlate, mElementLabel, stateElement, categoryElement;
	private transient Element cardIdentifierElement, cardExpiryDateElement;
	private transient Attr mAttributeIsDefault;
	/**
	 * This field is transient, so serializing a Car does not serialize the document it points to.
	 */
	private transient Document mDocumentRef;

	/**
	 * Not serialized, so a deserialized Car has no location.
	 */
	private transient Location mLocation;
	private boolean mChecked;
	private boolean isEditable;
	private USState state;


	public Car() {
	}

	/**
	 * Private method to update XHTML field
	 */
	private void setCarsasDefault() {

		XPath xpath = XPathFactory.newInstance().newXPath();

		try {
			// Counts the car divs first, then re-queries each one by position, because XPath
			// positions start at 1. With three cars, c runs 0 to 2 and the predicates use [1] to
			// [3].
			NodeList carElements = (NodeList) xpath.evaluate( "/entry/content/div/div[@itemtype='http://parkeon.com/Car']", mDocumentRef, XPathConstants.NODESET );
			for ( int c = 0; c < carElements.getLength(); c++ ) {
				Element carEl = XhtmlUtils.getElementForXpath( "/entry/content/div/div[@itemtype='http://parkeon.com/Car'][" + (c + 1) + "]", mDocumentRef );
				if ( null != carEl ) {
					Element elPlate = XhtmlUtils.getElementForXpath( "/entry/content/div/div[@itemtype='http://parkeon.com/Car'][" + (c + 1) + "]/span[@itemprop='plate']", mDocumentRef );

					// An entry with no plate span counts as an empty plate, which matches only
					// when mPlate is empty.
					String carplateNumber = "";
					if ( null != elPlate ) {
						carplateNumber = elPlate.getTextContent();
					}

					// The car whose plate matches gets yes or no from mIsDefault. Other cars are
					// forced to no only when this car becomes default, so making one car default
					// clears the rest, while clearing this car leaves the others as they are.
					if ( carplateNumber.equals( mPlate ) ) {
						carEl.setAttribute( "default", mIsDefault ? "yes" : "no" );
					} else if ( mIsDefault ) {
						carEl.setAttribute( "default", "no" );
					}
				}
			}
		} catch ( XPathExpressionException xpathEx ) {

		}
	}

	public String getCardExpiryDate() {
		return mCardExpiryDate;
	}

	public String getCardIdentifier() {
		return mCardIdentifier;
	}

	public String getCategory() {
		// A null or empty category reads as car, the identifier of VehicleCategory.CAR.
		return TextUtils.isEmpty( mCategory ) ? "car" : mCategory;
	}

	public String getCountryPlate() {
		return mCountryPlate;
	}

	/**
	 * @return car's label and plate number
	 */
	public String getDisplayLabel() {
		// The label is built once and cached, and later label or plate changes do not refresh it
		// unless it is reset to null or empty. For example, label Home with plate AB123 gives Home
		// - AB123, and no label gives AB123.
		if ( null == mDisplayLabel || "".equals( mDisplayLabel ) ) {
			StringBuilder vDisplay = new StringBuilder();
			if ( mLabel != null && !"".equals( mLabel ) ) {
				vDisplay.append( mLabel );
				vDisplay.append( " - " );
			}
			vDisplay.append( mPlate );
			mDisplayLabel = vDisplay.toString();
		}
		return mDisplayLabel;
	}

	public String getLabel() {
		return mLabel;
	}

	public Location getLocation() {
		return mLocation;
	}

	public String getPlate() {
		return mPlate;
	}

	public USState getState() {
		return state;
	}

	public boolean isChecked() {
		return mChecked;
	}

	public boolean isDefault() {
		return mIsDefault;
	}

	public boolean isEditable() {
		return isEditable;
	}

	/**
	 * Detaches the region element from its parent and clears both the node and the value. It does
	 * nothing when no element is bound.
	 */
	public void removeState() {
		if ( stateElement != null ) {
			Node parentNode = stateElement.getParentNode();
			parentNode.removeChild( stateElement );
			stateElement = null;
			state = null;
		}
	}

	public void setCardExpiryDate( String cardExpiryDate ) {
		mCardExpiryDate = cardExpiryDate;
	}

	public void setCardIdentifier( String cardIdentifier ) {
		mCardIdentifier = cardIdentifier;
	}

	public void setCategory( String category ) {
		mCategory = category;
	}

	public void setChecked( boolean checked ) {
		mChecked = checked;
	}

	public void setCountryPlate( String countryPlate ) {
		mCountryPlate = countryPlate;
	}

	public void setDisplayLabel( String displayLabel ) {
		mDisplayLabel = displayLabel;
	}

	public void setDocument( Document doc ) {
		mDocumentRef = doc;
	}

	public void setIsDefault( boolean isDefault ) {
		mIsDefault = isDefault;
	}

	public void setIsEditable( boolean isEditable ) {
		this.isEditable = isEditable;
	}

	public void setLabel( String label ) {
		mLabel = label;
	}

	/**
	 * Unlike setPlate, stores the value exactly as given, without upper-casing or empty handling.
	 */
	public void setLicencePlate( String licensePlate ) {
		mPlate = licensePlate;
	}

	public void setLocation( Location lastKnownLocation ) {
		mLocation = lastKnownLocation;
	}

	public void setPlate( String plate ) {
		// Input that StringUtils treats as empty becomes an empty string, and anything else is
		// upper-cased, so ab12cd becomes AB12CD.
		mPlate = StringUtils.isEmpty( plate ) ? "" : plate.toUpperCase();
	}

	public void setState( USState state ) {
		this.state = state;
	}

	public void updateCardExpiryDate( String value ) {
		mCardExpiryDate = value;
		if ( cardExpiryDateElement != null ) {			
			cardExpiryDateElement.setTextContent( value );
		}
	}

	public void updateCardIdentifier( String value ) {
		mCardIdentifier = value;
		if ( cardIdentifierElement != null ) {			
			cardIdentifierElement.setTextContent( value );
		}
	}

	public void updateCategory( String category ) {
		mCategory = category;
		if ( categoryElement != null ) {			
			categoryElement.setTextContent( category );
		}
	}

	public void updateCountryPlate( String countryPlate ) {
		mCountryPlate = countryPlate;
		if ( mElementCountryPlate != null ) {
			mElementCountryPlate.setTextContent( countryPlate );
		}
	}

	public void updateDefault( boolean isDefault ) {
		// With a bound attribute, only this car's flag is written. Otherwise setCarsasDefault
		// rewrites the document from setDocument, matching cars by plate.
		mIsDefault = isDefault;
		if ( mAttributeIsDefault != null ) {
			if ( isDefault ) {
				mAttributeIsDefault.setTextContent( "yes" );
			} else {
				mAttributeIsDefault.setTextContent( "no" );
			}
		} else {
			/**
			 * XPATH approach 
			 */
			setCarsasDefault();
			
		}
	}

	/**
	 * Works like updateDefault but has no XPath fallback: with no bound attribute, only the field
	 * changes.
	 */
	public void updateDefaultAttrAndVal( boolean isDefault ) {
		mIsDefault = isDefault;
		if ( mAttributeIsDefault != null ) {
			if ( isDefault ) {
				mAttributeIsDefault.setTextContent( "yes" );
			} else {
				mAttributeIsDefault.setTextContent( "no" );
			}
		} 
	}
	
	
	public void updateLabel( String label ) {
		mLabel = label;
		// There is no null check here, so XhtmlUtils receives mElementLabel even when no label
		// element was bound.
		XhtmlUtils.setOnlyStringCdataToElement( mElementLabel, label );
	}

	public void updatePlate( String plate ) {
		// The field keeps the case it was given, while the element gets upper-case text. setPlate,
		// by contrast, upper-cases the field too.
		mPlate = plate;
		if ( mElementPlate != null ) {
			mElementPlate.setTextContent( plate.toUpperCase() );
		}
	}

	public void updateState( USState state ) {
		this.state = state;
		// With no region element yet, a span with itemprop region-plate is created in the same
		// document and appended to the country plate element's parent. So the country plate
		// element must be bound first.
		if ( stateElement == null ) {
			stateElement = mElementCountryPlate.getOwnerDocument().createElement( "span" );
			stateElement.setAttribute( "itemprop", "region-plate" );
			mElementCountryPlate.getParentNode().appendChild( stateElement );
		}
		// state must be non-null here, because its abbreviation is written out.
		stateElement.setTextContent( this.state.getAbbreviation() );
	}

	public Car( String plate, String label, String countryPlate, String category, String cardIdentifier, String cardExpiryDate, boolean mIsDefault ) {
		// plate must be non-null, because it is upper-cased without a check. No DOM nodes are
		// bound here, so the null-checked update methods change only the fields.
		this.mPlate = plate.toUpperCase();
		this.mCountryPlate = countryPlate;
		this.mLabel = label;
		this.mCategory = category;
		this.mIsDefault = mIsDefault;
		this.mCardIdentifier = cardIdentifier;
		this.mCardExpiryDate = cardExpiryDate;
	}

	public void setCardExpiryDate( String paymentMethodExpiryDate, Element paymentMethodExpiryDateElement ) {
		this.mCardExpiryDate = paymentMethodExpiryDate;
		this.cardExpiryDateElement = paymentMethodExpiryDateElement;
	}

	public void setCardIdentifier( String paymentMethodIdentifier, Element paymentMethodIdentifierElement ) {
		this.mCardIdentifier = paymentMethodIdentifier;
		this.cardIdentifierElement = paymentMethodIdentifierElement;
	}

	public void setCategory( String categoryLabel, Element categoryElement ) {
		this.mCategory = categoryLabel;
		this.categoryElement = categoryElement;
	}

	public void setCountryPlate( String countryPlateCode, Element countryPlateElement ) {
		this.mCountryPlate = countryPlateCode;
		this.mElementCountryPlate = countryPlateElement;
	}

	/**
	 * Binding the attribute makes later updateDefault calls write just this attribute instead of
	 * walking the whole document.
	 */
	public void setIsDefault( boolean isDefault, Attr isDefaultAttr ) {
		this.mIsDefault = isDefault;
		this.mAttributeIsDefault = isDefaultAttr;
	}

	public void setLabel( String labelLabel, Element labelElement ) {
		this.mLabel = labelLabel;
		this.mElementLabel = labelElement;
	}

	public void setPlate( String licensePlate, Element plateElement ) {
		this.mPlate = StringUtils.isEmpty( licensePlate ) ? "" : licensePlate.toUpperCase();
		this.mElementPlate = plateElement;
	}

	public void setState( USState state, Element stateElement ) {
		this.state = state;
		this.stateElement = stateElement;
	}

	/**
	 * List of available vehicle category
	 */
	public enum VehicleCategory {
		/**
		 * Each constant pairs a lower-case identifier with a title string and an icon drawable,
		 * and getByIdentifier matches on the identifier.
		 */
		CAR("car", R.string.general_vehicle_category_car, R.drawable.ic_vehicle_front),
		MOTORCYCLE("motorcycle", R.string.general_vehicle_category_motorcycle, R.drawable.ic_motorcycle),
		EV("ev", R.string.general_vehicle_category_ev, R.drawable.ic_ev_vehicle),
		VAN("van", R.string.general_vehicle_category_van, R.drawable.ic_van),
		TRUCK("truck", R.string.general_vehicle_category_truck, R.drawable.ic_category_truck),
		PMR("pmr", R.string.general_category_pmr_label, R.drawable.ic_cmi_24);

		@NonNull
		private final String IDENTIFIER;
		@StringRes
		private final int TITLE_ID;
		@DrawableRes
		private final int ICON_ID;

		VehicleCategory( @NonNull String identifier, @StringRes int titleId, @DrawableRes int iconId ) {
			IDENTIFIER = identifier;
			TITLE_ID = titleId;
			ICON_ID = iconId;
		}

		@DrawableRes
		public int getIconId() {
			return ICON_ID;
		}

		public Drawable getIcon( Context context ) {
			// Returns null when there is no context or the icon id is zero.
			return (context != null && this.getIconId() != 0) ?  AppCompatResources.getDrawable( context, this.getIconId() ) : null;
		}

		public String getIdentifier() {
			return IDENTIFIER;
		}

		public String getTitle( Resources resources ) {
			// resources must be non-null whenever the title id is non-zero.
			return (this.getTitleId() != 0 ) ? resources.getString( this.getTitleId() ) : null;
		}

		@StringRes
		public int getTitleId() {
			return TITLE_ID;
		}

		/**
		 * Matches case-insensitively over all constants. A null, empty or unknown identifier gives
		 * CAR, so MotorCycle gives MOTORCYCLE and bus gives CAR.
		 */
		public static VehicleCategory getByIdentifier( @Nullable String identifier ) {
			if ( !TextUtils.isEmpty( identifier )) {
				for ( VehicleCategory category : VehicleCategory.values() ) {
					if ( !TextUtils.isEmpty( category.getIdentifier() ) ) {
						if ( category.getIdentifier().toLowerCase().equals( identifier.toLowerCase() ) )
							return category;
					}
				}
			}
			return CAR;
		}

		public static VehicleCategoryModel getDataModel( Context context, String categoryIdentifier ) {
			VehicleCategory vehicleCategory = getByIdentifier( categoryIdentifier );
			return getDataModel( context, vehicleCategory );
		}

		public static VehicleCategoryModel getDataModel( Context context, VehicleCategory vehicleCategory ) {
			// requireNonNull makes a missing title or icon throw NullPointerException rather than
			// build a model holding nulls, and context must be non-null.
			return new VehicleCategoryModel(
					vehicleCategory.getIdentifier(),
					Objects.requireNonNull( vehicleCategory.getTitle( context.getResources() ) ),
					Objects.requireNonNull( vehicleCategory.getIcon( context ) )
			);
		}
	}

}
