/*
 * Groups a list of passages with the currentDateTime timestamp.
 */
package com.garlato.navitia.sdk.ui.journey.domain

import org.joda.time.DateTime

data class DeparturesDomain(
    val currentDateTime: DateTime,
    val passages: List<PassageDomain>
)
