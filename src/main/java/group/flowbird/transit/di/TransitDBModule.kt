/*
 * A Dagger module that builds one TransitDB from the Application and wraps it in a singleton
 * TransitDBRepository. The "transit_db" qualifier ties the repository to this database binding, so
 * both provider methods must use the same name.
 */
package group.flowbird.transit.di

import android.app.Application
import dagger.Module
import dagger.Provides
import group.flowbird.transit.database.TransitDB
import group.flowbird.transit.repository.TransitDBRepository
import javax.inject.Named
import javax.inject.Singleton

@Module
class TransitDBModule {

    @Provides
    @Singleton
    @Named("transit_db")
    fun provideTransitDB(application: Application): TransitDB {
        return TransitDB.build(application)
    }

    @Provides
    @Singleton
    fun provideTransitRepository(@Named("transit_db") transitDB: TransitDB): TransitDBRepository {
        return TransitDBRepository(transitDB)
    }
}
