package com.garlato.navitia.sdk.ui.journey.core

/**
 * Modèle représentant les polices d'écriture globales de l'application.
 *
 * Si (par défaut) la famille typographique est la même pour tout ce qu'il y a à afficher,
 * il est possible d'utiliser une police différente pour :
 * - l'intégralité des textes ([alphanumeric])
 * - les durées ([numeric])
 * */
data class JourneyFonts(
    val alphanumeric: JourneyFontFamily? = null,
    val numeric: JourneyFontFamily? = null
)
