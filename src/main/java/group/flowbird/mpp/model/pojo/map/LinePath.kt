/*
 * Holds an integer p and two lists of doubles, lats and lons.
 */
package group.flowbird.mpp.model.pojo.map

data class LinePath(
        val p: Int,
        val lats: List<Double>,
        val lons: List<Double>
)
