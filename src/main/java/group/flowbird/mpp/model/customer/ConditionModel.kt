/*
 * Describes one condition document as a row element that holds a single link, and maps its type
 * string to a ConditionType.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import group.flowbird.mpp.model.xml.XmlLinkElement
import group.flowbird.mpp.model.xml.XmlRowElement
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConditionModel(
    val type: String?,
    val url: String?,
    val title: String?,
) :
    XmlRowElement(
        classProp = type,
        subElements = arrayListOf(
            XmlLinkElement(
                href = url ?: "",
                title = title ?: url.orEmpty()
            )
        )
    ),
    BusinessObject, Parcelable {
    /**
     * Resolved once on first read, and null when type matches no constant.
     */
    @IgnoredOnParcel
    val conditionType: ConditionType? by lazy {
        ConditionType.getByKey(type)
    }

    override fun toString(): String {
        return super.toString()
    }
}
