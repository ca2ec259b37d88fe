package group.flowbird.transit.utils

import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockSectionType

/**
 * Bought products split by state; the nullable lists and map stay null when that category was not
 * filled.
 */
data class ParsedSingleBoughtProducts(
    val inactiveTickets: List<BoughtProduct> = listOf(),
    val activeTickets: List<BoughtProduct> = listOf(),
    val expiredTickets: List<BoughtProduct> = listOf(),
    val futureTickets: List<BoughtProduct> = listOf(),
    val blockedTickets: List<BoughtProduct> = listOf(),
    val transferredTickets: List<BoughtProduct>? = null,
    val suspendedTickets: List<BoughtProduct>? = null,
    val mwalletTickets: List<BoughtProduct>? = null,
    val activeProfile: BoughtProduct? = null,
    val sectionsTickets: HashMap<DataBlockSectionType, List<BoughtProduct>>? = null,
)
