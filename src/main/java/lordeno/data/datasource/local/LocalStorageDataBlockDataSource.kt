/*
 * Caches data block info for a bought product, keyed by the code, operator id and status of its
 * data block. Both methods first reach the product's data block content. When the block or its
 * content is null, the DAO is skipped and the callback gets a default CachedTicketingResponse.
 */
package lordeno.data.datasource.local

import lordeno.data.cache.CachedTicketingResponse
import lordeno.domain.cache.CachedData
import lordeno.domain.cache.datablock.DataBlockInfoDAO
import lordeno.domain.datasource.local.LocalDataBlockDataSource
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

class LocalStorageDataBlockDataSource(
    private val dataBlockInfoDao: DataBlockInfoDAO
): LocalDataBlockDataSource {

    override fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (CachedData<DataBlockInfo>) -> Unit
    ) {
        result.invoke(
            boughtProduct.getContent()?.let {
                // The code and operator id can still be null at this point; the DAO receives them
                // as they are.
                dataBlockInfoDao.get(
                    productCode = it.dataBlockData?.code,
                    productOperatorId = it.dataBlockData?.operatorId,
                    dataBlockStatus = it.dataBlockStatus
                )
            } ?: CachedTicketingResponse()
        )
    }

    override fun putProposalInfo(
        boughtProduct: BoughtProduct,
        dataBlockInfo: DataBlockInfo,
        result: (CachedData<DataBlockInfo>) -> Unit
    ) {
        result.invoke(
            boughtProduct.getContent()?.let {
                dataBlockInfoDao.put(
                    productCode = it.dataBlockData?.code,
                    productOperatorId = it.dataBlockData?.operatorId,
                    dataBlockStatus = it.dataBlockStatus,
                    dataBlockInfo = dataBlockInfo
                )
            } ?: CachedTicketingResponse()
        )
    }

    /**
     * Returns null if the product has no data block or the block has no content.
     */
    private fun BoughtProduct.getContent() = dataBlock?.dataBlockContent

}
