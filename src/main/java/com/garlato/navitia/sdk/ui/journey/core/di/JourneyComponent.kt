/*
 * Declares the journey graph. JourneyUI.init builds it with a JourneyModule holding the
 * application context and calls inject on itself. Each listed screen has its own inject that fills
 * its injected members from the graph. The Singleton scope matches the module's scoped providers.
 */
package com.garlato.navitia.sdk.ui.journey.core.di

import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment
import dagger.Component
import javax.inject.Singleton

/**
 * Dependency graph of the journey screens; DaggerJourneyComponent is its generated form.
 */
@Singleton
@Component(modules = [JourneyModule::class])
internal interface JourneyComponent {
    fun inject(journeyUI: JourneyUI)
    fun inject(guidanceFragment: GuidanceFragment)
    fun inject(journeysFragment: JourneysFragment)
    fun inject(ridesharingFragment: RidesharingFragment)
    fun inject(roadmapFragment: RoadmapFragment)
}
