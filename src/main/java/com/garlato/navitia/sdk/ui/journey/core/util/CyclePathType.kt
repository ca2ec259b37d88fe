/*
 * Two-way flag telling whether a path has a cycle lane.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class CyclePathType {
    CYCLE_LANE,
    NO_CYCLE_LANE
}
