/*
 * Holds a bounding box as four coordinate strings and turns them into request query parameters.
 */
package group.flowbird.mpp.model.pojo

import group.flowbird.mpp.model.models.ReqModel

data class OccupancyModel(
    val MaxLatitude: String,
    val MaxLongitude: String,
    val MinLatitude: String,
    val MinLongitude: String
) : ReqModel() {

    /**
     * Map keys start lower-case, unlike the properties, and each value is passed on as given.
     */
    fun getQueryMap(): Map<String, String> {
        return mapOf(
            Pair("minLatitude", MinLatitude),
            Pair("minLongitude", MinLongitude),
            Pair("maxLatitude", MaxLatitude),
            Pair("maxLongitude", MaxLongitude)
        )
    }
}
