package group.flowbird.transit.utils

/**
 * Pairs the single and group purchase results so both are passed on as one value.
 */
internal data class ParsedBoughtProducts(
    val singleBoughtProducts: ParsedSingleBoughtProducts,
    val groupBoughtProducts: ParsedGroupBoughtProducts
)
