/*
 * Describes a transit line by id, code, colors and mode ids; each color is kept both as a color
 * int and as a hex string.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import androidx.annotation.ColorInt

data class LineModel(
    val id: String,
    val code: String,
    @ColorInt val color: Int,
    val colorHex: String,
    @ColorInt val textColor: Int,
    val textColorHex: String,
    val commercialModeId: String,
    val physicalModeId: String
)
