/*
 * Splits charging points into groups by the maximum power of each point's first outlet. Groups
 * keep the order in which their first point appears, and each group keeps its points in input
 * order.
 */
package group.flowbird.mpp.initializers.pos

import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint

// Groups charging points whose first outlet has the same maximum electrical power
fun ArrayList<ChargingPoint>?.groupByMaxPower(): List<List<ChargingPoint>> {
    val resultingList = arrayListOf<List<ChargingPoint>>()
    // A null receiver yields an empty list.
    this?.forEach {
        // Null on both sides also matches, so points with no outlets or no power value share one
        // group.
        val posOfGroup = resultingList.indexOfFirst { group ->
            group.firstOrNull()?.outlets?.firstOrNull()?.maxElectricalPower == it.outlets?.firstOrNull()?.maxElectricalPower
        }
        if (posOfGroup == -1) {
            resultingList.add(mutableListOf(it))
        } else {
            (resultingList[posOfGroup] as MutableList).add(it)
        }
    }
    return resultingList
}
