/*
 * Serializable response wrapper that holds only the nested error object.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

import kotlinx.serialization.Serializable

@Serializable
internal data class NavitiaRawResponse(val error: NavitiaRawError)
