/*
 * Proposal-info error whose message is always the constant DATABLOCK_IS_ABSENT text, whatever JSON
 * is passed.
 */
package lordeno.response.error

internal class BoughtProductNotContainDataBlockError(jsonData: String? = null):GetProposalInfoError(jsonData) {
    override val message: String
        get() = DATABLOCK_IS_ABSENT

    companion object {
        internal const val DATABLOCK_IS_ABSENT = "DataBlock is absent"
    }
}
