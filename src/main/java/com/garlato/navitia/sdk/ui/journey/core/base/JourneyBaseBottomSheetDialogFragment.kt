/*
 * Gives bottom sheets live access to the JourneyUI singleton; each getter reads it anew, so values
 * set on the singleton later are seen.
 */
package com.garlato.navitia.sdk.ui.journey.core.base

import com.garlato.navitia.sdk.engine.design.base.BaseBottomSheetDialogFragment
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyTracker
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

/**
 * Base of the journey bottom sheets, with the configuration, colors and tracker of JourneyUI.
 */
abstract class JourneyBaseBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Throws if read before JourneyUI.init has set the configuration.
     */
    val config: JourneyConfiguration get() = JourneyUI.instance.config

    val colors: JourneyColors get() = config.colors

    fun getTracker(): JourneyTracker? = JourneyUI.instance.tracker
}
