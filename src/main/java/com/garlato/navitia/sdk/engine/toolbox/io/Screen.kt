/*
 * Gives a tracked screen a name, the interface's only member.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * A screen reported to an EventTracker; screens are enums, so name is the enum entry's name.
 */
interface Screen {
    val name: String
}
