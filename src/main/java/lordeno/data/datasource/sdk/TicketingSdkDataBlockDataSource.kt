/*
 * Fetches the proposal info of one bought product by its data block id and operator. The product
 * is checked first, and a missing data block or id is reported as a functional error with no SDK
 * call. Otherwise the answer is parsed into a result and content. Any unsuccessful result becomes
 * an UnknownError failure carrying only its message, and a successful answer without readable info
 * becomes a ParsingError. Each path calls result exactly once.
 */
package lordeno.data.datasource.sdk

import lordeno.connection.TicketingConnection
import lordeno.data.parser.TicketingDataContentParser
import lordeno.data.parser.parseResultAndDataContent
import lordeno.domain.Failure
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.datasource.RemoteDataBlockDataSource
import lordeno.domain.error.ParsingError
import lordeno.domain.error.UnknownError
import lordeno.response.error.BoughtProductNotContainDataBlockError
import lordeno.response.error.BoughtProductNotContainDataBlockIdError
import lordeno.response.error.GetProposalInfoError
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo

/**
 * Implementation of [RemoteDataBlockDataSource] using the Ticketing SDK: the proposal info of a
 * bought product is asked by its data block id and operator.
 */
class TicketingSdkDataBlockDataSource(
    private val ticketingSdk: TicketingConnection,
) : RemoteDataBlockDataSource {

    /**
     * Reads DataBlockInfo out of the data content.
     */
    private val dataContentParser = TicketingDataContentParser()

    override fun getProposalInfo(
        boughtProduct: BoughtProduct,
        result: (TicketingResult<DataBlockInfo, GetProposalInfoError>) -> Unit,
    ) {
        // A bought product without a data block stops here, before any request is sent.
        val dataBlock = boughtProduct.dataBlock
            ?: return result(FunctionalError(null, BoughtProductNotContainDataBlockError()))
        // A data block without an id stops here too, with its own error type.
        val dataBlockId = dataBlock.dataBlockId
            ?: return result(FunctionalError(null, BoughtProductNotContainDataBlockIdError()))
        // The operator id is passed as the block holds it, null included.
        ticketingSdk.getProposalInfo(dataBlockId, dataBlock.dataBlockOperatorId) { response ->
            response.parseResultAndDataContent(
                { localResult, content ->
                    val dataBlockInfo = dataContentParser.parseGetDataBlockInfoDataContent(content)
                    // The result is checked first, so parsed info from an unsuccessful answer is
                    // ignored.
                    when {
                        // Unlike the categories source, a refused request is a technical Failure
                        // here, and the result code is dropped.
                        !localResult.isSuccess -> result(Failure(UnknownError(localResult.message)))
                        // Success is reported only when the answer succeeded and the info parsed.
                        dataBlockInfo != null -> result(Success(dataBlockInfo))
                        else -> result(Failure(ParsingError("Get proposal info: response has no data")))
                    }
                },
                { result(Failure(it)) }
            )
        }
    }
}
