/*
 * Keeps a postal address as four strings (street, locality, postal code, country), each optionally
 * tied to the DOM element it was read from so edits can be written back into that XML tree. The
 * setX methods record a value and its element without touching the DOM. The updateX methods
 * replace the value and then write it into the tied element if one is set. syncElementTextContent
 * reapplies all four stored values, so it only affects the document once elements have been
 * attached through the setters.
 */
package group.flowbird.mpp.model;

import group.flowbird.mpp.reimpl.webservices.BusinessObject;

import org.w3c.dom.Element;

public class PostalAddress implements BusinessObject {
    private String streetAddress;
    private Element streetAddressElement;

    private String addressLocality;
    private Element addressLocalityElement;

    private String postalCode;
    private Element postalCodeElement;

    private String addressCountry;
    private Element addressCountryElement;

    /**
     * A null element means the value is not tied to any XML node, so only the field changes; under
     * the DOM standard a null value clears the element's children.
     */
    private void updateElementTextContent(Element element, String value) {
        if (element != null) {
            element.setTextContent(value);
        }
    }

    public String getAddressLocality() {
        return addressLocality;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setAddressCountry(Element addressCountryElement, String addressCountry) {
        this.addressCountryElement = addressCountryElement;
        this.addressCountry = addressCountry;
    }

    public void setAddressLocality(Element addressLocalityElement, String addressLocality) {
        this.addressLocalityElement = addressLocalityElement;
        this.addressLocality = addressLocality;
    }

    public void setPostalCode(Element postalCodeElement, String postalCode) {
        this.postalCodeElement = postalCodeElement;
        this.postalCode = postalCode;
    }

    public void setStreetAddress(Element streetAddressElement, String streetAddress) {
        this.streetAddressElement = streetAddressElement;
        this.streetAddress = streetAddress;
    }

    /**
     * Writes each current field value into its element, skipping fields that have no element.
     */
    public void syncElementTextContent() {
        updateStreetAddress(streetAddress);
        updateAddressLocality(addressLocality);
        updatePostalCode(postalCode);
        updateAddressCountry(addressCountry);
    }

    public void updateAddressCountry(String value) {
        addressCountry = value;
        updateElementTextContent(addressCountryElement, addressCountry);
    }

    public void updateAddressLocality(String value) {
        addressLocality = value;
        updateElementTextContent(addressLocalityElement, addressLocality);
    }

    public void updatePostalCode(String value) {
        postalCode = value;
        updateElementTextContent(postalCodeElement, postalCode);
    }

    public void updateStreetAddress(String value) {
        streetAddress = value;
        updateElementTextContent(streetAddressElement, streetAddress);
    }

    public PostalAddress() {
    }

    /**
     * Copy constructor. References to the DOM elements are kept in the copy.
     *
     * @param source  PostalAddress to copy
     */
    public PostalAddress(PostalAddress source) {
        // A null source yields an address with every field null. Because the elements are shared,
        // an update on either the copy or the original rewrites the same XML nodes, while the
        // string fields of the two objects then diverge.
        if (source != null) {
            this.streetAddress = source.streetAddress;
            this.streetAddressElement = source.streetAddressElement;
            this.addressLocality = source.addressLocality;
            this.addressLocalityElement = source.addressLocalityElement;
            this.postalCode = source.postalCode;
            this.postalCodeElement = source.postalCodeElement;
            this.addressCountry = source.addressCountry;
            this.addressCountryElement = source.addressCountryElement;
        }
    }
}
