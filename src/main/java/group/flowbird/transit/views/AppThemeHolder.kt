/*
 * Keeps one shared UiParams palette for the process: update replaces it, and reading palette
 * before the first update throws.
 */
package group.flowbird.transit.views

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * Palette of the transit compose screens: AppTheme stores its UiParams here, and the Colors
 * extensions read it back.
 */
class AppThemeHolder private constructor() {

    lateinit var palette: UiParams
        private set

    fun update(uiParams: UiParams) {
        palette = uiParams
    }

    companion object {
        val instance = AppThemeHolder()
    }
}
