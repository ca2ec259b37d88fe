/*
 * Success with optional data, status code and headers, or an error wrapping a ParkeonApiError.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import okhttp3.Headers

sealed class HttpResult<out T> {
    data class Success<out T>(val data: T?, val code: Int, val headers: Headers? = null) : HttpResult<T>()
    data class Error(val parkeonApiError: ParkeonApiError) : HttpResult<Nothing>()
}
