/*
 * Configures a kotlinx JsonBuilder so that the data classes of this package, which all give
 * defaults, decode from partial or loosely formed payloads.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonNamingStrategy

/**
 * Decoding settings shared by every service converter. Property names without an explicit
 * SerialName are read in snake_case; unknown keys are skipped, and an unknown enum value or a null
 * falls back to the property's default.
 */
object JsonConfig {
    /**
     * Mutates the given builder in place, so call it inside a Json { } block before the instance
     * is built.
     */
    @OptIn(ExperimentalSerializationApi::class)
    fun config(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = true
        // When encoding, null properties are left out.
        builder.explicitNulls = false
        builder.isLenient = true
        builder.namingStrategy = JsonNamingStrategy.SnakeCase
    }
}
