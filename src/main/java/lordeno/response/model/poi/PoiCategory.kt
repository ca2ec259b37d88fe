/*
 * Reads a point-of-interest category from JSON as typed values, including its filter mode and the
 * service operator ids used to detect MPP.
 */
package lordeno.response.model.poi

import lordeno.response.json.TicketingResponseData
import kotlinx.serialization.json.JsonPrimitive

class PoiCategory (val jsonData: String? = null): TicketingResponseData(jsonData) {
    fun getFilterMode(): PoiCategoryFilterMode {
        // A null string yields SINGLE_CHOICE, but text matching no enum name exactly makes valueOf
        // throw IllegalArgumentException.
        return getString("filterMode")?.let { PoiCategoryFilterMode.valueOf(it) } ?: PoiCategoryFilterMode.SINGLE_CHOICE
    }

    fun getImage(): String? {
        return getString("image")
    }

    fun getLabel(): String? {
        return getString("label")
    }

    fun getName(): String? {
        return getString("name")
    }

    fun getServiceOperatorIds(): List<String> {
        return getListWithParseJsonElement("serviceOperatorIds") {
            // Elements that are not JSON strings become empty strings rather than being dropped.
            return@getListWithParseJsonElement (it as? JsonPrimitive)?.let {
                if(it.isString){
                    return@getListWithParseJsonElement (it).content
                }  else {
                    ""
                }
            } ?: ""
        }
    }

    fun isContainMppOperatorId():Boolean{
        return getServiceOperatorIds().contains("MPP")
    }

}
