/*
 * Decodes a JSON icon string, left empty when the key is absent.
 */
package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.Serializable

@Serializable
data class JourneyConfigSpecificColorsOriginJsonEntity(val icon: String = "")
