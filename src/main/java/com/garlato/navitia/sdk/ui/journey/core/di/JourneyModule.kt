/*
 * Feeds the journey graph: each provider takes a concrete repository, which Dagger must be able to
 * build, and returns it under its domain interface, so screens depend only on the interfaces. The
 * context is the one JourneyUI.init passes, its application context.
 */
package com.garlato.navitia.sdk.ui.journey.core.di

import android.content.Context
import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertRealTimeRepository
import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Binds each repository contract to its implementation and hands on the application context.
 * The JVM names are those the generated factories call.
 */
@Module
class JourneyModule(private val context: Context) {

    /**
     * Singleton providers give one value per component; a new component from another init call
     * gives new ones.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = context

    /**
     * Internal, so only this SDK module sees the provider; the pinned JVM name lets the Java-side
     * factory still call it.
     */
    @Provides
    @Singleton
    @JvmName("providesAutoCompletionRepository\$journey_remoteRelease")
    internal fun providesAutoCompletionRepository(repository: ExpertAutoCompletionRepository): AutoCompletionRepository = repository

    @Provides
    @Singleton
    @JvmName("providesBookmarkRepository\$journey_remoteRelease")
    internal fun providesBookmarkRepository(repository: JourneyBookmarkRepository): BookmarkRepository = repository

    @Provides
    @Singleton
    @JvmName("providesHistoryRepository\$journey_remoteRelease")
    internal fun providesHistoryRepository(repository: DatabaseHistoryRepository): HistoryRepository = repository

    /**
     * JourneyDataDelegate also builds ExpertJourneyRepository directly, so that delegate's
     * instances are separate from this singleton.
     */
    @Provides
    @Singleton
    @JvmName("providesJourneyRepository\$journey_remoteRelease")
    internal fun providesJourneyRepository(repository: ExpertJourneyRepository): JourneyRepository = repository

    /**
     * Scoped like the others, so every screen in one component shares a single real-time
     * repository.
     */
    @Provides
    @Singleton
    @JvmName("providesRealTimeRepository\$journey_remoteRelease")
    internal fun providesRealTimeRepository(repository: ExpertRealTimeRepository): RealTimeRepository = repository
}
