/*
 * Contract for pushing search queries in and collecting the results computed from them.
 */
package group.flowbird.mpp.searchDelegate

import kotlinx.coroutines.flow.Flow

interface SearchDelegate<Result> {

    suspend fun emitQuery(query: String)

    fun subscribeOnSearchResult(
        transformLatest: suspend (String) -> Result,
    ): Flow<Result>
}
