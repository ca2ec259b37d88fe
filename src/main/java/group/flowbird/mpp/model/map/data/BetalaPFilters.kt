/*
 * Hides map objects by matching each object's class against the enabled filters, one filter per
 * class. Facility objects are always shown, and an empty filter set shows everything. Objects
 * whose class is neither a point nor a group, or whose class has no matching filter, are hidden.
 * The result says whether the object is shown and is negated, so true means hide.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.viewModel.filter.MapFilter

object BetalaPFilters: BaseMapFilter() {
    override val hidingPredicate: (BaseGoogleMapObject, Set<MapFilter>) -> Boolean =
        { obj, enabledFilters ->
            when {
                // No filters means nothing is hidden.
                enabledFilters.isEmpty() -> true
                obj is ParkFacility -> true
                else -> {
                    val cls = when (obj) {
                        is Pos -> obj.cls
                        is LatLonGroup -> obj.cls
                        else -> null
                    }
                    // For example, with {GARAGE} a garage point is shown while an on-street point
                    // is hidden; a null class falls to the else branch and is hidden.
                    when (cls) {
                        PosClassType.ON_STREET -> enabledFilters.contains(MapFilter.ON_STREET)
                        PosClassType.OFF_STREET -> enabledFilters.contains(MapFilter.OFF_STREET)
                        PosClassType.GARAGE -> enabledFilters.contains(MapFilter.GARAGE)
                        PosClassType.MOTOR_CYCLE -> enabledFilters.contains(MapFilter.MOTORCYCLE)
                        PosClassType.EV_CHARGING -> enabledFilters.contains(MapFilter.EV_CHARGING)
                        PosClassType.ACCESSIBLE -> enabledFilters.contains(MapFilter.ACCESSIBLE)
                        PosClassType.BUS -> enabledFilters.contains(MapFilter.BUSES)
                        PosClassType.SERVICE_DAYS -> enabledFilters.contains(MapFilter.SERVICE_DAYS)
                        else -> false
                    }
                }
            }.not()
        }
}
