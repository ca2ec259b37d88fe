/*
 * Holds the map filter choices being edited and persists them to the app's SharedPreferences,
 * keyed by each MapFilter's toString. On creation, stored true flags are copied into an in-memory
 * map that filtersState also publishes; onCheckChanged edits only that map, and nothing reaches
 * storage until saveFiltersState or resetFiltersState runs. hasUnsavedFilterChanges compares the
 * map with storage, while isFiltersApplied and getEnabledFilters read storage alone and ignore
 * unsaved edits.
 */
package group.flowbird.mpp.viewModel.filter

import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import javax.inject.Inject

class MapFiltersViewModel @Inject constructor(private val repository: FlowbirdRepository, val uiParamsPresenter: UiParamsPresenter) : ViewModel() {

    private val sharedPreferences: SharedPreferences = SharedPreferencesManager.getInstance().mAppPrefs

    /**
     * Holds only filters loaded as true or touched via onCheckChanged; a missing entry means off,
     * and unchecked filters stay as false entries.
     */
    private val selectedFilters = HashMap<MapFilter, Boolean>()

    private val filtersStateMutable = MutableLiveData<HashMap<MapFilter, Boolean>>()

    val filtersState: LiveData<HashMap<MapFilter, Boolean>> = filtersStateMutable

    init {
        loadSavedFilters()
    }

    private fun loadSavedFilters() {
        MapFilter.values().forEach {
            if (sharedPreferences.getBoolean(it.toString(), false))
                selectedFilters[it] = true
        }
        // Publishes the same HashMap instance, so later edits change what observers hold without a
        // new emission.
        filtersStateMutable.value = selectedFilters
    }

    fun getUiParams(): UiParams {
        return uiParamsPresenter.getUiParams()
    }

    fun hasUnsavedFilterChanges(): Boolean {
        // An empty map has no choice that could differ from storage.
        if (selectedFilters.isEmpty()) return false


        selectedFilters.forEach {
            // Example: PARKING_PRESSURE stored true, then unchecked, gives false against true, so
            // this returns true; filters absent from the map are never compared.
            if (sharedPreferences.getBoolean(it.key.toString(), false) != it.value) return true

        }

        return false
    }

    fun isEnabled(filter: MapFilter): Boolean {
        // A filter with no entry counts as disabled.
        return selectedFilters[filter] ?: false
    }

    fun isFiltersApplied(): Boolean {
        return MapFilter.values().any {
            sharedPreferences.getBoolean(it.toString(), false)
        }
    }

    fun onCheckChanged(isChecked: Boolean, filter: MapFilter) {
        selectedFilters[filter] = isChecked
    }

    fun resetFiltersState() {
        selectedFilters.clear()
        filtersStateMutable.value = selectedFilters
        // Clearing the map first means saveFiltersState writes nothing, so every filter is stored
        // as false explicitly.
        sharedPreferences.edit {
            MapFilter.values().forEach {
                putBoolean(it.toString(), false)
            }
        }
        saveFiltersState()
    }

    fun saveFiltersState() {
        sharedPreferences.edit {
            // Only filters present in the map are written; absent ones keep their stored value.
            selectedFilters.forEach {
                putBoolean(it.key.toString(), it.value)
            }
        }
    }

    companion object {
        /**
         * Reads storage without a view model instance, so it reflects saved filters only.
         */
        fun getEnabledFilters(): Set<MapFilter> {
            val sharedPreferences = SharedPreferencesManager.getInstance().mAppPrefs
            return HashSet<MapFilter>().apply {
                MapFilter.values().forEach {
                    if (sharedPreferences.getBoolean(it.toString(), false))
                        add(it)
                }
            }
        }
    }
}
