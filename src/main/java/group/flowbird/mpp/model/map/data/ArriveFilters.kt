/*
 * Decides which map objects to hide for a set of enabled map filters. The hiding predicate first
 * splits on the on-street and off-street toggles. It then sends off-street points through a
 * facility type check and an amenity check, both of which read the point's parking data. Facility
 * objects are never hidden, and every branch works out whether an object is shown, negated at the
 * end.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.viewModel.filter.MapFilter

object ArriveFilters: BaseMapFilter() {

    // Every requested amenity must be present and enabled on the facility.
    private fun facilityFeaturesFilter(
        parkingObject: Pos,
        amenityKeys: List<String>,
    ): Boolean = if (amenityKeys.isEmpty()) true else {
        // Each key must match, ignoring case, some enabled service option; a point with no parking
        // data or no options fails every key, so it passes only when no amenities are requested.
        amenityKeys.all { key ->
            parkingObject.parkingData
                ?.serviceOptions
                ?.any { it.key.equals(other = key, ignoreCase = true) && it.enabled } ?: false
        }
    }

    /**
     * True only when an enabled option has the exact key "printed_pass", with case mattering here;
     * a missing parking data or option list gives false.
     */
    fun Pos.isNotMobilePos(): Boolean = this.parkingData?.serviceOptions?.any { it.key == "printed_pass" && it.enabled } ?: false

    fun isReservationSurfaceLot(parkingObject: Pos): Boolean =
        when (parkingObject.parkingData?.type) {
            "commercial_lot" -> true
            else -> false
        }

    /**
     * Maps amenity filters to service option keys in a fixed order, e.g. {INDOOR, SECURE} gives
     * ["security", "indoor"].
     */
    private fun getEnabledAmenities(enabledFilters: Set<MapFilter>): ArrayList<String> = arrayListOf<String>().apply {
        if (enabledFilters.contains(MapFilter.SECURE)) add("security")
        if (enabledFilters.contains(MapFilter.EV_CHARGING)) add("vehicle_charging")
        if (enabledFilters.contains(MapFilter.ACCESSIBLE)) add("handicap")
        if (enabledFilters.contains(MapFilter.ATTENDED)) add("attended")
        if (enabledFilters.contains(MapFilter.RE_ENTRY_ALLOWED)) add("reentry")
        if (enabledFilters.contains(MapFilter.OUTDOOR)) add("outdoor")
        if (enabledFilters.contains(MapFilter.INDOOR)) add("indoor")
    }

    private fun facilityTypeFilter(obj: Pos, enabledFilters: Set<MapFilter>): Boolean =
        when {
            // Surface lots alone keep only "commercial_lot" points, garage alone keeps every other
            // type, and both or neither skip the type check, leaving only the amenity check.
            enabledFilters.contains(MapFilter.SURFACE_LOTS) && !enabledFilters.contains(MapFilter.GARAGE) -> {
                isReservationSurfaceLot(obj) && facilityFeaturesFilter(
                    obj,
                    getEnabledAmenities(enabledFilters)
                )
            }

            !enabledFilters.contains(MapFilter.SURFACE_LOTS) && enabledFilters.contains(MapFilter.GARAGE) -> {
                !isReservationSurfaceLot(obj) && facilityFeaturesFilter(
                    obj,
                    getEnabledAmenities(enabledFilters)
                )
            }

            enabledFilters.contains(MapFilter.SURFACE_LOTS) == enabledFilters.contains(MapFilter.GARAGE) -> {
                facilityFeaturesFilter(obj, getEnabledAmenities(enabledFilters))
            }

            else -> false
        }

    /**
     * A missing parking data or availability counts as available.
     */
    fun Pos.isUnavailable(): Boolean {
        val spaceAvailability = this.parkingData
            ?.spaceAvailability
        return spaceAvailability?.status == "unavailable"
    }

    // Returns true when the object should be hidden for the given filters.
    override val hidingPredicate: (BaseGoogleMapObject, Set<MapFilter>) -> Boolean =
        { obj, predicateEnabledFilters ->
            val enabledStreetOnly = predicateEnabledFilters.contains(MapFilter.ON_STREET) &&
                !predicateEnabledFilters.contains(MapFilter.OFF_STREET)
            val enabledFacilityOnly =
                predicateEnabledFilters.contains(MapFilter.OFF_STREET) &&
                    !predicateEnabledFilters.contains(MapFilter.ON_STREET)
            when {
                // Facility objects are shown whatever filters are set.
                obj is ParkFacility -> true
                // On-street only: points of any class but off-street are shown, but groups only
                // when they are on-street.
                enabledStreetOnly -> {
                    when (obj) {
                        is Pos -> obj.cls != PosClassType.OFF_STREET
                        is LatLonGroup -> obj.cls == PosClassType.ON_STREET
                        else -> false
                    }
                }

                // Off-street only: e.g. with {OFF_STREET, GARAGE}, an off-street point of type
                // "commercial_lot" fails the type check and is hidden.
                enabledFacilityOnly -> {
                    when (obj) {
                        is Pos -> {
                            when (obj.cls) {
                                PosClassType.OFF_STREET -> {
                                    facilityTypeFilter(
                                        obj,
                                        predicateEnabledFilters
                                    )
                                }
                                else -> false
                            }
                        }
                        is LatLonGroup -> obj.cls == PosClassType.OFF_STREET
                        else -> false
                    }
                }
                // Both or neither street toggle: non-off-street points and all groups are shown,
                // and off-street points still face the type and amenity checks.
                !(enabledStreetOnly || enabledFacilityOnly) -> {
                    when (obj) {
                        is Pos -> if(obj.cls == PosClassType.OFF_STREET) {
                            facilityTypeFilter(
                                obj,
                                predicateEnabledFilters
                            )
                        }else {
                            true
                        }
                        is LatLonGroup -> true
                        else -> false
                    }
                }

                else -> false
            }.not()
        }
}
