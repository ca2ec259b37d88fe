/*
 * ViewModel base that publishes failures through a LiveData and supplies random UUID call ids.
 */
package com.garlato.navitia.sdk.engine.design.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlato.navitia.sdk.engine.toolbox.io.Failure
import java.util.UUID

abstract class BaseViewModel : ViewModel() {

    protected fun generateCallId(): String = UUID.randomUUID().toString()

    var failure: MutableLiveData<Failure> = MutableLiveData()

    open fun handleFailure(failure: Failure) {
        // This uses setValue, so callers must be on the main thread.
        this.failure.value = failure
    }

    open fun removeObservers(owner: LifecycleOwner) {
        failure.removeObservers(owner)
    }
}
