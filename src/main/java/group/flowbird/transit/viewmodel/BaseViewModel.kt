/*
 * Every transit view model inherits getError. Being a MediatorLiveData, it can also take other
 * LiveData as sources through addSource.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import group.flowbird.transit.error.ErrorType

/**
 * Base of the transit view models: errors of any step are posted to getError, which the screen
 * observes to show them.
 */
open class BaseViewModel : ViewModel() {
    val getError = MediatorLiveData<ErrorType>()
}
