/*
 * Tests whether a map object is a Pos whose category is ARRIVE; any other object type yields
 * false.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory

private object ArrivePosFilter {
    fun test(it: BaseGoogleMapObject): Boolean {
        return it is Pos
                && (it as Pos).category == PosCategory.ARRIVE
    }
}
