/*
 * Pairs a provider id with a drawable resource id, defaulting to 0.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.DrawableRes

data class JourneyProvider constructor(val providerId: String, @DrawableRes val iconRes: Int = 0)
