package group.flowbird.mpp.utils.errorManagement

import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.payment.thirdParties.swish.TransactionStatus
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * This class is a wrapper for any error that could occur during Parkeon server interaction
 */
data class ParkeonApiError(val rawMessage: String,
                           val responseErrorCode: Int,
                           val specMessageId: Int? = null,
                           val isFromException: Boolean = false) {
    /**
     * Parsed lazily so the JSON is built once, on the first property read below, which happens
     * during construction.
     */
    private val jsonBodyDelegate = lazy {parseJsonBody(cleanMessage(rawMessage))}
    private val jsonBody by jsonBodyDelegate

    /**
     * A numeric "code" field in the body overrides the HTTP status; a missing or non-numeric one
     * falls back to responseErrorCode.
     */
    val errorCode: Int = this.jsonBody?.optString("code")?.toIntOrNull() ?: responseErrorCode
    /**
     * optString returns an empty string, not null, when "error" is absent, so a JSON body without
     * it yields an empty message rather than the raw text.
     */
    val clearMessage: String = this.jsonBody?.optString("error") ?: cleanMessage(rawMessage)
    val errorWording: ErrorWording? = findErrorWording(errorCode, clearMessage)
    @StringRes
    val messageId: Int = specMessageId ?: errorWording?.messageId ?: errorCode.statusToMessageId()
    @StringRes
    val titleId: Int = errorWording?.titleId ?: DEFAULT_ERROR_TITLE_ID
    /** The account status ("blocked") and customer category that a body may carry; null without them. */
    val status: String? = this.jsonBody?.optString("status")?.takeIf { it.isNotEmpty() }
    val category: String? = this.jsonBody?.optString("category")?.takeIf { it.isNotEmpty() }

    /**
     * Code 200 lets transaction messages match the ErrorWording entries declared with code 200.
     */
    constructor(transactionStatus: TransactionStatus) : this(transactionStatus.message ?: "", 200)
    constructor(response: Response<*>) : this(response.errorBody()?.string() ?: "", response.code())
    /** An error with no server answer behind it; it shows the generic error wording. */
    constructor() : this("", 0)

    /**
     * Non-HTTP failures get synthetic codes: a timeout becomes 408 and an unknown host 406, both
     * mapped to the network message; anything else gets 0 and the generic message.
     */
    constructor(throwable: Throwable) : this(throwable.message ?: "", when (throwable) {
        is HttpException -> throwable.code()
        is SocketTimeoutException -> 408
        is UnknownHostException -> 406
        else -> 0
    }, null, true)

    private fun parseJsonBody(content: String?) = try {
        content?.let { JSONObject(it) }
    } catch (e: JSONException) {
        null
    }

    private fun Int.statusToMessageId() = when (this) {
        406, 408 -> R.string.general_network_error_message_text
        403 -> R.string.authent_login_admin_blocked_account_error_popup_text
        401 -> R.string.authent_authent_authent_failed_message_text
        else -> R.string.general_api_error_message_text
    }

    // This function try to find a wording key for a passed error code and a specific error string in all ErrorWording values
    private fun findErrorWording(code: Int, message: String?): ErrorWording? {
        // Only reached with a null message, which the callers here never pass, so it returns null.
        message?.let {
            ErrorWording.values().forEach {
                if (it.code == code && (if (it.partial) message.contains(it.message) else message.equals(it.message, ignoreCase = true))) return it
            }
        }
        return null
    }

    companion object {
        @StringRes
        const val  DEFAULT_ERROR_MESSAGE_ID = R.string.general_api_error_message_text
        const val  DEFAULT_ERROR_TITLE_ID = 0

        private val XML_TAG_ERROR_REGEX = Regex("<\\/?error>")

        fun cleanMessage(message: String): String = message.replace(XML_TAG_ERROR_REGEX, "").trim()
    }
}
