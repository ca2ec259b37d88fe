/*
 * Reads an optional extra count from a bought product's data block and maps each count kind to
 * string resources for list and detail labels. getAdditionalAmountInfo picks the kind from the
 * block type and falls back to the category. It then reads either the counter or the passenger
 * number. Any missing field along the way yields null.
 */
package group.flowbird.transit.utils

import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockContent
import group.flowbird.mpp.R
import group.flowbird.transit.utils.AdditionalParamsType.BIKE
import group.flowbird.transit.utils.AdditionalParamsType.COUNTER
import group.flowbird.transit.utils.AdditionalParamsType.GROUP

/**
 * Shared by GROUP and BIKE: pairs the given kind with passengerNumber, or returns null if the data
 * or the number is absent.
 */
private fun DataBlockContent.toCountPair(type: AdditionalParamsType): Pair<AdditionalParamsType, Int>? {
    return this.dataBlockData?.let { datablockData ->
        datablockData.passengerNumber?.let { number ->
            Pair(type, number.toInt())
        }
    }
}

fun BoughtProduct.getAdditionalAmountInfo(): Pair<AdditionalParamsType, Int>? {
    return this.dataBlock?.dataBlockContent?.let { dataBlockContent ->
        dataBlockContent.type?.let { blockType ->
            when (blockType) {
                "GROUP", "REACH" -> {
                    dataBlockContent.toCountPair(GROUP)
                }
                "COUNTER" -> {
                    // COUNTER reads the counter field, not passengerNumber.
                    dataBlockContent.dataBlockData?.let { dataBlockData ->
                        dataBlockData.counter?.let { counter ->
                            Pair(COUNTER, counter.toInt())
                        }
                    }
                }
                else -> {
                    // Other types count only when category is exactly "BIKE"; for example,
                    // category "BIKE" with passengerNumber 2 yields (BIKE, 2).
                    dataBlockContent.category?.let { category ->
                        when (category) {
                            "BIKE" -> dataBlockContent.toCountPair(
                                BIKE
                            )
                            else -> null
                        }
                    }
                }
            }
        }
    }

}

/**
 * The when has no else, so a new enum value will not compile until it gets a label here and in
 * getTitleForList.
 */
fun AdditionalParamsType.getTitleForDetails(): Int {
    return when (this) {
        BIKE -> R.string.transit_bought_product_detail_number_of_bike_label
        GROUP -> R.string.transit_bought_product_detail_number_of_transport_group_label
        COUNTER -> R.string.transit_bought_product_detail_number_of_transport_counter_label
    }
}

fun AdditionalParamsType.getTitleForList(): Int {
    return when (this) {
        BIKE -> R.string.transit_bought_product_number_of_bike_label
        GROUP -> R.string.transit_bought_product_number_of_transport_group_label
        COUNTER -> R.string.transit_bought_product_number_of_transport_counter_label
    }
}
