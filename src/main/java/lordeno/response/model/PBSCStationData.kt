/*
 * Station data whose getters read typed values by key from the inherited JSON each time they are
 * accessed.
 */
package lordeno.response.model

class PBSCStationData(
	jsonData: String? = null
): StationData(jsonData) {
	val address: String? get() = getString("address")
	val capacity: Int? get() = getInt("capacity")
	val groups: List<String> get() = getList("groups") { it }
	val nearbyDistance: Int? get() = getInt("nearbyDistance")
	val obcn: String? get() = getString("obcn")
	/**
	 * This key is snake_case, unlike the camelCase keys beside it.
	 */
	val physicalConfiguration: String? get() = getString("physical_configuration")
	val postCode: String? get() = getString("postCode")
	val rentalMethods: List<String> get() = getList("rentalMethods") { it }
}
