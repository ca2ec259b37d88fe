/*
 * Saved-state view model factory that builds a requested class either by reflection with a
 * one-shot config or from the Dagger provider in a class-keyed map. setInitConfig is called right
 * before requesting the model that needs it.
 */
package group.flowbird.mpp.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import group.flowbird.mpp.model.ViewModelConfig

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class StateViewModelFactory constructor(
    private val viewModels: MutableMap<Class<out ViewModel>,
            Provider<ViewModel>>,
    viewModelStateOwner: AppCompatActivity
) : AbstractSavedStateViewModelFactory(viewModelStateOwner, null) {

    // Passed once to the constructor of the next created view model, then cleared
    private var initConfig: ViewModelConfig? = null

    @Inject
    lateinit var repository: FlowbirdRepository

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Lookup is by exact class, so the requested class must be a map key even on the config
        // path.
        val provider = viewModels[modelClass] ?: throw IllegalArgumentException("model class $modelClass not found")

        var model: ViewModel? = null

        initConfig?.let {
            // getConstructor matches the config's runtime class exactly; if no such public
            // constructor exists it throws before initConfig is cleared, leaving the config
            // pending.
            model = modelClass.getConstructor(it.javaClass).newInstance(it)
            initConfig = null
        }

        if (model == null)  model = provider.get() as T

        return model as T
    }

    fun <VMCT:ViewModelConfig> setInitConfig(config: VMCT) {
        initConfig = config
    }


}
