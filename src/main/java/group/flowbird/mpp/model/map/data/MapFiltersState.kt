/*
 * Decides which map objects to hide for the full set of selected map filters. The predicate splits
 * on the on-street and off-street selections. For off-street Pos objects it then calls
 * facilityTypeFilter, which picks surface lots or garages by parking data type. It also requires
 * every amenity mapped from the filters to be an enabled service option. The object holds no
 * state.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.viewModel.filter.MapFilter

object MapFiltersState : BaseMapFiltersState() {

    /**
     * Yields the negation of showSpot, so true means hide; for example, with only ON_STREET
     * selected, a Pos of class OFF_STREET gets showSpot false and is hidden.
     */
    override val hidingPredicate: (obj: BaseGoogleMapObject, selected: Set<MapFilter>) -> Boolean =
        { obj, selected ->
            val onStreetSelected = selected.contains(MapFilter.ON_STREET)
            val offStreetSelected = selected.contains(MapFilter.OFF_STREET)
            val showSpot = when {
                // Park facilities show whatever is selected.
                obj is ParkFacility -> true
                // Only on-street: a Pos shows for any class except OFF_STREET, but a LatLonGroup
                // only when its class is exactly ON_STREET.
                onStreetSelected && !offStreetSelected -> when (obj) {
                    is Pos -> obj.cls != PosClassType.OFF_STREET
                    is LatLonGroup -> obj.cls == PosClassType.ON_STREET
                    else -> false
                }

                // Only off-street: an off-street Pos must also pass the facility checks, while
                // groups are matched on class alone.
                !onStreetSelected && offStreetSelected -> when (obj) {
                    is Pos -> obj.cls == PosClassType.OFF_STREET && facilityTypeFilter(obj, selected)
                    is LatLonGroup -> obj.cls == PosClassType.OFF_STREET
                    else -> false
                }

                // Both or neither selected: a non-off-street Pos and every LatLonGroup show; an
                // off-street Pos needs the facility checks.
                onStreetSelected == offStreetSelected -> when (obj) {
                    is Pos -> obj.cls == PosClassType.OFF_STREET && facilityTypeFilter(
                        obj,
                        selected
                    ) || obj.cls != PosClassType.OFF_STREET

                    is LatLonGroup -> true
                    else -> false
                }

                else -> false
            }
            !showSpot
        }

    private fun facilityFeaturesFilter(parkingObject: Pos, amenityKeys: List<String>): Boolean {
        // With no amenity filters, nothing is required.
        if (amenityKeys.isEmpty()) return true

        return amenityKeys.all { amenityKey ->
            val foundAmenity = parkingObject.parkingData?.serviceOptions?.find {
                // The key matches case-insensitively and must be enabled; a null parkingData or
                // serviceOptions finds nothing, so the requested amenity fails.
                it.key.equals(amenityKey, ignoreCase = true) && it.enabled
            }
            foundAmenity != null
        }
    }

    internal fun facilityTypeFilter(obj: Pos, enabledFilters: Set<MapFilter>): Boolean {
        val surfaceLotsSelected = enabledFilters.contains(MapFilter.SURFACE_LOTS)
        val garageSelected = enabledFilters.contains(MapFilter.GARAGE)

        // Surface lots alone keep commercial_lot types, garage alone keeps every other type, and
        // both or neither skip the type check; the amenity check applies in every case.
        return when {
            surfaceLotsSelected && !garageSelected -> isReservationSurfaceLot(obj) && facilityFeaturesFilter(
                obj,
                getEnabledAmenities(enabledFilters)
            )

            !surfaceLotsSelected && garageSelected -> !isReservationSurfaceLot(obj) && facilityFeaturesFilter(
                obj,
                getEnabledAmenities(enabledFilters)
            )

            surfaceLotsSelected == garageSelected -> facilityFeaturesFilter(
                obj,
                getEnabledAmenities(enabledFilters)
            )

            else -> false
        }
    }

    /**
     * Maps each selected amenity filter to its service-option key; with none selected the list is
     * empty.
     */
    private fun getEnabledAmenities(enabledFilters: Set<MapFilter>): ArrayList<String> {
        val result = ArrayList<String>()
        if (enabledFilters.contains(MapFilter.SECURE)) result.add("security")
        if (enabledFilters.contains(MapFilter.EV_CHARGING)) result.add("vehicle_charging")
        if (enabledFilters.contains(MapFilter.ACCESSIBLE)) result.add("handicap")
        if (enabledFilters.contains(MapFilter.ATTENDED)) result.add("attended")
        if (enabledFilters.contains(MapFilter.RE_ENTRY_ALLOWED)) result.add("reentry")
        if (enabledFilters.contains(MapFilter.OUTDOOR)) result.add("outdoor")
        if (enabledFilters.contains(MapFilter.INDOOR)) result.add("indoor")

        return result
    }

    /**
     * A null parkingData or type gives false, so such a Pos counts as a garage in
     * facilityTypeFilter.
     */
    fun isReservationSurfaceLot(parkingObject: Pos): Boolean {
        return when (parkingObject.parkingData?.type) {
            "commercial_lot" -> true
            else -> false
        }
    }

}
