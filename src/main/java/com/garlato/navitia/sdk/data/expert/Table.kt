/*
 * Serializable table of rows and headers; absent keys decode to empty lists.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class Table(
    val rows: List<Row> = listOf(),
    val headers: List<Header> = listOf()
)
