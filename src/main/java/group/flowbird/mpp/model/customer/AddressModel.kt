/*
 * Holds a postal address as nullable strings, exposes the region as a USState looked up by
 * abbreviation, and renders the fields as a schema.org PostalAddress div of span elements. The
 * region string is the only storage behind addressRegionState, and the enum getter and setter
 * convert on each access. Equality and hash cover the seven constructor fields only, so
 * isSaveAddressForOrders and xmlBody do not affect them.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.model.xml.XmlDivElement
import group.flowbird.mpp.model.xml.XmlSpanElement
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressModel(
    var addressCountry: String? = null,
    var addressLocality: String? = null,
    var addressRegion: String? = null,
    var postalCode: String? = null,
    var streetName: String? = null,
    var streetNumber: String? = null,
    var streetAddress: String? = null
) : BusinessObject, Parcelable {

    /**
     * Declared in the body rather than the constructor, so Parcelize does not write it and a
     * restored copy starts at false.
     */
    var isSaveAddressForOrders: Boolean? = false

    private var xmlBody: XmlDivElement? = null

    fun getAddressRegionState(): USState? {
        // A null region becomes an empty string, so the lookup never receives null.
        return USState.valueOfAbbreviation(addressRegion ?: "")
    }

    var addressRegionState: USState?
        @JvmName("addressRegionState") get() = getAddressRegionState()
        @JvmName("addressRegionState") set(value) = setAddressRegionState(value)

    /**
     * Adds a span for each non-null field in a fixed order and never includes streetAddress. With
     * only postalCode set, the div holds one span.
     */
    fun getXmlBody(): XmlDivElement? {
        val xmlSpanElements: MutableList<XmlSpanElement> = mutableListOf()
        addressCountry?.let { value ->
            xmlSpanElements.add(XmlSpanElement(itemprop = "addressCountry", value = value))
        }
        addressLocality?.let { value ->
            xmlSpanElements.add(XmlSpanElement(itemprop = "addressLocality", value = value))
        }
        addressRegion?.let { value ->
            xmlSpanElements.add(XmlSpanElement(itemprop = "addressRegion", value = value))
        }
        postalCode?.let { value ->
            xmlSpanElements.add(XmlSpanElement(itemprop = "postalCode", value = value))
        }
        streetName?.let { value ->
            xmlSpanElements.add(XmlSpanElement(itemprop = "streetName", value = value))
        }
        streetNumber?.let { value ->
            xmlSpanElements.add(XmlSpanElement(itemprop = "streetNumber", value = value))
        }
        if (xmlSpanElements.isEmpty()) return null
        return XmlDivElement(itemprop = "address", itemtype = "http://schema.org/PostalAddress", subElements = xmlSpanElements)
    }

    fun setXmlBody(value:XmlDivElement?) {
        xmlBody = value
    }

    fun setAddressRegionState(addressRegionState: USState?) {
        // Passing null clears addressRegion.
        addressRegion = addressRegionState?.abbreviation
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressModel) return false

        if (addressCountry != other.addressCountry) return false
        if (addressLocality != other.addressLocality) return false
        if (addressRegion != other.addressRegion) return false
        if (postalCode != other.postalCode) return false
        if (streetName != other.streetName) return false
        if (streetNumber != other.streetNumber) return false
        if (streetAddress != other.streetAddress) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, which matches equals, and each step folds the result with
        // the usual multiplier of 31.
        var result = addressCountry?.hashCode() ?: 0
        result = 31 * result + (addressLocality?.hashCode() ?: 0)
        result = 31 * result + (addressRegion?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (streetName?.hashCode() ?: 0)
        result = 31 * result + (streetNumber?.hashCode() ?: 0)
        result = 31 * result + (streetAddress?.hashCode() ?: 0)
        return result
    }

}
