/*
 * Holds one car park price read by kotlinx.serialization from JSON.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take the defaults: amount -1f, text fields empty.
 */
@Serializable
data class CarParkPrice(
    val amount: Float = -1f,
    val currency: String = "",
    @SerialName("end_time")
    val endTime: String = "",
    @SerialName("start_time")
    val startTime: String = ""
)
