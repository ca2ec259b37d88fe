/*
 * Geocoded place with formatted address, geometry and address parts, plus a street-name lookup.
 */
package group.flowbird.mpp.model.pojo.map

data class Location(
        val formatted_address: String,
        val geometry: Geometry,
        val address_components: List<AddressComponent>
) {
        /**
         * Scans the components in order and returns the long_name of the first one tagged "route";
         * returns null if none match or the list is empty.
         */
        fun getStreetAddress() : String? {
                for (component in (address_components)) {
                        if (component.types.contains("route")) return component.long_name
                }
                return null
        }
}
