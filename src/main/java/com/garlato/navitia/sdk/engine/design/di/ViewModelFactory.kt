/*
 * Builds ViewModels for a ViewModelProvider from an injected map of class-to-provider entries, so
 * each instance comes from the dependency graph; an unregistered class fails fast with
 * IllegalArgumentException.
 */
package com.garlato.navitia.sdk.engine.design.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact match first, otherwise the first registered subclass of the requested type
        val creator = creators[modelClass]
            ?: creators.entries.find { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        try {
            // The unchecked cast holds because lookup only returns a provider keyed by modelClass
            // or one of its subtypes; any provider failure is rethrown wrapped in
            // RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
