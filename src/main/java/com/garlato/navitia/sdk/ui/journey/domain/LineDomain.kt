/*
 * Describes a line by its ids, code, mode ids and two colour strings; all six fields are required.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class LineDomain(
    val code: String,
    val color: String,
    val commercialModeId: String,
    val id: String,
    val physicalModeId: String,
    val textColor: String
)
