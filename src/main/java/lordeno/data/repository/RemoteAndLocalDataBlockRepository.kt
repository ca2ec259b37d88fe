package lordeno.data.repository

import lordeno.data.cache.CacheDataTimeVerifier
import lordeno.data.time.KotlinCurrentTimeProvider
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.cache.CacheDataVerifier
import lordeno.domain.cache.CachedData
import lordeno.domain.datasource.RemoteDataBlockDataSource
import lordeno.domain.datasource.local.LocalDataBlockDataSource
import lordeno.domain.repository.DataBlockRepository
import lordeno.domain.time.CurrentTimeProvider
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

/**
 * Same cache-then-remote flow as categories, keyed by boughtProduct, but any non-null cached
 * DataBlockInfo counts as usable. There is no emptiness check on the content.
 */
class RemoteAndLocalDataBlockRepository(
    private val remoteDataSource: RemoteDataBlockDataSource,
    private val localDataSource: LocalDataBlockDataSource,
    timeProvider: CurrentTimeProvider = KotlinCurrentTimeProvider()
) : DataBlockRepository {

    // Cached proposal info is shown for 15 minutes, or up to 30 minutes when the remote call fails
    private val cacheVerifier: CacheDataVerifier<DataBlockInfo> =
        CacheDataTimeVerifier(900L, 1800L, timeProvider)

    override fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit
    ) {
        // Get cached data
        localDataSource.getProposalInfo(boughtProduct) { localResponse: CachedData<DataBlockInfo> ->
            val localDataBlockInfo = localResponse.get()
            // When nothing is cached there is no fallback, so a remote error goes straight to the
            // caller.
            if(localDataBlockInfo==null) // If cache is empty, get from remote
                remoteDataSource.getProposalInfo(boughtProduct) { remoteResponse: TicketingResult<DataBlockInfo, GetProposalInfoError> ->
                    if (remoteResponse is Success) // Cache remote response
                        cacheProposalInfo(localDataSource, boughtProduct, remoteResponse, result)
                    else result(remoteResponse) // Remote is error, but no cache, so handle remote response
                }
            else { // If NOT empty
                // Entries younger than 900 s are returned without contacting the remote source.
                if (cacheVerifier.isDataActualToShow(localResponse)) { // If cache data IS actual, return it
                    result(Success(localDataBlockInfo))
                } else { // If NOT actual, fetch remote data
                    remoteDataSource.getProposalInfo(boughtProduct) { remoteResponse: TicketingResult<DataBlockInfo, GetProposalInfoError> ->
                        if (remoteResponse is Success) // If remote IS SUCCESS, cache with returning, else logic below will be performed
                            cacheProposalInfo(localDataSource, boughtProduct, remoteResponse, result)
                        else {
                            // The 1800 s window applies only after a remote failure. An entry 20
                            // minutes old is served here, while one 31 minutes old yields the
                            // remote error.
                            if (cacheVerifier.isDataActualToShowInCaseOfRemoteError(localResponse))
                            // If cache is NOT valid, but remote HAS error, try return cached data again, even if expired
                                result(Success(localDataBlockInfo))
                            else // Remote is error, cache is expired, so handle remote response
                                result(remoteResponse)
                        }
                    }
                }
            }
        }
    }

    private fun cacheProposalInfo(
        cache: LocalDataBlockDataSource,
        boughtProduct: BoughtProduct,
        response: Success<DataBlockInfo, GetProposalInfoError>,
        result: (TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit
    ) {
        cache.putProposalInfo(boughtProduct, response.data) { localResponse ->
            val localDataBlockInfo = localResponse.get()
            // Prefers the value read back from the cache after the write; if the cache returns
            // null, the remote data is passed through unchanged.
            result(
                localDataBlockInfo?.let { // Return freshly cached data
                    Success(it)
                } ?: response
            )
        }
    }
}
