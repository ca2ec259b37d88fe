/*
 * Holds a price amount with its currency string, and can be passed in a Bundle.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The amount is a Float, so it carries binary rounding error.
 */
@Parcelize
data class PriceModel(val currency: String, val value: Float) : Parcelable
