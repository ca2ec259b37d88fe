/*
 * Decides whether a map object is hidden under the on-street and delivery-zone filters, using the
 * same pattern as the EV filters but matching on class only: parking facilities stay visible, and
 * a single selected filter keeps only points or groups of its class.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.viewModel.filter.MapFilter

object SmartDeliveryFilters : BaseMapFilter() {

    /**
     * checkHiding is true when the object stays visible; with both filters or neither selected,
     * everything shows, and the lambda returns the negation.
     */
    override val hidingPredicate: (BaseGoogleMapObject, Set<MapFilter>) -> Boolean = { obj, filters ->
        val onStreetFilter = filters.any { it == MapFilter.ON_STREET }
        val deliveryZonesFilter = filters.any { it == MapFilter.DELIVERY_ZONES }

        val checkHiding = when {
            (obj is ParkFacility) -> true
            (onStreetFilter && !deliveryZonesFilter) -> (obj as? Pos)?.cls == PosClassType.ON_STREET
                    || (obj as? LatLonGroup)?.cls == PosClassType.ON_STREET
            (!onStreetFilter && deliveryZonesFilter) -> (obj as? Pos)?.cls == PosClassType.SMART_DELIVERY
                    || (obj as? LatLonGroup)?.cls == PosClassType.SMART_DELIVERY
            else -> onStreetFilter == deliveryZonesFilter
        }
        !checkHiding
    }
}
