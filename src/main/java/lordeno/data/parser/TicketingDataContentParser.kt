/*
 * Turns the data part of ticketing responses into model objects, with one method per kind of
 * response. Most methods wrap the non-null data string in a model constructor or factory, and they
 * return null when the data is null. Two methods inspect the JSON first. The add-to-basket error
 * method chooses an error type, and the proposal update method extracts a nested object.
 */
package lordeno.data.parser

import lordeno.response.error.AddProductToBasketError
import lordeno.response.error.NotAllowToBuyProductError
import lordeno.response.error.ProductParameterError
import lordeno.response.json.Result
import lordeno.response.json.basketModelFromDataContent
import lordeno.response.json.jsonArrayAsStringToList
import lordeno.response.json.toJson
import lordeno.response.model.Basket
import lordeno.response.model.CategoriesData
import lordeno.response.model.Category
import lordeno.response.model.Product
import lordeno.response.model.ProfileData
import lordeno.response.model.createCategoriesDataFromJson
import lordeno.response.model.datablock.DataBlockInfo
import lordeno.response.model.payment.LordeNoPaymentHistoryData
import lordeno.response.model.payment.LordeNoPaymentMeansSystemsData
import lordeno.response.model.payment.LordeNoPaymentSummaryData
import lordeno.response.model.poi.PoiConfig

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

internal class TicketingDataContentParser {

    /**
     * A shared, stateless mapper that keeps each array element's JSON object text inside a
     * Category. The private constructor leaves instance as the only copy. The jsonObject accessor
     * throws if an element is not a JSON object.
     */
    private class CategoryMapper private constructor(): (JsonElement) -> Category {
        override fun invoke(it: JsonElement): Category {
            return Category(it.jsonObject.toString())
        }

        companion object {
            val instance = CategoryMapper()
        }
    }

    /**
     * Every path yields an error. A JSON object with an "error" key becomes ProductParameterError
     * holding the data string. Any other object, a non-object JSON value or null data falls back
     * to NotAllowToBuyProductError, built from result.jsonDataAsString.
     */
    fun parseAddProductToBasketProductError(result: Result, dataContent: String?): AddProductToBasketError? {
        val error: AddProductToBasketError? = dataContent?.let {
            val errorJson = dataContent.toJson()
            when {
                errorJson is JsonObject -> {
                    if (errorJson.containsKey("error")) ProductParameterError(dataContent)
                    else NotAllowToBuyProductError(result.jsonDataAsString)
                }
                else -> null
            } ?: NotAllowToBuyProductError(result.jsonDataAsString)
        }
        return error ?: NotAllowToBuyProductError(result.jsonDataAsString)
    }

    fun parseAddProductToBasketSuccessDataContent(dataContent: String?): Basket? {
        return dataContent?.basketModelFromDataContent()
    }

    /**
     * Null data gives null. Otherwise each element of the JSON array becomes a Category through
     * the shared mapper.
     */
    fun parseGetCategoriesDataContent(dataContent: String?): List<Category>? {
        return dataContent?.let {
            it.jsonArrayAsStringToList(CategoryMapper.instance)
        }
    }

    /**
     * Same pattern as the wrappers below: the model receives the raw data string, and null data
     * gives null.
     */
    fun parseGetDataBlockInfoDataContent(dataContent: String?): DataBlockInfo? {
        return dataContent?.let { DataBlockInfo(it) }
    }

    fun parseGetPaymentMeans(dataContent: String?): LordeNoPaymentMeansSystemsData? {
        return dataContent?.let { LordeNoPaymentMeansSystemsData(it) }
    }

    fun parseGetProfileDataContent(dataContent: String?): ProfileData? {
        return dataContent?.let { ProfileData(it) }
    }

    fun parseMainCategoriesDataContent(dataContent: String?): CategoriesData? {
        return dataContent?.let { createCategoriesDataFromJson(it) }
    }

    fun parsePaymentHistoryDataContent(dataContent: String?): LordeNoPaymentHistoryData? {
        return dataContent?.let { LordeNoPaymentHistoryData(it) }
    }

    fun parsePaymentSummaryDataContent(dataContent: String?): LordeNoPaymentSummaryData? {
        return dataContent?.let { LordeNoPaymentSummaryData(it) }
    }

    fun parsePoiConfigDataContent(dataContent: String?): PoiConfig? {
        return dataContent?.let { PoiConfig(it) }
    }

    /**
     * Example: data {"proposal": {...}} yields a Product that wraps the inner object's text. A
     * missing key, a non-object proposal or non-object JSON all fall through to null.
     */
    fun parseUpdateProposalDataContent(dataContent: String?): Product? {
        dataContent?.let {
            val jsonElement = it.toJson()
            if (jsonElement is JsonObject && jsonElement.containsKey("proposal") && jsonElement["proposal"] is JsonObject) {
                return Product(jsonElement["proposal"]?.jsonObject.toString())
            }
        }
        return null
    }
}
