/*
 * Holds one disruption record decoded from JSON with kotlinx.serialization, with each field
 * defaulted so a missing key becomes an empty string, an empty list or null. The nested Status
 * enum maps the record's status text to three constants.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Disruption(

    @SerialName("id")
    val id: String = "",
    @SerialName("cause")
    val cause: String = "",
    @SerialName("contributor")
    val contributor: String = "",
    @SerialName("disruption_id")
    val disruptionId: String = "",
    @SerialName("impact_id")
    val impactId: String = "",
    @SerialName("application_periods")
    val applicationPeriods: List<Period> = listOf(),
    @SerialName("application_patterns")
    val applicationPatterns: List<ApplicationPattern> = listOf(),
    @SerialName("status")
    val status: Status? = null,
    @SerialName("updated_at")
    val updatedAt: String = "",
    @SerialName("tags")
    val tags: List<String> = listOf(),
    @SerialName("category")
    val category: String = "",
    @SerialName("severity")
    val severity: Severity? = null,
    @SerialName("messages")
    val messages: List<Message> = listOf(),
    @SerialName("impacted_objects")
    val impactedObjects: List<Impacted> = listOf(),
    @SerialName("uri")
    val uri: String = "",
    @SerialName("disruption_uri")
    val disruptionUri: String = "",
    @SerialName("properties")
    val properties: List<DisruptionProperty> = listOf()

){

    @Serializable
    enum class Status(val value: String) {

        @SerialName("past")
        PAST("past"),
        @SerialName("active")
        ACTIVE("active"),
        @SerialName("future")
        FUTURE("future");
    }
}
