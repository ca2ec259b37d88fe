/*
 * Pairs a name with a car park, and @Parcelize generates the Parcelable code.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FromToModel(
        val name: String,
        val carPark: CarParkModel
) : Parcelable
