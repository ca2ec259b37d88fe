/*
 * Narrows the toolbox EventTracker to the journey UI package by redeclaring its onJourney
 * callback.
 */
package com.garlato.navitia.sdk.ui.journey.core

import com.garlato.navitia.sdk.engine.toolbox.io.EventTracker
import com.garlato.navitia.sdk.engine.toolbox.io.EventType
import com.garlato.navitia.sdk.engine.toolbox.io.Screen
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObject
import com.garlato.navitia.sdk.engine.toolbox.io.ScreenObjectType

/**
 * Event tracker for the journey UI package.
 *
 * @see EventTracker
 */
interface JourneyTracker : EventTracker {

    /**
     * Both input and inputType are nullable, so an event can be reported for a screen alone.
     */
    override fun onJourney(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?)
}
