/*
 * Holds bought products sorted by status, plus an optional profile product and an optional
 * per-section map, all for one parsed response.
 */
package group.flowbird.transit.utils

import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockSectionType

data class ParsedSingleBoughtProducts(
    val inactiveProducts: List<BoughtProduct> = listOf(),
    val activeProducts: List<BoughtProduct> = listOf(),
    val expiredProducts: List<BoughtProduct> = listOf(),
    val futureProducts: List<BoughtProduct> = listOf(),
    val blockedProducts: List<BoughtProduct> = listOf(),
    val transferredProducts: List<BoughtProduct>? = null,
    val suspendedProducts: List<BoughtProduct>? = null,
    val mWalletProducts: List<BoughtProduct>? = null,
    val profile: BoughtProduct? = null,
    val sectionedBoughtProducts: Map<DataBlockSectionType, List<BoughtProduct>>? = null,
)
