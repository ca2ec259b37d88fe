package group.flowbird.mpp.rest

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.errorManagement.ErrorWording
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.Response

/**
 * Class UserErrorProvider
 */
object UserErrorProvider {
    @JvmStatic
    fun getUserErrorMessageResID(unSuccessResponse: Response<*>, userErrorMessages: Map<String, Int>? = null): Int {
        // Reads the error body once, since the body stream can be consumed only once; a missing
        // body becomes an empty string.
        return getUserErrorMessageResID(unSuccessResponse.errorBody()?.string() ?: "", unSuccessResponse.code(), userErrorMessages)
    }

    /**
     * Order matters only for readability: 401 maps to the authentication message, 406 and 408 to
     * the network message, anything else to the generic API message.
     */
    fun getApiErrorMessageResID(statusCode: Int): Int = when {
        isUnauthorizedStatus(statusCode) -> R.string.authent_authent_authent_failed_message_text
        isNetworkErrorStatus(statusCode) -> R.string.general_network_error_message_text
        else -> R.string.general_api_error_message_text
    }


    fun getErrorWording (unSuccessResponse: Response<*>): ErrorWording? = ParkeonApiError(unSuccessResponse).errorWording


    /**
     * Only timeouts and unresolved hosts count as network errors; null or any other throwable
     * falls back to the generic API message.
     */
    fun getFailResponseErrorMessageResId(throwable: Throwable?): Int {
        return when (throwable) {
            is SocketTimeoutException, is UnknownHostException -> R.string.general_network_error_message_text
            else -> R.string.general_api_error_message_text
        }
    }

    /**
     * Returns body part of a response if it is an error
     *
     * @param unSuccessResponse
     * @return response body of a Response
     */
    @Throws(IOException::class)
    fun getResponseErrorBodyMessage(unSuccessResponse: Response<*>): String? {
        // Consumes the error body, so a second call on the same response cannot read it again.
        return unSuccessResponse.errorBody()?.string()
    }

    /**
     * @param errorBodyMessage The content of error response
     * @param code HTTP error code
     * @param userErrorMessages An optional.
     * @return res id of an error message which is suitable to the error occurred
     */
    fun getUserErrorMessageResID(errorBodyMessage: String, code: Int, userErrorMessages: Map<String, Int>? = null): Int {
        val error = ParkeonApiError(errorBodyMessage, code)
        // A null or empty map skips the lookups and uses the error's own message id.
        return if (userErrorMessages != null && !userErrorMessages.isEmpty()) {
            getUserErrorMessageResID(error, userErrorMessages)
        } else error.messageId
    }

    // Looks the error up in the given messages, then in the partially comparable errors.
    fun getUserErrorMessageResID(error: ParkeonApiError, userErrorMessages: Map<String, Int>): Int {
        // Exact match on clearMessage in the caller's map wins over PARTIALLY_COMPARABLE_ERRORS,
        // which wins over error.messageId.
        var userErrorMessageResId = userErrorMessages[error.clearMessage]
        if (userErrorMessageResId == null) {
            userErrorMessageResId = Constants.PARTIALLY_COMPARABLE_ERRORS[error.clearMessage]
            if (userErrorMessageResId == null) {
                return error.messageId
            }
        }
        return userErrorMessageResId
    }

    private fun isNetworkErrorStatus(statusCode: Int): Boolean {
        // 406 is grouped with 408 as a network error here, not as a content negotiation error.
        return statusCode == 406 || statusCode == 408
    }

    private fun isUnauthorizedStatus(statusCode: Int): Boolean {
        return statusCode == 401
    }
}
