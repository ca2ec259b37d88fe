/*
 * A roadmap item whose flag says whether external roadmap content may be injected.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

internal data class InjectedExternalRoadmapViewModel(val injectionAllowed: Boolean) : RoadmapItemModel(10)
