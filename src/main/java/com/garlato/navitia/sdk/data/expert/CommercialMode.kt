/*
 * Serializable id and name pair; fields absent from input decode as empty strings.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class CommercialMode(
        val id: String = "",
        val name: String = "")
