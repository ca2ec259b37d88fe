/*
 * Parcelable record of a car park's availability flag and optional price, generated by
 * kotlinx.parcelize.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CarParkModel(
    val available: Boolean,
    val price: PriceModel?
) : Parcelable
