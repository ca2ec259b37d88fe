/*
 * Pairs a region id with a string resource id, defaulting to "" and -1.
 */
package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.StringRes

data class JourneyOsmRegion constructor(val id: String = "", @StringRes val nameRes: Int = -1)
