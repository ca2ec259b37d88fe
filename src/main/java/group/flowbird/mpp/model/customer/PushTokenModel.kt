/*
 * A parcelable push token whose XML body is rebuilt from the current value and type on every read,
 * through PushTokenXml.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable

import group.flowbird.mpp.model.xml.XmlDivElement
import group.flowbird.mpp.model.xml.XmlSpanElement
import group.flowbird.mpp.reimpl.webservices.BusinessObject

import kotlinx.parcelize.Parcelize

@Parcelize
data class PushTokenModel(
    var value: String?,
    val type: String = "android"
) : BusinessObject, Parcelable {

    // Le getter reconstruit toujours le corps XML à partir des valeurs courantes
    var xmlBody: XmlDivElement? = null
        get() {
            // The getter ignores any value assigned to xmlBody. A null value drops the value span,
            // so PushTokenXml gets no sub-elements.
            return PushTokenXml(
                value = value?.let { XmlSpanElement(itemprop = "value", value = it) },
                type = XmlSpanElement(itemprop = "type", value = type)
            )
        }

}
