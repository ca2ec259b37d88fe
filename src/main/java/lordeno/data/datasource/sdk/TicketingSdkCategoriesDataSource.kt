/*
 * Fetches the main categories through the SDK and maps the answer to one TicketingResult. A parsed
 * answer is either a functional error built from the result code and message, a success with
 * categories, or a ParsingError failure when no categories can be read. A parse failure of the
 * whole response becomes a Failure. A connection error message also comes back as a functional
 * GetCategoriesError, not as a technical failure.
 */
package lordeno.data.datasource.sdk

import lordeno.connection.TicketingConnection
import lordeno.data.parser.ResultAndDataContentParser
import lordeno.data.parser.TicketingDataContentParser
import lordeno.domain.Failure
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.datasource.RemoteCategoriesDataSource
import lordeno.domain.error.ParsingError
import lordeno.response.error.GetCategoriesError
import lordeno.response.generateErrorModel
import lordeno.response.model.CategoriesData

/**
 * Implementation of [RemoteCategoriesDataSource] using the Ticketing SDK.
 */
class TicketingSdkCategoriesDataSource(
    private val ticketingSdk: TicketingConnection,
) : RemoteCategoriesDataSource {

    /**
     * Splits the raw response into its result part and its data content.
     */
    private val resultParser = ResultAndDataContentParser()
    /**
     * Reads the categories out of the data content.
     */
    private val dataContentParser = TicketingDataContentParser()

    override fun getCategories(
        operatorId: String?,
        result: (TicketingResult<CategoriesData, GetCategoriesError>) -> Unit,
    ) {
        // operatorId may be null and is passed through as is.
        ticketingSdk.getCategories(
            operatorId,
            { response ->
                resultParser.parseResultAndDataContent(
                    response,
                    { localResult, content ->
                        val categories = dataContentParser.parseMainCategoriesDataContent(content)
                        // The result is checked before the parsed categories, so an unsuccessful
                        // answer is a functional error even when the content held categories.
                        when {
                            // The error model is rebuilt from the result's code and message.
                            !localResult.isSuccess -> result(
                                FunctionalError(null, GetCategoriesError(generateErrorModel(localResult.code, localResult.message)))
                            )
                            // Categories are reported only when the answer succeeded and the
                            // content parsed.
                            categories != null -> result(Success(categories))
                            else -> result(Failure(ParsingError("Get categories: response has no data")))
                        }
                    },
                    { result(Failure(it)) }
                )
            },
            { errorMessage -> result(FunctionalError(null, GetCategoriesError(errorMessage))) }
        )
    }
}
