/*
 * Rows reach the JourneyUI singleton through these getters, read on every access, so a bound row
 * sees the current configuration and tracker.
 */
package com.garlato.navitia.sdk.ui.journey.core.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyFeatures
import com.garlato.navitia.sdk.ui.journey.core.JourneyTracker
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

/**
 * Base of the rows of the journey lists, with the configuration, colors and tracker of JourneyUI.
 */
abstract class JourneyBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Throws if a row binds before JourneyUI.init has set the configuration; colors and features
     * read through it.
     */
    val config: JourneyConfiguration get() = JourneyUI.instance.config

    val colors: JourneyColors get() = config.colors

    val features: JourneyFeatures get() = config.features

    val tracker: JourneyTracker? get() = JourneyUI.instance.tracker
}
