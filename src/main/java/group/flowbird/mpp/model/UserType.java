/*
 * Describes a user type with an id and name plus flags and strings for vehicle category, permits,
 * ordering, details requests, expiry, start time and wording. The id and name can be tied to DOM
 * nodes: setId and setName bind a node and read its text, while updateId and updateName change the
 * value and write it into the bound node. Both nodes are transient, so a deserialized instance has
 * none bound and its updates only change the fields.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import java.io.Serializable;

import javax.annotation.Nullable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UserType implements BusinessObject, Serializable {
	private static final long serialVersionUID = 134493102314979958L;

	private String mId;
	private transient Node mStatusIdElement;

	private String name;

	private transient Element nameLement;

	private String vehicleCategory;
	private boolean noOrderAllowed = false;

	private boolean isPermitExisting = false;

	private Boolean requestDetails = null;

	private String usertypeExpirationDate = null;

	private String startTime;

	private String wordingKeyPrefix;

	private String userCategory = null;

	public UserType() {
	}

	/**
	 * No node is bound yet, so updateId and updateName only set the fields here.
	 */
	public UserType(final String id, final String name) {
		updateId(id);
		updateName(name);
	}

	/**
	 * Returns a fresh object on each call, so a caller may change it without affecting others.
	 */
	public static UserType getDefault() {
		return new UserType("1", "Standard");
	}

	public String getId() {
		return mId;
	}

	public String getName() {
		return name;
	}

	public Boolean getNoOrderAllowed() {
		return noOrderAllowed;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getUserCategory() {
		return userCategory;
	}

	public String getUsertypeExpirationDate() {
		return usertypeExpirationDate;
	}

	public String getVehicleCategory() {
		return vehicleCategory;
	}

	public String getWordingKeyPrefix() {
		return wordingKeyPrefix;
	}

	public boolean isPermitExisting() {
		return isPermitExisting;
	}

	/**
	 * @return requestDetails, null if it was never set
	 */
	@Nullable
	public Boolean isRequestDetails() {
		return requestDetails;
	}

	/**
	 * Passing null unbinds the node but keeps the previous id, since the text is only read from a
	 * non-null node.
	 */
	public void setId(final Node idElement) {
		this.mStatusIdElement = idElement;
		if (idElement != null) {
			this.mId = mStatusIdElement.getTextContent();
		}
	}

	public void setName(final Element nameElement) {
		this.nameLement = nameElement;
		if (nameElement != null) {
			this.name = nameLement.getTextContent();
		}
	}

	/**
	 * The field is primitive, so a null argument throws NullPointerException on unboxing.
	 */
	public void setNoOrderAllowed(final Boolean noOrderAllowed) {
		this.noOrderAllowed = noOrderAllowed;
	}

	public void setPermitExisting(final boolean isPermitExisting) {
		this.isPermitExisting = isPermitExisting;
	}

	/**
	 * Passing null restores the unset state reported by isRequestDetails.
	 */
	public void setRequestDetails(final Boolean requestDetails) {
		this.requestDetails = requestDetails;
	}

	public void setStartTime(final String startTime) {
		this.startTime = startTime;
	}

	public void setUserCategory(final String userCategory) {
		this.userCategory = userCategory;
	}

	public void setUsertypeExpirationDate(final String usertypeExpirationDate) {
		this.usertypeExpirationDate = usertypeExpirationDate;
	}

	public void setVehicleCategory(final String vehicleCategory) {
		this.vehicleCategory = vehicleCategory;
	}

	public void setWordingKeyPrefix(final String wordingKeyPrefix) {
		this.wordingKeyPrefix = wordingKeyPrefix;
	}

	public void updateId(final String id) {
		this.mId = id;
		if (mStatusIdElement != null) {
			this.mStatusIdElement.setTextContent(id);
		}
	}

	public void updateName(final String name) {
		this.name = name;
		if (nameLement != null) {
			this.nameLement.setTextContent(name);
		}
	}
}
