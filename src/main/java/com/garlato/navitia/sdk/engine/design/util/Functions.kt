package com.garlato.navitia.sdk.engine.design.util

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import com.garlato.navitia.sdk.engine.design.UIColor

/**
 * Creates a ColorStateList object which is composed by several Colors that attached to corresponding states.
 * A color equal to -1 is ignored.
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
    @ColorInt checkable: Int = -1,
    @ColorInt checked: Int = -1,
    @ColorInt default: Int = -1,
    @ColorInt disabled: Int = -1,
    @ColorInt enabled: Int = -1,
    @ColorInt focused: Int = -1,
    @ColorInt pressed: Int = -1,
    @ColorInt selected: Int = -1,
    @ColorInt uncheckable: Int = -1,
    @ColorInt unchecked: Int = -1,
    @ColorInt unfocused: Int = -1,
    @ColorInt unpressed: Int = -1,
    @ColorInt unselected: Int = -1,
    @ColorInt windowFocused: Int = -1
): ColorStateList {
    // listStates and colors are filled in step, so index i of one matches index i of the other.
    val listStates = mutableListOf<IntArray>()
    val colors = mutableListOf<Int>()

    // ColorStateList picks the first spec that matches, so the order of these checks sets
    // priority: checkable wins over every later entry when both match.
    if (checkable != -1) {
        listStates.add(intArrayOf(android.R.attr.state_checkable))
        colors.add(checkable)
    }
    if (checked != -1) {
        listStates.add(intArrayOf(android.R.attr.state_checked))
        colors.add(checked)
    }
    if (disabled != -1) {
        // A negated attribute matches when that state is absent, here when the view is disabled.
        listStates.add(intArrayOf(-android.R.attr.state_enabled))
        colors.add(disabled)
    }
    if (enabled != -1) {
        listStates.add(intArrayOf(android.R.attr.state_enabled))
        colors.add(enabled)
    }
    if (focused != -1) {
        listStates.add(intArrayOf(android.R.attr.state_focused))
        colors.add(focused)
    }
    if (pressed != -1) {
        listStates.add(intArrayOf(android.R.attr.state_pressed))
        colors.add(pressed)
    }
    if (selected != -1) {
        listStates.add(intArrayOf(android.R.attr.state_selected))
        colors.add(selected)
    }
    if (uncheckable != -1) {
        listStates.add(intArrayOf(-android.R.attr.state_checkable))
        colors.add(uncheckable)
    }
    if (unchecked != -1) {
        listStates.add(intArrayOf(-android.R.attr.state_checked))
        colors.add(unchecked)
    }
    if (unfocused != -1) {
        listStates.add(intArrayOf(-android.R.attr.state_focused))
        colors.add(unfocused)
    }
    if (unpressed != -1) {
        listStates.add(intArrayOf(-android.R.attr.state_pressed))
        colors.add(unpressed)
    }
    if (unselected != -1) {
        listStates.add(intArrayOf(-android.R.attr.state_selected))
        colors.add(unselected)
    }
    if (windowFocused != -1) {
        listStates.add(intArrayOf(android.R.attr.state_window_focused))
        colors.add(windowFocused)
    }
    // An empty spec matches any state, so default is added last, where it hides no other entry.
    if (default != -1) {
        listStates.add(intArrayOf())
        colors.add(default)
    }

    // With every argument left at -1 both arrays are empty and the list holds no colors.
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
