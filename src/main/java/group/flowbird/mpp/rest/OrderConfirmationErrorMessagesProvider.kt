/*
 * Turns a failed order confirmation into a string resource id. The error body is first parsed for
 * a transaction error type mapped through TRANSACTION_ERROR_MESSAGE_TEXT_MAP. When that yields
 * nothing, the body is reported to analytics and mapped through ORDER_CONFIRM_ERRORS. With no body
 * at all, the general API error is used.
 */
package group.flowbird.mpp.rest

import android.content.Context
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.parcers.OrderTransactionsErrorTypeParser
import retrofit2.Response
import java.io.IOException

object OrderConfirmationErrorMessagesProvider {

    private val transactionErrorMessages = Constants.TRANSACTION_ERROR_MESSAGE_TEXT_MAP
    private val orderConfirmErrors: Map<String, Int> = Constants.ORDER_CONFIRM_ERRORS
    private fun resolveUserErrorResId(
        context : Context,
        orderConfirmationUnSuccessResponseBodyString : String?,
        code:Int) :Int{
        // Only this fallback path reports to analytics, and only when a body exists.
        val userErrorMessageResID : Int = if(orderConfirmationUnSuccessResponseBodyString != null) {
            reportErrorToAnalytics(context = context, errorMessage = orderConfirmationUnSuccessResponseBodyString)
            UserErrorProvider.getUserErrorMessageResID(errorBodyMessage = orderConfirmationUnSuccessResponseBodyString,code = code,userErrorMessages = orderConfirmErrors)
        } else R.string.general_api_error_message_text
    return userErrorMessageResID
    }

    private fun parseTransactionErrorResId(
        orderConfirmationUnSuccessResponseBodyString: String?,
        code: Int
    ) : Int?{
        var errorMessageResID: Int ? = null
        // A null body, or one the parser finds no type in, leaves the result null so the caller
        // falls back.
        orderConfirmationUnSuccessResponseBodyString?.let { responseBody ->
            OrderTransactionsErrorTypeParser(responseBody).parse()?.let { typeOfError ->
                errorMessageResID  = UserErrorProvider.getUserErrorMessageResID(errorBodyMessage = typeOfError,code = code,userErrorMessages = transactionErrorMessages)
            }
        }
        return errorMessageResID
    }

    private fun reportErrorToAnalytics(context: Context, errorMessage:String){
        errorMessage.let { stringErrorMessage ->
            val stringErrorCause = ErrorTagsStringTrimmer(stringErrorMessage).trim()
            // The context's application must be ApplicationParkeon, otherwise the cast throws
            // ClassCastException.
            val application : ApplicationParkeon = context.applicationContext as ApplicationParkeon
            application.sendGAException(description = stringErrorCause,isFatal = false)
        }
    }

    /**
     * Reading the error body may throw IOException, which is passed on to the caller.
     */
    @Throws(IOException::class)
    fun getUserErrorResId(context: Context, unSuccessConfirmationResponse: Response<*>) :Int{
        val orderConfirmationUnSuccessResponseBodyString : String? = UserErrorProvider.getResponseErrorBodyMessage(unSuccessResponse = unSuccessConfirmationResponse)
        val code: Int = unSuccessConfirmationResponse.code()
        return getUserErrorResId(context = context, orderConfirmationUnSuccessResponseBodyString = orderConfirmationUnSuccessResponseBodyString, code = code)
    }

    /**
     * The transaction mapping is tried first; for example, a body whose parsed type is in the
     * transaction map never reaches the analytics report.
     */
    fun getUserErrorResId( context : Context, orderConfirmationUnSuccessResponseBodyString : String?, code : Int) : Int{
         val transactionResolvedErrorResID : Int? = parseTransactionErrorResId(orderConfirmationUnSuccessResponseBodyString, code)
        return  transactionResolvedErrorResID
            ?: resolveUserErrorResId(context = context, orderConfirmationUnSuccessResponseBodyString = orderConfirmationUnSuccessResponseBodyString, code = code)
    }

}
