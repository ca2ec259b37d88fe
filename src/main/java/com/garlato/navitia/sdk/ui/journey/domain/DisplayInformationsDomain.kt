/*
 * Bundles display fields: code, color and text color strings, commercial and physical modes,
 * direction, network and links.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class DisplayInformationsDomain(
    val code: String,
    val color: String,
    val commercialMode: String,
    val direction: String,
    val lineCodeMode: LineCodeModeDomain,
    val links: List<LinkDomain>,
    val network: String,
    val physicalMode: String,
    val textColor: String
)
