/*
 * Holds a customer's company details as mutable, parcelable fields and turns them on demand into
 * an organization XML block. The xmlBody getter rebuilds the element list on every read from
 * whichever fields are non-null, so edits show up at once. xmlBody is left out of parcelling. Both
 * address objects are created by their getters and dropped by the clear methods, so code that only
 * reads should use the nullable properties to avoid making empty addresses.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import group.flowbird.mpp.model.xml.BaseXmlBodyElement
import group.flowbird.mpp.model.xml.XmlSpanElement
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyModel(
    var name: String? = null,
    var size: String? = "sme",
    var vatID: String? = null,
    var identificationNumber: String? = null,
    var fleetSize: String? = null,
    var isQuoteRequested: String? = null,
    @get:JvmName("address") @set:JvmName("address") var address: AddressModel? = null,
    private var deliveryAddress: DeliverAddressModel? = null
) : BusinessObject, Parcelable {

    @IgnoredOnParcel
    var xmlBody: CompanyXml? = null
        get() {
            val bodyElementList = arrayListOf<BaseXmlBodyElement>()

            // The order of these calls fixes the order of the spans in the output.
            name?.let { bodyElementList.add(XmlSpanElement(itemprop = "name", value = it)) }
            // size defaults to "sme", so a new model still yields a body with one span unless size
            // is set to null.
            size?.let { bodyElementList.add(XmlSpanElement(itemprop = "size", value = it)) }
            vatID?.let { bodyElementList.add(XmlSpanElement(itemprop = "vatID", value = it)) }
            identificationNumber?.let {
                bodyElementList.add(
                    XmlSpanElement(
                        itemprop = "identificationNumber",
                        value = it
                    )
                )
            }
            fleetSize?.let { bodyElementList.add(XmlSpanElement(itemprop = "fleetSize", value = it)) }
            isQuoteRequested?.let {
                bodyElementList.add(
                    XmlSpanElement(
                        itemprop = "isQuoteRequested",
                        value = it
                    )
                )
            }

            // Nested address blocks come after the spans, and a sub-model whose body is null is
            // skipped rather than added.
            address?.let { bodyElementList.add(it.getXmlBody() ?: return@let) }
            deliveryAddress?.let { bodyElementList.add(it.xmlBody ?: return@let) }


            // An empty list gives null, so callers can leave out the organization block.
            return if (bodyElementList.isEmpty()) null else CompanyXml(bodyElementList)
        }

    /**
     * Never returns null: it creates and stores an empty address on first call.
     */
    fun getAddress(): AddressModel {
        if (this.address == null)
            address = AddressModel()
        return this.address!!
    }

    fun clearAddress() {
        address = null
    }

    val deliverAddress: DeliverAddressModel?
        @JvmName("deliverAddress") get() = deliveryAddress

    fun getDeliverAddress(): DeliverAddressModel {
        if (this.deliveryAddress == null)
            deliveryAddress = DeliverAddressModel()
        return this.deliveryAddress!!
    }

    fun clearDeliverAddress() {
        deliveryAddress = null
    }
}
