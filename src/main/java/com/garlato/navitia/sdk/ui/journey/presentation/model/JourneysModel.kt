/*
 * Parcelable result of one journey search: origin, destination, whether real time was requested,
 * request time, and results grouped by journey type.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class JourneysModel(
    val origin: String,
    val destination: String,
    val hasRealTimeRequested: Boolean,
    val journeys: Map<JourneyType, List<JourneyResultModel>>,
    val requestTimestamp: Long,
    var links: List<LinkModel> = listOf(),
) : Parcelable
