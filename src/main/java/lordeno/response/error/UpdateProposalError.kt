/*
 * Plain holder exposing a single ErrorMsg for proposal-update errors.
 */
package lordeno.response.error

import lordeno.response.ErrorMsg

class UpdateProposalError(val errorMsg: ErrorMsg)
