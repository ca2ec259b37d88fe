/*
 * Serializable ridesharing record; absent fields decode to empty strings or null driver and seats.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class RidesharingInformation (
    val operator: String = "",
    val network: String = "",
    val driver: IndividualInformation? = null,
    val seats: SeatsDescription? = null
)
