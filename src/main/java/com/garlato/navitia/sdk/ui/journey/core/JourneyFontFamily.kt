package com.garlato.navitia.sdk.ui.journey.core

import androidx.annotation.FontRes

/**
 * Modèle représentant une famille typographique.
 */
data class JourneyFontFamily(
    @FontRes val light: Int,
    @FontRes val lightItalic: Int,
    @FontRes val regular: Int,
    @FontRes val italic: Int,
    @FontRes val semiBold: Int,
    @FontRes val semiBoldItalic: Int,
    @FontRes val bold: Int,
    @FontRes val boldItalic: Int
)
