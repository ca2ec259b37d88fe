/*
 * Plain holder exposing a single ErrorMsg for payment-means errors.
 */
package lordeno.response.error

import lordeno.response.ErrorMsg

class GetPaymentMeansError(val errorMsg: ErrorMsg)
