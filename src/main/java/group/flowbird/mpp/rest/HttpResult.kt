package group.flowbird.mpp.rest

import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

/**
 * Unlike DataState, this type has no Loading case.
 */
sealed class HttpResult<out T> {
    data class Success<out T>(val data: T?, val code: Int) : HttpResult<T>()
    data class Error(val parkeonApiError: ParkeonApiError) : HttpResult<Nothing>()
}
