package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Departures model
 *
 * @param currentDateTime the current date time
 * @param nextDepartures the next departure times
 * @param isRealTime whether the departures are in real time or not
 */
@Parcelize
data class DeparturesModel(
    val currentDateTime: DateTime,
    val nextDepartures: MutableList<DateTime>,
    val isRealTime: Boolean
) : Parcelable
