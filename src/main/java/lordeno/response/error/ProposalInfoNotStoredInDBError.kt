/*
 * Proposal-info error reporting that proposal info is missing from the database, always with the
 * same constant message.
 */
package lordeno.response.error

internal class ProposalInfoNotStoredInDBError(jsonData: String? = null):GetProposalInfoError(jsonData) {

    override val message: String
        get() = DATABLOCK_INFO_IS_ABSENT_IN_DB

    companion object {
        internal const val DATABLOCK_INFO_IS_ABSENT_IN_DB = "Proposal info is not stored in database"
    }
}
