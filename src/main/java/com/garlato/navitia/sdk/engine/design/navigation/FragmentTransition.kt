package com.garlato.navitia.sdk.engine.design.navigation

/**
 * Provide basic animations via [MaterialSharedAxis] and [MaterialFadeThrough].
 * @see MaterialSharedAxis
 * @see MaterialFadeThrough
 */
enum class FragmentTransition {
    /** Transition fade. */
    FADE_THROUGH,
    /** Transition slide with X axis, fade and scale. */
    SHARED_AXIS_X,
    /** Transition slide with Y axis, fade and scale. */
    SHARED_AXIS_Y,
    /** Transition fade with zoom in and out via Z axis, fade out and some scale */
    SHARED_AXIS_Z
}
