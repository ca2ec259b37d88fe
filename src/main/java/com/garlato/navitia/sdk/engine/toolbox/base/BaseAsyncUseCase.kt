package com.garlato.navitia.sdk.engine.toolbox.base

import com.garlato.navitia.sdk.engine.toolbox.io.None
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Base UseCase contract to define interactors to be executed asynchronously
 */
abstract class BaseAsyncUseCase<out Type, in Params>
{
    /**
     * Failures should be returned as a Result; a thrown exception is rethrown by await instead of
     * reaching onResult.
     */
    protected abstract suspend fun execute(params: Params): Result<Type>

    /**
     * Execute use case with given param and run onResult on UI thread
     */
    operator fun invoke(
        params: Params,
        callId: String = "",
        onResult: (Result<Type>) -> Unit = {}
    )
    {
        // The work runs on the GlobalScope default dispatcher, so nothing cancels it when the
        // caller goes away; a thrown exception surfaces at await below.
        GlobalScope.async {
            execute(params)
        }.also { deferred ->
            GlobalScope.launch(Dispatchers.Main) {
                // Waits on the main thread without blocking it, and the callId is set after
                // execution, so execute never sees it.
                deferred.await().let {
                    it.callId = callId
                    onResult(it)
                }
            }
        }
    }

    /**
     * Execute use case without param and run onResult on UI thread
     */
    operator fun invoke(
        callId: String = "",
        onResult: (Result<Type>) -> Unit = {}
    ) = invoke(None() as Params, callId, onResult)
}
