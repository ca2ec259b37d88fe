/*
 * Accepts only ParkFacility or PromotionPos map objects, returning false for every other object
 * type.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.PromotionPos

private object FacilityOrPromotionFilter {
    fun test(it: BaseGoogleMapObject): Boolean {
        return it is ParkFacility || it is PromotionPos
    }
}
