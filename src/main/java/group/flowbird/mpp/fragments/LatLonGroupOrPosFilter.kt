/*
 * Returns true when the map object is a LatLonGroup or a Pos, subclasses included, and false
 * otherwise.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.pos.Pos

private object LatLonGroupOrPosFilter {
    fun test(filterObj: BaseGoogleMapObject): Boolean {
        return filterObj is LatLonGroup || filterObj is Pos
    }
}
