/*
 * Gives a tracked screen element a name, its only member.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * An object of a screen reported to an EventTracker; objects are enums nested in their screen.
 */
interface ScreenObject {
    val name: String
}
