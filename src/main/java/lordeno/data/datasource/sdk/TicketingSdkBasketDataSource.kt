/*
 * Turns basket operations into SDK calls. Basket and product models are serialized to JSON
 * strings, sent through TicketingConnection, and string answers are converted back into models.
 * Create, remove and reset share one response handler that yields a Basket, and distribute wraps
 * the raw data string instead. Transport errors go straight to the caller's error callback. Adding
 * a product differs: it parses the result and the data content itself and reports one
 * TicketingResult, which separates success, functional refusal and technical failure.
 */
package lordeno.data.datasource.sdk

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import lordeno.connection.TicketingConnection
import lordeno.data.parser.TicketingDataContentParser
import lordeno.data.parser.parseResultAndDataContent
import lordeno.domain.Failure
import lordeno.domain.FunctionalError
import lordeno.domain.Success
import lordeno.domain.TicketingResult
import lordeno.domain.datasource.BasketDataSource
import lordeno.domain.error.ParsingError
import lordeno.request.command.contextOptionalParams
import lordeno.response.ErrorMsg
import lordeno.response.error.AddProductToBasketError
import lordeno.response.json.basketModelFromResponse
import lordeno.response.json.dataAsStringFromResponse
import lordeno.response.model.Basket
import lordeno.response.model.DistributeResponse
import lordeno.response.model.Product
import utils.successStringInput

/**
 * Implementation of [BasketDataSource] using the Ticketing SDK: the baskets go out as JSON and
 * come back from the "basket" of the answer's data.
 */
class TicketingSdkBasketDataSource(
    private val ticketingSdk: TicketingConnection,
) : BasketDataSource {

    /**
     * One parser instance is shared by every call of this data source.
     */
    private val dataContentParser = TicketingDataContentParser()

    /**
     * Builds the string callback used by create, remove and reset; the answer becomes a Basket
     * through basketModelFromResponse, and callName is handed to successStringInput together with
     * both callbacks.
     */
    private fun handleBasketResponse(
        callName: String,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit,
    ): (String) -> Unit = successStringInput(callName, success, error) { it.basketModelFromResponse() }

    override fun createBasket(
        mediaId: String,
        customerId: String?,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        // mediaId, customerId and operatorId go to the SDK unchanged; nothing is serialized for
        // creation.
        ticketingSdk.createBasket(mediaId, customerId, operatorId, handleBasketResponse("Create basket", success, error), error)
    }

    override fun removeProductFromBasket(
        productId: String,
        basket: Basket,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        // The product id is sent on its own, beside the basket wrapped by basketJson.
        ticketingSdk.removeProductFromBasket(
            productId, basketJson(basket), operatorId, handleBasketResponse("Remove product", success, error), error
        )
    }

    /**
     * The answer's data is wrapped unparsed as a string in DistributeResponse.
     */
    override fun distributeBasket(
        basket: Basket,
        cardUid: String?,
        operatorId: String?,
        success: (DistributeResponse) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        // An empty card uid is sent as none.
        ticketingSdk.distributeBasket(
            basketJson(basket),
            contextOptionalParams(KEY_CARD_UID to cardUid?.takeIf { it.isNotEmpty() }?.let { JsonPrimitive(it) }),
            operatorId,
            successStringInput("Distribute basket", success, error) { response ->
                response.dataAsStringFromResponse()?.let { DistributeResponse(it) }
            },
            error
        )
    }

    override fun resetBasket(
        basket: Basket,
        operatorId: String?,
        success: (Basket) -> Unit,
        error: (ErrorMsg) -> Unit,
    ) {
        // Only the wrapped basket and the operator are sent.
        ticketingSdk.resetBasket(basketJson(basket), operatorId, handleBasketResponse("Reset basket", success, error), error)
    }

    override fun addProductToBasket(
        basket: Basket,
        product: Product,
        operatorId: String?,
        result: (TicketingResult<Basket, AddProductToBasketError>) -> Unit,
    ) {
        // Unlike basketJson, this builds a JsonObject from the models' maps, giving {"basket":
        // {...}, "proposal": {...}}.
        val basketAndProduct = buildJsonObject {
            put("basket", JsonObject(basket.jsonDataAsMap))
            put("proposal", JsonObject(product.jsonDataAsMap))
        }.toString()
        // Every outcome, including transport errors, arrives as a single response string here.
        ticketingSdk.addProductToBasket(basketAndProduct, operatorId) { response ->
            response.parseResultAndDataContent(
                { localResult, content ->
                    // A refused product comes back as a functional error, with the parameter at
                    // fault when the server names one.
                    if (localResult.isSuccess) {
                        // A successful result whose content does not yield a basket is reported as
                        // a ParsingError failure.
                        dataContentParser.parseAddProductToBasketSuccessDataContent(content)
                            ?.let { result(Success(it)) }
                            ?: result(Failure(ParsingError("Add product: response has no basket")))
                    } else {
                        // The parsed product error becomes the error part of a FunctionalError,
                        // with a null first argument.
                        dataContentParser.parseAddProductToBasketProductError(localResult, content)
                            ?.let { result(FunctionalError(null, it)) }
                    }
                },
                { result(Failure(it)) }
            )
        }
    }

    /**
     * Holds the request key and the basket wrapper shared with other SDK data sources in the
     * module.
     */
    companion object {
        /**
         * Key under which a non-empty card uid is sent in the context parameters.
         */
        private const val KEY_CARD_UID = "cardUid"

        /**
         * Format: {"basket": {...basket data...}}, as the proposals requests send it.
         */
        internal fun basketJson(basket: Basket): String = "{\"basket\":${basket.jsonDataAsString}}"
    }
}
