/*
 * emitQuery pushes queries into a shared flow, and each subscriber runs its own pipeline on the IO
 * dispatcher.
 */
package group.flowbird.mpp.searchDelegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

internal class SearchDelegateImpl<Result>(
    private val debounceMillis: Long,
) : SearchDelegate<Result> {

    /**
     * With no replay or buffer, emitQuery waits for active subscribers, and a query sent with none
     * is dropped.
     */
    private val queryFlow = MutableSharedFlow<String>()

    override suspend fun emitQuery(query: String) {
        queryFlow.emit(query)
    }


    override fun subscribeOnSearchResult(
        transformLatest: suspend (String) -> Result,
    ): Flow<Result> {
        // A query passes only after debounceMillis of quiet and only if it differs from the last
        // one passed. A newer query cancels a running transform.
        return queryFlow
            .debounce(timeoutMillis = debounceMillis)
            .distinctUntilChanged()
            .mapLatest(transformLatest)
            .flowOn(Dispatchers.IO)

    }
}
