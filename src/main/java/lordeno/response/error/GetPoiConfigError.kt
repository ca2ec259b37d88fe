/*
 * Plain holder exposing a single ErrorMsg for POI config errors.
 */
package lordeno.response.error

import lordeno.response.ErrorMsg

class GetPoiConfigError(val errorMsg: ErrorMsg)
