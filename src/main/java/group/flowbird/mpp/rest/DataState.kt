/*
 * Loading, success with optional data and status code, or error wrapping a ParkeonApiError.
 */
package group.flowbird.mpp.rest

import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

sealed class DataState<out T>{
    data class Success<out T>(val data: T?, val code: Int) : DataState<T>()
    data class Error(val parkeonApiError: ParkeonApiError) : DataState<Nothing>()
    object Loading : DataState<Nothing>()
}
