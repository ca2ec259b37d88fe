/*
 * Holds accepted conditions plus a platform type and renders them as an XML div whose table rows
 * are the conditions; add creates the list on first use, and remove returns false when there is no
 * list.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import group.flowbird.mpp.model.xml.XmlDivElement
import group.flowbird.mpp.reimpl.webservices.BusinessObject
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConditionsAcceptedModel(
    var conditions: ArrayList<ConditionModel>? = null,
    val type: String = "android"
) : BusinessObject, Parcelable {

    fun add(condition: ConditionModel): Boolean? {
        if (conditions == null)
            conditions = ArrayList()

        return conditions?.add(condition) ?: false
    }

    fun remove(condition: ConditionModel): Boolean? {
        return conditions?.remove(condition) ?: false
    }

    /*
        *
        * XML body
        *
     */

    var xmlBody: XmlDivElement? = null
        get() {
            // Built fresh on each read; null when the list is null or empty, so no empty element
            // is produced.
            return conditions?.takeIf { it.isNotEmpty() }?.let {
                ConditionsAcceptedXml(it)
            }
        }

}
