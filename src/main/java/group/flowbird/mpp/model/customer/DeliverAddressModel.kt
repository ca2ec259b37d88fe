/*
 * Holds a delivery address that can be passed as a Parcelable, rendered as a schema.org
 * PostalAddress microdata div, or copied into an AddressModel. The xmlBody and addressRegionState
 * properties are derived from the seven nullable fields when read, so changes to those fields show
 * up on the next read.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import group.flowbird.mpp.enumeration.USState
import group.flowbird.mpp.model.xml.XmlDivElement
import group.flowbird.mpp.model.xml.XmlSpanElement
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliverAddressModel(
        var addressCountry: String? = null,
        var addressLocality: String? = null,
        var addressRegion: String? = null,
        var postalCode: String? = null,
        var streetName: String? = null,
        var streetNumber: String? = null,
        var streetAddress: String? = null
) : BusinessObject,
        Parcelable {
    // The getter always rebuilds the body from the address fields; the setter only stores the value.
    var xmlBody: XmlDivElement? = null
        get() {
            // Spans follow the field order below, and each non-null field becomes one span tagged
            // with its own name. Null fields are skipped, but empty strings are still added.
            val addressElements = mutableListOf<XmlSpanElement>()

            addressCountry?.let { addressElements.add(XmlSpanElement(itemprop = "addressCountry", value = it)) }
            addressLocality?.let { addressElements.add(XmlSpanElement(itemprop = "addressLocality", value = it)) }
            addressRegion?.let { addressElements.add(XmlSpanElement(itemprop = "addressRegion", value = it)) }
            postalCode?.let { addressElements.add(XmlSpanElement(itemprop = "postalCode", value = it)) }
            streetName?.let { addressElements.add(XmlSpanElement(itemprop = "streetName", value = it)) }
            streetNumber?.let { addressElements.add(XmlSpanElement(itemprop = "streetNumber", value = it)) }
            streetAddress?.let { addressElements.add(XmlSpanElement(itemprop = "streetAddress", value = it)) }

            // When all seven fields are null there is nothing to render, so no empty
            // deliveryAddress div is produced.
            if (addressElements.isEmpty()) {
                return null
            }

            return XmlDivElement(
                    itemprop = "deliveryAddress",
                    itemtype = "http://schema.org/PostalAddress",
                    subElements = addressElements
            )
        }
        set(value) {
            field = value
        }

    /**
     * A null region is looked up as an empty abbreviation.
     */
    var addressRegionState: USState?
        get() = USState.valueOfAbbreviation(addressRegion ?: "")
        set(value) {
            // Setting null clears addressRegion.
            addressRegion = value?.abbreviation
        }

    /**
     * Fields are passed by position, so they must stay in the same order as AddressModel's
     * constructor parameters.
     */
    fun convertToAddressModel(): AddressModel {
        return AddressModel(
                addressCountry,
                addressLocality,
                addressRegion,
                postalCode,
                streetName,
                streetNumber,
                streetAddress
        )
    }
}
