/*
 * Holds a list of bought product groups, each with its info.
 */
package group.flowbird.transit.utils

data class ParsedGroupBoughtProducts(
    val listBoughtProductGroup: List<BoughtProductGroupWithInfo>
)
