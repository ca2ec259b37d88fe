/*
 * Parses raw response text into JSON and pulls out its "result" and "data" members as Result,
 * Basket or JsonObject values. Most functions start from toJson, which gives null for blank or
 * invalid text. Each later step that meets a missing or wrong-typed member also yields null
 * instead of throwing. successIfResponseResultOkOrError builds on resultFromResponse to send a
 * response to one of two callbacks.
 */
package lordeno.response.json

import lordeno.response.ErrorMsg
import lordeno.response.generateErrorModel
import lordeno.response.model.Basket

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonObject

import kotlin.text.isBlank

internal fun String.basketModelFromDataContent(): Basket? =
    (toJson() as? JsonObject)?.let { json ->
        // A missing or non-object "basket" still yields a Basket built from "null".
        Basket(content = (json["basket"] as? JsonObject).toString())
    }

internal fun String.basketModelFromResponse(): Basket? =
    dataAsJsonObjectFromResponse()
        ?.get("basket")
        ?.toString()
        ?.let(::Basket)

/**
 * A missing data member becomes the text "null", which parses to JsonNull and fails the cast, so
 * the result is null.
 */
internal fun String.dataAsJsonObjectFromResponse(): JsonObject? =
    (toJson() as? JsonObject)
        ?.jsonObject
        ?.get(DATA_KEY)
        .toString()
        .toJson() as? JsonObject

/**
 * Unlike the object variant, this returns any non-null data value as text, including arrays and
 * primitives.
 */
internal fun String.dataAsStringFromResponse(): String? =
    (toJson() as? JsonObject)
        ?.jsonObject
        ?.get(DATA_KEY)
        ?.takeIf {
            it !is JsonNull
        }
        ?.toString()

/**
 * Text that parses to anything other than an array gives an empty list.
 */
internal fun <T> String.jsonArrayAsStringToList(function: ((JsonElement) -> T)): List<T> =
    ArrayList<T>().apply {
        (Json.parseToJsonElement(this@jsonArrayAsStringToList) as? JsonArray)
            ?.forEach {
                add(function(it))
            }
    }

/**
 * Gives null both on success and when no result object exists, and gives the message only on
 * failure.
 */
internal fun String.parseResultErrorMessage(): String? {
    return this.resultFromResponse()
        ?.let { result ->
            when (result.isSuccess) {
                true -> null
                else -> result.message
            }
        }
}

internal fun String.resultCodeFromResponse() = resultFromResponse()?.code

internal fun String.resultFromResponse(): Result? =
    (toJson() as? JsonObject)
        ?.jsonObject
        ?.get(RESULT_KEY)
        ?.let {
            it as? JsonObject
        }
        ?.let {
            Result(it.toString())
        }

internal fun String.successIfResponseResultOkOrError(
    success: () -> Unit,
    error: (ErrorMsg) -> Unit,
) {
    resultFromResponse().let { result ->
        if (result == null) {
            // A response without a result object is reported as empty and never reaches success.
            error(ErrorMsg.EmptyResponse(""))
        } else {
            when (result.isSuccess) {
                true -> success.invoke()
                false -> error(
                    generateErrorModel(
                        code = result.code,
                        message = result.message
                    )
                )
            }
        }
    }
}

internal fun String.toJson(): JsonElement? {
    return if (this.isBlank()) {
        null
    } else {
        try {
            Json.parseToJsonElement(this)
        } catch (e: Exception) {
            null
        }
    }
}

internal fun List<String>?.toJsonArray(): JsonArray? =
    this?.let { stringList ->
        buildJsonArray {
            stringList.forEach {
                add(it)
            }
        }
    }
