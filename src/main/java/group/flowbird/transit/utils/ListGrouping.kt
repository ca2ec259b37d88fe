/*
 * Splits bought products, and short data-block infos, into lists of lists, and sorts products by
 * start or issuing date. Each product aggregation first pulls out the products that must stay
 * alone. It then groups the rest through groupByKey and appends each pulled-out product as a
 * one-element list after the groups. Groups appear in the order their key first occurs in the
 * input.
 */
package group.flowbird.transit.utils

import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.model.tickets.DataBlockShortInfo

/**
 * The map keeps insertion order, so each group keeps the input order of its products. Keys match
 * through the key type's equals and hashCode. Empty input gives an empty list.
 */
private fun groupByKey(
    products: List<BoughtProduct>,
    selector: (BoughtProduct) -> GroupKey
): List<List<BoughtProduct>> {
    val groups = mutableMapOf<GroupKey, MutableList<BoughtProduct>>()

    // Grouping logic
    products.forEach { product ->
        val key = selector(product)
        if (groups.containsKey(key)) {
            groups[key]?.add(product)
        } else {
            val elem: MutableList<BoughtProduct> = mutableListOf(product)
            groups[key] = elem
        }
    }

    return groups.values.map { it }
}

/**
 * A missing data block, content or data makes the matching part of the key null.
 */
private fun BoughtProduct.toCodeAndOperatorKey(): KeyCodeAndOperator =
    KeyCodeAndOperator(
        dataBlock?.dataBlockContent?.dataBlockData?.code,
        dataBlock?.dataBlockOperatorId
    )

/**
 * A null receiver returns null. Example: A(code 1, op X), B typed GROUP, C(code 1, op X), D(code
 * 2) gives [[A, C], [D], [B]].
 */
fun List<BoughtProduct>?.aggregateDataBlockByCodeAndOperator(
    excludeLayoutType: List<LayoutType>? = null
): List<List<BoughtProduct>>? {
    if (this == null) return null

    val newProductList = this.toMutableList()

    // make ungroupedTicketList containing group data blocks and excluded layouts
    val ungroupedTicketList = newProductList.filter {
        productExcludedFromCodeAndOperatorGrouping(
            it,
            excludeLayoutType
        )
    }
    // removeAll drops every element equal to an excluded one, so an excluded product never shows
    // up both inside a group and alone.
    newProductList.removeAll(ungroupedTicketList)

    val elemToSort = groupByKey(newProductList) { it.toCodeAndOperatorKey() }
    val result = elemToSort.plus(ungroupedTicketList.map { listOf<BoughtProduct>(it) })

    // return product list
    return result
}

private fun productExcludedFromCodeAndOperatorGrouping(
    product: BoughtProduct,
    excludeLayoutType: List<LayoutType>?
): Boolean {
    return (product.dataBlock?.dataBlockType == "GROUP") ||
            (excludeLayoutType != null && excludeLayoutType.contains(product.layout))
}

/**
 * Uses the same first-seen grouping as groupByKey, keyed on the purchase date string. Items with a
 * null date share one group, and nothing is sorted. A null receiver returns null.
 */
fun List<DataBlockShortInfo>?.aggregateDataBlockShortByPurchaseDate(): List<List<DataBlockShortInfo>>? {
    if (this == null) return null

    val groups = mutableMapOf<String?, MutableList<DataBlockShortInfo>>()
    this.forEach { product ->
        val key = product.purchaseDate
        if (groups.containsKey(key)) {
            groups[key]?.add(product)
        } else {
            val elem: MutableList<DataBlockShortInfo> = mutableListOf(product)
            groups[key] = elem
        }
    }
    return groups.values.map { it }
}

fun List<BoughtProduct>.aggregateTicketsByGroup(
    layoutTypeToAggregate: List<LayoutType> = listOf(LayoutType.SOCCER_SINGLE_MATCH, LayoutType.CINEMA_MOVIE, LayoutType.ONE_DAY_EVENT)
): List<List<BoughtProduct>> {
    // Get a mutable list to work on all the additions that need to be done
    val newProductList = this.toMutableList()

    // make ungroupedTicketList containing tickets without group or with a layout not to aggregate
    val ungroupedTicketList = newProductList.filter {
        // The predicate is true for products that stay alone: a layout outside the list, or a
        // listed layout with a null or empty group.
        productAggregatedByGroup(it, layoutTypeToAggregate)
    }
    newProductList.removeAll(ungroupedTicketList)

    // group by group value, sort by issuing date
    val elemToSort = groupByKey(newProductList) { KeyGroup(it.group) }
    // Only the grouped lists are sorted by issuing date. The single-product lists follow in input
    // order.
    val result =
        elemToSort.sortByIssuingDate().plus(ungroupedTicketList.map { listOf<BoughtProduct>(it) })

    // return product list
    return result
}

private fun productAggregatedByGroup(
    product: BoughtProduct,
    layoutTypeToAggregate: List<LayoutType>
): Boolean {
    return !layoutTypeToAggregate.contains(product.layout) ||
            (layoutTypeToAggregate.contains(product.layout)
            && product.group.isNullOrEmpty())

}

/**
 * 按开始日期排序，默认降序
 */
fun List<BoughtProduct>.sortByActivationDate(isDescendingSort: Boolean = true): List<BoughtProduct> =
    if (isDescendingSort)
        /**
         * Sorts descending by default. Both branches are stable sorts, so equal start dates keep
         * their input order.
         */
        this.sortedByDescending { it.getStartDateInLong() }
    else
        this.sortedBy { it.getStartDateInLong() }


/**
 * 分组后对小组内的数据再按照发行日期进行排序（ASC）
 */
fun List<List<BoughtProduct>>.sortByIssuingDate(): List<List<BoughtProduct>> {
    val newElemToSort = mutableListOf<List<BoughtProduct>>()
    this.forEach { item ->
        val sortedItem = item.sortedBy {
            // The outer order is kept. Each inner list is replaced by a new copy sorted ascending
            // by parsed issuing date, and ties keep their order.
            DateUtil.parseFullDate(it.dataBlock?.dataBlockContent?.dataBlockData?.issuingDate)
        }
        newElemToSort.add(sortedItem)
    }
    return newElemToSort
}
