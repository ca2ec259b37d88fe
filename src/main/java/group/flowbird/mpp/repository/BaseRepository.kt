/*
 * Wraps Retrofit calls in result types, so that network failures and HTTP errors become values
 * instead of exceptions. apiCall returns a Flow that emits Loading and then one outcome, while
 * each safeApiCall variant returns a single HttpResult. The paged variants read the page count and
 * the current page from the response headers and wrap them with the body. Every path catches
 * Exception, prints it and turns it into a ParkeonApiError-based error.
 */
package group.flowbird.mpp.repository

import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PaginatedList
import group.flowbird.mpp.rest.PaginatedResponse
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import retrofit2.Response

abstract class BaseRepository {

    /**
     * The flow is cold, so call runs again on every collection, and collectors always see Loading
     * before Success or Error.
     */
    protected suspend fun <T> apiCall(call: suspend () -> Response<T>): Flow<DataState<T>> = flow {
        emit(DataState.Loading)
            try {
                val response = call()

                    if(response.isSuccessful){
                        // The body may be null even on success, as in a 204 reply, and it is
                        // passed through as is.
                        emit(DataState.Success(response.body(),response.code()))
                    }else{
                        emit(DataState.Error(ParkeonApiError(response)))
                    }



            }catch (e: Exception) {
                e.printStackTrace()

                emit(DataState.Error(ParkeonApiError(e)))
            }
    }

    companion object {
        /**
         * This is the same logic as the instance safeApiCall, reachable without a subclass, and
         * call runs on Dispatchers.IO.
         */
        suspend fun <T> safeApiCall(call: suspend () -> Response<T>): HttpResult<T> {
                try {
                    val response = withContext(Dispatchers.IO){ call() }
                    if(response.isSuccessful){
                        return HttpResult.Success(response.body(),response.code(),response.headers())
                    }else{
                        return HttpResult.Error(ParkeonApiError(response))
                    }

                }catch (e: Exception) {
                    e.printStackTrace()
                    return HttpResult.Error(ParkeonApiError(e))
                }
        }
    }

    /**
     * A non-2xx reply keeps the Response inside the error, while a thrown exception keeps the
     * exception.
     */
    protected suspend fun <T> safeApiCall(call: suspend () -> Response<T>): HttpResult<T> {
            try {
                val response = withContext(Dispatchers.IO){ call() }
                if(response.isSuccessful){
                    return HttpResult.Success(response.body(),response.code(),response.headers())
                }else{
                    return HttpResult.Error(ParkeonApiError(response))
                }

            }catch (e: Exception) {
                e.printStackTrace()
                return HttpResult.Error(ParkeonApiError(e))
            }
    }

    protected suspend fun <T> safeApiCallPaged(call: suspend () -> Response<T>): HttpResult<PaginatedResponse<T>> {
            try {
                // Unlike the other helpers, this calls call on the caller's dispatcher without
                // switching to Dispatchers.IO.
                val response = call()
                if(response.isSuccessful){
                    // A missing header counts as 0. A non-numeric value makes toInt throw, and the
                    // catch below turns that into an error, so a header of "abc" yields
                    // HttpResult.Error.
                    val numberOfPage:Int = (response.headers().get("X-Pagination-Pages-Count") ?: "0").toInt()
                    val currentPage:Int = (response.headers().get("X-Pagination-Current-Page") ?: "0").toInt()
                    val paginatedData = PaginatedResponse<T>(numberOfPage,currentPage,response.body())
                    return HttpResult.Success(paginatedData,response.code())
                }else{

                    return HttpResult.Error(ParkeonApiError(response))
                }

            }catch (e: Exception) {
                e.printStackTrace()
                return HttpResult.Error(ParkeonApiError(e))
            }
    }

    protected suspend fun <T> safeApiCallPagedList(call: suspend () -> Response<List<T>>): HttpResult<PaginatedList<T>> {
            try {
                val response = withContext(Dispatchers.IO){ call() }
                if(response.isSuccessful){
                    val numberOfPage:Int = (response.headers().get("X-Pagination-Pages-Count") ?: "0").toInt()
                    val currentPage:Int = (response.headers().get("X-Pagination-Current-Page") ?: "0").toInt()
                    // A null body fails this cast, so a successful reply with no body still ends
                    // as HttpResult.Error through the catch.
                    val paginatedData = PaginatedList<T>(numberOfPage,currentPage,response.body() as List<T>)
                    // Headers are not forwarded here, unlike in safeApiCall, so only the page
                    // numbers survive.
                    return HttpResult.Success(paginatedData,response.code())
                }else{
                    return HttpResult.Error(ParkeonApiError(response))
                }

            }catch (e: Exception) {
                e.printStackTrace()
                return HttpResult.Error(ParkeonApiError(e))
            }
    }



}
