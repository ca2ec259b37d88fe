/*
 * Plain holder exposing a single ErrorMsg for category-request errors.
 */
package lordeno.response.error

import lordeno.response.ErrorMsg

class GetCategoriesError(val errorMsg: ErrorMsg)
