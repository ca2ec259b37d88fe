/*
 * Holds one journey section's display data as a Parcelable value that can travel between Android
 * components through Bundles or Intents. Every property has a default, so an instance can be built
 * with no arguments and then filled in through named parameters.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.graphics.Color
import android.os.Parcelable

import androidx.annotation.ColorInt

import com.garlato.navitia.sdk.engine.toolbox.model.SectionMode
import com.garlato.navitia.sdk.engine.toolbox.model.SectionType
import com.garlato.navitia.sdk.ui.journey.domain.SectionDomain

import kotlinx.parcelize.Parcelize

@Parcelize
data class SectionModel constructor(
        val code: String = "",
        @ColorInt val color: Int = Color.WHITE,
        @ColorInt val textColor: Int = Color.WHITE,
        val carParkingType: SectionDomain.CarParkingType = SectionDomain.CarParkingType.UNKNOWN,
        val commercialModeId: String = "",
        var disruptionLevel: Int = 100,
        val duration: Int = -1,
        val fromToModel: FromToModel? = null,
        val hasAirConditioned: Boolean = false,
        val hasLowEmissionZoneOnPath: Boolean = false,
        val lineId: String = "",
        var mode: SectionMode = SectionMode.NONE,
        val networkId: String = "",
        val physicalModeId: String = "",
        val type: SectionType = SectionType.NONE,
        val ticketId: String = ""
) : Parcelable
