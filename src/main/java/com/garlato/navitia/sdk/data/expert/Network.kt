package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

// ---------------------------------------------------------
// ----------------------- Network -------------------------
// ---------------------------------------------------------
@Serializable
data class Network(
    val id: String = "",
    val name: String = "",
    val links: List<LinkSchema> = emptyList(),
    val codes: List<Code> = emptyList(),
)
