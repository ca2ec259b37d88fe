/*
 * Adapts a ticketing connection to the proposal data source contract: it serializes baskets and
 * products into JSON payloads, calls the connection, and routes each response to the caller's
 * callbacks. Proposal list responses all go through one handler built with ProductsDataParser.
 * Update responses are parsed in two stages, first result and data content, then the update
 * content, and are folded into a TicketingResult. The only state is the connection and two parsers
 * created once per data source.
 */
package lordeno.data.datasource.sdk

import lordeno.connection.TicketingConnection
import lordeno.data.parser.ResultAndDataContentParser
import lordeno.data.parser.TicketingDataContentParser
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.datasource.ProposalDataSource
import lordeno.response.ErrorMsg
import lordeno.response.error.UpdateProposalError
import lordeno.response.generateErrorModel
import lordeno.response.model.Basket
import lordeno.response.model.Product
import lordeno.response.model.ProductsData
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import utils.doLambdaError
import utils.getDataForProposalsFilter
import utils.successStringInput

/**
 * Implementation of [ProposalDataSource] using the Ticketing SDK.
 *
 * This class acts as a bridge between the domain layer and the low-level SDK,
 * handling response parsing and mapping.
 *
 * @property ticketingSdk The underlying SDK connection for making API calls.
 */
class TicketingSdkProposalDataSource(
    private val ticketingSdk: TicketingConnection,
) : ProposalDataSource {

    /**
     * Both parsers are created with the data source and reused by every updateProposal call.
     */
    private val resultParser = ResultAndDataContentParser()
    private val dataContentParser = TicketingDataContentParser()

    /**
     * Constructs the JSON payload for updating a proposal.
     * Format: {"proposal": {...product data...}}
     */
    private fun buildProposalJson(product: Product): String {
        // The product's map becomes the value of a single "proposal" key, giving a payload shaped
        // like {"proposal":{...}}.
        val json: JsonObject = buildJsonObject {
            put("proposal", JsonObject(product.jsonDataAsMap))
        }
        return json.toString()
    }

    /**
     * Creates a parser handler for getProposals and getProposalsByCategory responses.
     */
    private fun handleProductsResponse(
        success: (ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit,
    ): (String) -> Unit =
        successStringInput("Get proposals", success, error, ProductsDataParser)

    /**
     * Constructs the JSON payload containing a basket object.
     * Format: {"basket": {...basket data...}}
     */
    private fun basketJson(basket: Basket): String {
        // The basket string is inserted verbatim, with no escaping or validation, so it has to be
        // a complete JSON value for the payload to be valid.
        return "{\"basket\":${basket.jsonDataAsString}}"
    }

    override fun getProposals(
        basket: Basket,
        filterProducts: List<Product>?,
        operatorId: String?,
        success: (products: ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        // Only a null filter selects the unfiltered connection call; an empty list still takes the
        // filtered branch.
        if (filterProducts == null) {
            ticketingSdk.getProposals(
                basketJson(basket),
                operatorId,
                handleProductsResponse(success, error),
                { doLambdaError(it, error) },
            )
        } else {
            // getDataForProposalsFilter supplies type, adapter id and proposal operator id from
            // filterProducts, and the caller's operatorId is passed after them. If a required
            // field is absent, the error callback receives a JsonParse message naming that field.
            getDataForProposalsFilter(
                filterProducts,
                { type, adapterId, proposalOperatorId ->
                    ticketingSdk.getProposals(
                        basketJson(basket),
                        type,
                        adapterId,
                        proposalOperatorId,
                        operatorId,
                        handleProductsResponse(success, error),
                        { doLambdaError(it, error) },
                    )
                },
                { missingFieldName ->
                    error(ErrorMsg.JsonParse("$missingFieldName is absent in proposal"))
                },
            )
        }
    }

    /**
     * There is no filter branch here; the category names go straight to the connection, and the
     * response uses the same products handler as getProposals.
     */
    override fun getProposalsByCategory(
        basket: Basket,
        mainCategoryName: String,
        categoryName: String,
        operatorId: String?,
        success: (products: ProductsData) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        ticketingSdk.getProposalsByCategory(
            basketJson(basket),
            mainCategoryName,
            categoryName,
            operatorId,
            handleProductsResponse(success, error),
            { doLambdaError(it, error) },
        )
    }

    override fun updateProposal(
        product: Product,
        result: (TicketingResult<Product, UpdateProposalError>) -> Unit,
    ) {
        // There are four outcomes. Parsed content becomes Success. Unparseable content becomes an
        // error built from the result's code and message. A result-parsing failure becomes a fixed
        // EmptyResponse message. A connection failure passes its ErrorMsg unchanged.
        ticketingSdk.updateProposal(
            buildProposalJson(product),
            { response ->
                resultParser.parseResultAndDataContent(
                    response,
                    { localResult, content ->
                        val parsingResult = dataContentParser.parseUpdateProposalDataContent(content)
                        // A null from parseUpdateProposalDataContent means no product could be
                        // read, so the server's result code and message are turned into the error
                        // model the caller receives.
                        if (parsingResult != null) {
                            result(Success(parsingResult))
                        } else {
                            result(
                                FunctionalError(
                                    null,
                                    UpdateProposalError(
                                        generateErrorModel(
                                            localResult.code,
                                            localResult.message,
                                        ),
                                    ),
                                ),
                            )
                        }
                    },
                    { techError ->
                        result(
                            FunctionalError(
                                null,
                                UpdateProposalError(
                                    ErrorMsg.EmptyResponse("Failed to update proposal"),
                                ),
                            ),
                        )
                    },
                )
            },
            { errorMessage ->
                result(
                    FunctionalError(
                        null,
                        UpdateProposalError(errorMessage),
                    ),
                )
            },
        )
    }
}
