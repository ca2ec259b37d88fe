/*
 * Screen base whose getters forward to the JourneyUI singleton on every access, so screens never
 * cache the configuration, listener or tracker.
 */
package com.garlato.navitia.sdk.ui.journey.core.base

import android.view.WindowManager
import com.garlato.navitia.sdk.engine.design.base.BaseFragment
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyFeatures
import com.garlato.navitia.sdk.ui.journey.core.JourneyNavigationListener
import com.garlato.navitia.sdk.ui.journey.core.JourneyTracker
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

/**
 * Base of the journey screens: the configuration, colors, navigation listener and tracker that the
 * host gave JourneyUI.
 */
abstract class JourneyBaseFragment : BaseFragment() {

    /**
     * Reading this before JourneyUI.init throws, as config there is lateinit; colors and features
     * go through it too.
     */
    val config: JourneyConfiguration get() = JourneyUI.instance.config

    val colors: JourneyColors get() = config.colors

    val features: JourneyFeatures get() = config.features

    val navigationListener: JourneyNavigationListener? get() = JourneyUI.instance.navigationListener

    val tracker: JourneyTracker? get() = JourneyUI.instance.tracker

    /**
     * Lets the window resize for the keyboard while a journey screen shows.
     */
    protected fun configureWindow() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * The tracker property already takes the JVM name getTracker, so this function is renamed for
     * Java callers; Kotlin callers see both.
     */
    @JvmName("trackerOrNull")
    fun getTracker(): JourneyTracker? = tracker
}
