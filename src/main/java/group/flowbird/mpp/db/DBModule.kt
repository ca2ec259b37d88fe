/*
 * Dagger module that builds one Room database and wraps it in a single FlowbirdDBRepository, both
 * scoped as singletons.
 */
package group.flowbird.mpp.db

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DBModule {
    @Provides
    @Singleton
    fun provideFlowbirdDB(application: Application): FlowbirdDB = FlowbirdDB.getFlowbirdDB(application)

    @Provides
    @Singleton
    fun provideRepository(flowbirdDB: FlowbirdDB): FlowbirdDBRepository = FlowbirdDBRepository(flowbirdDB)
}
