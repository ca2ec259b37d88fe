/*
 * Declares a local store of DataBlockInfo keyed by a BoughtProduct, where putProposalInfo takes
 * the info for that product and, like the getter, reports back through a CachedData callback.
 */
package lordeno.domain.datasource.local

import lordeno.domain.cache.CachedData
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

interface LocalDataBlockDataSource {
    fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (CachedData<DataBlockInfo>) -> Unit
    )

    fun putProposalInfo(
        boughtProduct: BoughtProduct,
        dataBlockInfo: DataBlockInfo,
        result: (CachedData<DataBlockInfo>) -> Unit
    )
}
