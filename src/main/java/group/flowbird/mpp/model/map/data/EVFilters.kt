/*
 * Decides whether a map object is hidden under the on-street and EV charging filters. The
 * predicate works out whether the object stays visible, then returns the opposite. Parking
 * facilities always stay visible. With only on-street selected, only on-street points and groups
 * stay visible. With only EV charging selected, a point must be an EV point and pass the
 * connector, current-type and max-power checks. With both or neither selected, everything stays
 * visible.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Outlet
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.viewModel.filter.MapFilter

object EVFilters : BaseMapFilter() {
    /**
     * checkHiding is true when the object stays visible, so the lambda returns true to hide it.
     */
    override val hidingPredicate: (BaseGoogleMapObject, Set<MapFilter>) -> Boolean = { obj, filters ->
        val onStreetFilter = filters.any { it == MapFilter.ON_STREET }
        val evChargingFilter = filters.any { it == MapFilter.EV_CHARGING }
        val evConnectorTypeFilter = MapFilter.getEVConnectorFilter(filters)
        val evCurrentTypeFilter = MapFilter.getEVCurrentTypeFilter(filters)
        val evMaxPowerFilter = MapFilter.getEVMaxChargingValue(filters)
        val checkHiding = when {
            (obj is ParkFacility) -> true
            (onStreetFilter && !evChargingFilter) -> (obj as? Pos)?.cls == PosClassType.ON_STREET
                    || (obj as? LatLonGroup)?.cls == PosClassType.ON_STREET
            (!onStreetFilter && evChargingFilter) -> {
                (obj as? Pos)?.let { pos ->
                    val evConnectorMet = pos.checkChargingPointsCondition(
                        evConnectorTypeFilter,
                        condition = {outlet, filter -> outlet.outletTypeName.preferencesKey == filter.toString()}
                    )
                    // Power type matches by substring, so the filter text only has to appear
                    // inside the outlet's power type.
                    val evCurrentTypeMet = pos.checkChargingPointsCondition(
                        evCurrentTypeFilter,
                        condition = {outlet, filter -> outlet.powerType?.contains(filter.toString()) ?: false}
                    )
                    // The selected value is multiplied by 1000 before comparing; for example, 22
                    // keeps outlets up to 22000, and a missing outlet power counts as 0 and
                    // passes.
                    val evMaxPowerFilterMet = evMaxPowerFilter?.let {
                        // EV_CHARGING only has to be non-null so the helper runs the condition;
                        // the lambda ignores it.
                        pos.checkChargingPointsCondition(
                            chargingFilter = MapFilter.EV_CHARGING,
                            condition = {outlet, _-> (outlet.maxElectricalPower ?: 0) <= it * 1000 }
                        )
                    } ?: true

                    // Each condition is checked on its own, so different outlets may satisfy
                    // different conditions.
                    Pos.isEVPos(pos) && evConnectorMet && evCurrentTypeMet && evMaxPowerFilterMet
                } ?: false
            }
            else -> onStreetFilter == evChargingFilter
        }
        !checkHiding
    }

    // No selected filter or no charging points counts as a match.
    private fun Pos.checkChargingPointsCondition(
        chargingFilter: MapFilter?,
        condition: (Outlet, MapFilter) -> Boolean
    ): Boolean {
        return chargingFilter?.let {
            // A null list passes, but an empty list fails because any is false on it; a point with
            // null outlets does not count.
            chargingPoints?.any { point ->
                point.outlets?.any { outlet ->
                    condition(outlet, chargingFilter)
                } ?: false
            }
        } ?: true
    }
}
