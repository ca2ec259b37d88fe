package utils

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

/**
 * The values of a multi-choice parameter as the JSON text of a string array, e.g. ["a","b"], the
 * same form as the array stored in the product values.
 */
fun List<String>.parameterValuesToString(): String = JsonArray(map { JsonPrimitive(it) }).toString()

/**
 * The parameter code without its digits, so "seat1" and "seat2" compare equal.
 */
fun removeNumbers(code: String): String = code.filterNot { it.isDigit() }
