/*
 * Kinds of user gesture passed to EventTracker methods.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

enum class EventType { DRAG, EDIT, SCROLL, SHOW, SWIPE, TAP, TYPE, ZOOM }
