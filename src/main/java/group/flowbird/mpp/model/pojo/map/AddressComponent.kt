/*
 * Data holder for one address part: long and short names plus type tags.
 */
package group.flowbird.mpp.model.pojo.map

data class AddressComponent(
        val long_name: String,
        val short_name: String,
        val types: List<String>
)
