/*
 * Gives a line code one of three fixed modes, with NONE meaning neither of the other two.
 */
package com.garlato.navitia.sdk.ui.journey.domain

enum class LineCodeModeDomain {
    SOLID,
    STROKE,
    NONE
}
