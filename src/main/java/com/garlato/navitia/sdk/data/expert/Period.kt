package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

/**
 * Date-times are kept as text in the yyyyMMdd'T'HHmmss form.
 */
@Serializable
data class Period(
    val begin: String = "",
    val end: String = ""
)
