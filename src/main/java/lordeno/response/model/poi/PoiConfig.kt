/*
 * Holds the POI configuration, turning the poiCategories array into PoiCategory objects and
 * checking whether any of them lists MPP.
 */
package lordeno.response.model.poi

import lordeno.response.json.TicketingResponseData

class PoiConfig(val jsonData: String? = null): TicketingResponseData(jsonData) {
    fun getPoiCategories():List<PoiCategory>{
        return getList<PoiCategory>("poiCategories"){
            return@getList PoiCategory(it)
        }
    }

    fun isPoiFromMppBoNeeded():Boolean{
        return getPoiCategories().firstOrNull { it.isContainMppOperatorId() } != null
    }

}
