/*
 * Pairs a commercial mode name and a physical mode name with the lines listed under them.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

data class ModeLinesModel(val commercialMode: String, val physicalMode: String, val lines: List<LineModel>)
