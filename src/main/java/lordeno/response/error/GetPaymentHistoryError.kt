/*
 * Plain holder exposing a single ErrorMsg for payment-history errors.
 */
package lordeno.response.error

import lordeno.response.ErrorMsg

class GetPaymentHistoryError(val errorMsg: ErrorMsg)
