/*
 * Dagger module mapping ResourceProvider to ResourceProviderImpl.
 */
package group.flowbird.mpp.di

import dagger.Binds
import dagger.Module
import group.flowbird.mpp.providers.ResourceProvider
import group.flowbird.mpp.providers.ResourceProviderImpl
import javax.inject.Singleton

@Module
interface ToolsModule {

    @Binds
    @Singleton
    fun bindsResourceProvider(resourceProviderImpl: ResourceProviderImpl): ResourceProvider
}
