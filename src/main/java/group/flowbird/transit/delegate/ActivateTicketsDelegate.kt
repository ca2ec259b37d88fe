/*
 * Wraps the callback-based validateBoughtProduct calls on proxy into suspend functions and uses
 * them to activate single items or lists of data blocks. Every public method moves onto the IO
 * dispatcher first. Lists of bought products become DataBlockShortInfo entries, the list is cut to
 * the requested count, and each entry is validated in turn while failures are counted.
 */
package group.flowbird.transit.delegate

import lordeno.UI
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.model.tickets.DataBlockShortInfo
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ActivateTicketsDelegate(private val proxy: UI) {

    /**
     * The coroutine stays suspended until proxy runs one of the two callbacks; the first resumes
     * it with true and the second with false.
     */
    private suspend fun validateProduct(boughtProduct: BoughtProduct, customerId: String?): Boolean =
        suspendCoroutine { continuation ->
            proxy.validateBoughtProduct(boughtProduct, customerId,
                { continuation.resume(true) },
                { continuation.resume(false) })
        }

    /**
     * Validates by data block id and operator instead of by BoughtProduct, with the same resume
     * mapping.
     */
    private suspend fun validateDataBlock(
        dataBlockId: String, dataBlockOperatorId: String?, customerId: String?
    ): Boolean = suspendCoroutine { continuation ->
        proxy.validateBoughtProduct(dataBlockId, dataBlockOperatorId, customerId,
            { continuation.resume(true) },
            { continuation.resume(false) })
    }


    // Returns the number of tickets that failed to activate.
    internal suspend fun activateTickets(ticketsToActivate: List<DataBlockShortInfo>, customerId: String?): Int {
        // Tickets with a null dataBlockId are skipped and never counted as failures; for example,
        // three tickets where one has no id and one fails validation return 1.
        var failCount = 0
        // Each validation suspends until its callback arrives, so tickets are validated one after
        // another, never concurrently.
        ticketsToActivate.forEach { ticketToActivate ->
            ticketToActivate.dataBlockId?.let {
                if (!validateDataBlock(it, ticketToActivate.dataBlockOperatorId, customerId)) {
                    failCount++
                }
            }
        }
        return failCount
    }


    suspend fun activateBoughtProducts(
        boughtProducts: List<BoughtProduct>, numberProductToActivate: Int, customerId: String?
    ): Int {
        return withContext(IO) {
            // A product with no dataBlock or no content gets a null id here and is later skipped,
            // not counted as a failure.
            val dataBlockShortInfos = boughtProducts.map {
                DataBlockShortInfo(
                    dataBlockId = it.dataBlock?.dataBlockContent?.id,
                    dataBlockOperatorId = it.dataBlock?.dataBlockContent?.operatorId
                )
            }
            activateProducts(dataBlockShortInfos, numberProductToActivate, customerId)
        }
    }

    suspend fun activateProduct(
        dataBlockId: String, dataBlockOperatorId: String, customerId: String?
    ): Boolean {
        return withContext(IO) { validateDataBlock(dataBlockId, dataBlockOperatorId, customerId) }
    }

    suspend fun activateProducts(
        dataBlocks: List<DataBlockShortInfo>, numberProductToActivate: Int, customerId: String?
    ): Int {
        return withContext(IO) {
            // maxOf keeps take from throwing on a negative count: -2 becomes take(0), so nothing
            // is validated and 0 is returned; a count above the list size takes the whole list.
            activateTickets(dataBlocks.take(maxOf(numberProductToActivate, 0)), customerId)
        }
    }

    suspend fun activateProduct(boughtProduct: BoughtProduct, customerId: String?): Boolean {
        return withContext(IO) { validateProduct(boughtProduct, customerId) }
    }


}
