/*
 * Extensions that read the dataItems and layoutType entries of an option's JSON, as nested data,
 * as a map of built items, or as the raw layout code.
 */
package utils

import kotlinx.serialization.json.JsonElement
import lordeno.response.json.TicketingResponseData

private const val KEY_DATA_ITEMS = "dataItems"
private const val KEY_LAYOUT_TYPE = "layoutType"

/**
 * The "dataItems" object of an option; a missing or non-object value gives empty data.
 */
fun TicketingResponseData.getDataItemsFromOptions(): TicketingResponseData =
    TicketingResponseData(getDataJsonObject(KEY_DATA_ITEMS)?.toString())

/**
 * Each entry of the "dataItems" object, keyed by its id and built by instantiateDataItem.
 */
fun <T> TicketingResponseData.getDataItemsFromOptions(instantiateDataItem: (JsonElement?) -> T): Map<String, T> =
    getMapFromJsonObject(KEY_DATA_ITEMS, instantiateDataItem)

/**
 * The raw "layoutType" code of an option, or null when absent.
 */
fun TicketingResponseData.getLayoutTypeFromOptions(): String? = getString(KEY_LAYOUT_TYPE)
