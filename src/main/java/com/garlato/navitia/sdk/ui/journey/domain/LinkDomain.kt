/*
 * Carries one link as an href with its id and type, all required strings.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class LinkDomain(
    val href: String,
    val id: String,
    val type: String
)
