/*
 * Lists the kinds of screen element, from action sheets to tabs.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

enum class ScreenObjectType {
    ACTION_SHEET,
    BOTTOM_SHEET,
    BUTTON,
    CHART,
    FIELD,
    ITEM,
    LIST,
    MAP,
    PIN,
    SWITCH,
    TAB
}
