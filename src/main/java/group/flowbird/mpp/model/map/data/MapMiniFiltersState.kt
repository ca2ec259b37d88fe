/*
 * Hides map objects whose class has no matching selected quick filter. Each PosClassType of a Pos
 * or LatLonGroup maps to one MapFilter, and the object shows only when that filter is selected.
 * Park facilities always show, and an empty selection shows everything.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.viewModel.filter.MapFilter

object MapMiniFiltersState : BaseMapFiltersState() {

    override val hidingPredicate: (obj: BaseGoogleMapObject, selected: Set<MapFilter>) -> Boolean =
        { obj, selected ->
            val showSpot = when {
                obj is ParkFacility -> true
                selected.isEmpty() -> true
                else -> when (if (obj is Pos) obj.cls else if (obj is LatLonGroup) obj.cls else null) {
                    PosClassType.ON_STREET -> selected.contains(MapFilter.ON_STREET)
                    PosClassType.OFF_STREET -> selected.contains(MapFilter.OFF_STREET)
                    PosClassType.GARAGE -> selected.contains(MapFilter.GARAGE)
                    PosClassType.MOTOR_CYCLE -> selected.contains(MapFilter.MOTORCYCLE)
                    PosClassType.EV_CHARGING -> selected.contains(MapFilter.EV_CHARGING)
                    PosClassType.ACCESSIBLE -> selected.contains(MapFilter.ACCESSIBLE)
                    PosClassType.BUS -> selected.contains(MapFilter.BUSES)
                    PosClassType.SERVICE_DAYS -> selected.contains(MapFilter.SERVICE_DAYS)
                    else -> false
                }
            }
            !showSpot
        }


}
