/*
 * Identifies each of the four corners of a rectangle.
 */
package com.garlato.navitia.sdk.engine.design.extension

enum class Corners {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
