/*
 * Dagger module that binds the transit preferences store as a singleton, built on the application
 * context rather than an activity's.
 */
package group.flowbird.transit.di

import android.app.Application
import dagger.Module
import dagger.Provides
import group.flowbird.transit.utils.ISharedPreferencesTransit
import group.flowbird.transit.utils.SharedPreferencesTransit
import javax.inject.Singleton

@Module
class TransitUtilModule {

    @Provides
    @Singleton
    fun provideSharedPreferencesTransit(application: Application): ISharedPreferencesTransit =
        SharedPreferencesTransit(application.applicationContext)
}
