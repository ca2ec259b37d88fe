/*
 * Each injection gets a new, empty SavedStateHandle, unscoped and holding no restored state.
 */
package group.flowbird.mpp.di

import androidx.lifecycle.SavedStateHandle

import dagger.Module
import dagger.Provides

@Module
class StateViewModelModule {
    @Provides
    fun provideSavedState(): SavedStateHandle {
        return SavedStateHandle()
    }
}
