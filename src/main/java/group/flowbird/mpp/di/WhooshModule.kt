/*
 * Supplies app-wide singletons to Dagger, most built eagerly from the Application when the module
 * is constructed and then handed out unchanged. SharedPreferences is built from the graph's
 * Application instead, and the park facility provider waits until first requested.
 */
package group.flowbird.mpp.di

import android.app.Application
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import dagger.Module
import dagger.Provides
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.analytics.GATrackManager
import group.flowbird.mpp.data.SharedPreferences
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.utils.ParkFacilityProvider
import javax.inject.Singleton

@Module
class WhooshModule(application: Application) {

    /**
     * These run when the module object is built, before Dagger asks for any of them.
     */
    private val repository = FlowbirdRepository(application)
    private val gaTrackManager = GATrackManager(application)
    private val splitInstallManager: SplitInstallManager = SplitInstallManagerFactory.create(application)
    private val faTrackManager = FATrackManager(application)

    // only this dependency is created on first use
    private val parkFacilityProvider = lazy {
        ParkFacilityProvider(application)
    }
    private val credentialsKeeper = CredentialsKeeper(application)

    @Singleton
    @Provides
    fun provideRepository() = repository

    @Singleton
    @Provides
    fun provideSharedPreferences(application: Application) =
        SharedPreferences(application)

    @Singleton
    @Provides
    fun provideGATrackManager() = gaTrackManager

    @Singleton
    @Provides
    fun provideSplitInstallManager() = splitInstallManager

    @Singleton
    @Provides
    fun provideFATrackManager() = faTrackManager

    @Singleton
    @Provides
    fun provideParkFacilityProvider() = parkFacilityProvider
            .value

    @Singleton
    @Provides
    fun provideCredentialsKeeper() = credentialsKeeper
}
