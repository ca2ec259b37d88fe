/*
 * Serializable page of free-floating entries, with optional pagination and a warnings list, each
 * defaulting when its key is missing.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "free_floatings" maps onto the camel-case property.
 */
@Serializable
data class FreeFloatings(@SerialName("free_floatings")
val freeFloatings: List<FreeFloatingsFreeFloatings> = listOf(),
val pagination: Pagination? = null,
val warnings: List<BetaEndpoints> = listOf())
