/*
 * Serializable error payload whose id is converted into a NavitiaError.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

import kotlinx.serialization.Serializable

@Serializable
internal data class NavitiaRawError(val id: String) {
    fun toNavitiaError() = NavitiaError.from(id)
}
