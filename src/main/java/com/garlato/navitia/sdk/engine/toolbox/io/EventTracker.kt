/*
 * Analytics hook with one method per app area, each given the screen, gesture type and an optional
 * input object with its type; every method has an empty default body, so implementers override
 * only the areas they track.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

interface EventTracker {

    fun onJourney(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}

    fun onSchedule(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}

    fun onTraffic(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}

    fun onNearby(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}

    fun onAccount(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}

    fun onBookmark(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}

    fun onCrowdsourcing(screen: Screen, type: EventType, input: ScreenObject?, inputType: ScreenObjectType?) {}

}
