package com.garlato.navitia.sdk.engine.design.util

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.garlato.navitia.sdk.engine.design.UIColor

/**
 * Creates a ColorStateList object which is composed by several Colors that attached to corresponding states.
 * A color left null is ignored.
 * @param checkable The integer color to associate with the current state.
 * @param checked The integer color to associate with the current state.
 * @param default The integer color to associate with the current state.
 * @param disabled The integer color to associate with the current state.
 * @param enabled The integer color to associate with the current state.
 * @param focused The integer color to associate with the current state.
 * @param pressed The integer color to associate with the current state.
 * @param selected The integer color to associate with the current state.
 * @param uncheckable The integer color to associate with the current state.
 * @param unchecked The integer color to associate with the current state.
 * @param unfocused The integer color to associate with the current state.
 * @param unpressed The integer color to associate with the current state.
 * @param unselected The integer color to associate with the current state.
 * @param windowFocused The integer color to associate with the current state.
 * @see ColorStateList
 */
fun colorStates(
    @ColorInt checkable: Int? = null,
    @ColorInt checked: Int? = null,
    @ColorInt default: Int? = null,
    @ColorInt disabled: Int? = null,
    @ColorInt enabled: Int? = null,
    @ColorInt focused: Int? = null,
    @ColorInt pressed: Int? = null,
    @ColorInt selected: Int? = null,
    @ColorInt uncheckable: Int? = null,
    @ColorInt unchecked: Int? = null,
    @ColorInt unfocused: Int? = null,
    @ColorInt unpressed: Int? = null,
    @ColorInt unselected: Int? = null,
    @ColorInt windowFocused: Int? = null
): ColorStateList {
    // listStates and colors are filled in step, so index i of one matches index i of the other.
    val listStates = mutableListOf<IntArray>()
    val colors = mutableListOf<Int>()

    // ColorStateList picks the first spec that matches, so the order of these checks sets
    // priority: an earlier entry wins over every later entry when both match.
    if (checked != null) {
        listStates.add(intArrayOf(android.R.attr.state_checked))
        colors.add(checked)
    }
    if (disabled != null) {
        // A negated attribute matches when that state is absent, here when the view is disabled.
        listStates.add(intArrayOf(-android.R.attr.state_enabled))
        colors.add(disabled)
    }
    if (enabled != null) {
        listStates.add(intArrayOf(android.R.attr.state_enabled))
        colors.add(enabled)
    }
    if (focused != null) {
        listStates.add(intArrayOf(android.R.attr.state_focused))
        colors.add(focused)
    }
    if (pressed != null) {
        listStates.add(intArrayOf(android.R.attr.state_pressed))
        colors.add(pressed)
    }
    if (selected != null) {
        listStates.add(intArrayOf(android.R.attr.state_selected))
        colors.add(selected)
    }
    if (uncheckable != null) {
        listStates.add(intArrayOf(-android.R.attr.state_checkable))
        colors.add(uncheckable)
    }
    if (unchecked != null) {
        listStates.add(intArrayOf(-android.R.attr.state_checked))
        colors.add(unchecked)
    }
    if (unfocused != null) {
        listStates.add(intArrayOf(-android.R.attr.state_focused))
        colors.add(unfocused)
    }
    if (unpressed != null) {
        listStates.add(intArrayOf(-android.R.attr.state_pressed))
        colors.add(unpressed)
    }
    if (unselected != null) {
        listStates.add(intArrayOf(-android.R.attr.state_selected))
        colors.add(unselected)
    }
    if (windowFocused != null) {
        listStates.add(intArrayOf(android.R.attr.state_window_focused))
        colors.add(windowFocused)
    }
    // A checkable view is checkable in every state, so checkable comes after the other states,
    // where it hides none of them.
    if (checkable != null) {
        listStates.add(intArrayOf(android.R.attr.state_checkable))
        colors.add(checkable)
    }
    // An empty spec matches any state, so default is added last, where it hides no other entry.
    if (default != null) {
        listStates.add(intArrayOf())
        colors.add(default)
    }

    // With every argument left null both arrays are empty and the list holds no colors.
    return ColorStateList(listStates.toTypedArray(), colors.toIntArray())
}

/**
 * A blank text color falls back to black; a text color equal to the background uses its contrast
 * color so text stays readable, e.g. "#FFFFFF" on "#FFFFFF" gives the contrast of white.
 */
@ColorInt
fun computeTextColor(color: String, originalTextColor: String) = if (originalTextColor.isBlank()) {
    UIColor.black().value
} else if (color == originalTextColor) {
    UIColor.from(color).contrast
} else {
    UIColor.from(originalTextColor).value
}
