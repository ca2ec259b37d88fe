/*
 * Plain holder exposing a single ErrorMsg for payment-summary errors.
 */
package lordeno.response.error

import lordeno.response.ErrorMsg

class GetPaymentSummaryError(val errorMsg: ErrorMsg)
