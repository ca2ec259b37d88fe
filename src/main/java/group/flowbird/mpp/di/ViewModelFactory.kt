/*
 * Dagger-built factory that creates view models from a class-keyed provider map, or by reflection
 * when a one-shot config is pending.
 */
package group.flowbird.mpp.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import group.flowbird.mpp.model.ViewModelConfig

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class ViewModelFactory @Inject constructor(
    private val viewModels: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    // Passed once to the constructor of the next created view model, then cleared
    private var initConfig: ViewModelConfig? = null

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val provider = viewModels[modelClass] ?: throw IllegalArgumentException("model class $modelClass not found")

        var model: ViewModel? = null

        // create runs only when the ViewModelStore lacks the model; if the model already exists,
        // the config stays pending and goes to the next create call, whatever class it asks for.
        initConfig?.let {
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
