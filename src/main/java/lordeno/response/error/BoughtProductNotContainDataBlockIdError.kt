/*
 * Proposal-info error with a constant message; its constructor argument, though named message,
 * goes to the parent as JSON data.
 */
package lordeno.response.error

internal class BoughtProductNotContainDataBlockIdError(message: String? = null): GetProposalInfoError(message) {
    override val message: String
        get() = DATABLOCK_ID_IS_ABSENT
    companion object {
        internal const val DATABLOCK_ID_IS_ABSENT = "DataBlockId of the product is absent"
    }
}
