package group.flowbird.transit.utils

/**
 * Key that groupByKey groups bought products by: equal keys fall into one group.
 */
internal interface GroupKey
