/*
 * Holds a JSON object as a mutable map from keys to elements and offers typed getters and setters
 * over it, so response models can subclass it and read their fields by key. The constructor parses
 * the given text once into the map. Getters go through readValue and one of the reader objects,
 * which turn type mismatches into null. Setters write straight into the same map, and equality,
 * hashing and conversion back to text all read from that map.
 */
package lordeno.response.json

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

open class TicketingResponseData(dataAsString: String?) {

    private fun readJsonObject(map: Map<String, JsonElement?>, key: String) =
        readValue(map, key, JsonObjectReader)

    private fun readInt(map: Map<String, JsonElement?>, key: String) = readValue(map, key, IntReader)

    private fun readArray(map: Map<String, JsonElement?>, key: String) =
        readValue(map, key, JsonArrayReader)

    private fun readString(map: Map<String, JsonElement?>, key: String) =
        readValue(map, key, (StringReader))

    /**
     * A missing key and JSON null both reach the reader as null, so a reader never sees JsonNull;
     * {"n":null} and {} both give null from getInt("n").
     */
    private fun <T> readValue(
        map: Map<String, JsonElement?>,
        key: String,
        function: ((JsonElement?) -> T?)
    ): T? {
        return map[key].let { value ->
            if (value == null || value is JsonNull) function.invoke(null)
            else function.invoke(value)
        }
    }

    internal fun deleteElementByKey(key: String) {
        jsonData.remove(key)
    }

    internal fun deleteString(key: String) {
        jsonData.remove(key)
    }

    /**
     * Equality needs the same runtime class as well as equal maps, so a Result and a plain
     * TicketingResponseData over identical JSON are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is TicketingResponseData && other::class == this::class && other.jsonData == this.jsonData
    }

    internal fun getArray(key: String) =
        readArray(jsonData, key)

    internal fun getDataJsonObject(key: String): JsonObject? =
        readJsonObject(jsonData, key)

    /**
     * A missing or non-object value stringifies to "null", which converterFunc receives as a
     * string.
     */
    internal fun <T : TicketingResponseData> getDataObject(
        key: String,
        converterFunc: (String) -> T
    ): T = converterFunc(
        readJsonObject(jsonData, key).toString()
    )

    internal fun getInt(key: String): Int? = readInt(jsonData, key)

    /**
     * Serializes the current map, so edits made through the setters show up in the text.
     */
    fun getJsonDataAsString() = JsonObject(jsonData).toString()

    val jsonDataAsString: String
        @JvmName("jsonDataAsString") get() = getJsonDataAsString()

    /**
     * Each element is turned back into JSON text before conversion, so a string element keeps its
     * quotes: ["a"] passes "\"a\"" to function. A missing or non-array key gives an empty list.
     */
    internal fun <T> getList(key: String, function: (String) -> T): List<T> {
        return mutableListOf<T>().also { newList ->
            getArray(key)?.forEach {
                newList.add(
                    it.toString().let(function)
                )
            }
        }
    }

    internal fun <T> getListWithParseJsonElement(
        key: String,
        function: (JsonElement) -> T
    ): List<T> {
        return mutableListOf<T>().also { newList ->
            getArray(key)?.forEach {
                newList.add(it.let(function))
            }
        }
    }

    /**
     * Builds a new map with the same keys as the object under key, converting each value. A
     * missing or non-object value gives an empty map.
     */
    internal fun <T> getMapFromJsonObject(
        key: String,
        createChildElementFunc: (JsonElement?) -> T
    ): Map<String, T> {
        val nameValueMap = mutableMapOf<String, T>()
        getDataJsonObject(key)?.let {
            for (name in it.keys) {
                nameValueMap[name] = createChildElementFunc.invoke(it[name])
            }
        }
        return nameValueMap
    }

    internal fun getString(key: String) = getStringNotNullContent(key)

    internal fun getStringFromJson(key: String) = readString(jsonData, key)

    /**
     * The reader already gives null for JSON null, so this check also turns a literal string
     * "null" into null; {"code":"null"} gives null.
     */
    internal fun getStringNotNullContent(key: String) =
        getStringFromJson(key = key).let {
            if (it == "null") null else it
        }

    /**
     * The init block fills this map, so it must stay declared above that block, because
     * initializers and init blocks run in source order.
     */
    private val jsonData: MutableMap<String, JsonElement> = mutableMapOf()

    /**
     * Returns the live map rather than a snapshot, so callers can change this object's data
     * through it.
     */
    fun getJsonDataAsMap() = jsonData

    val jsonDataAsMap: MutableMap<String, JsonElement>
        @JvmName("jsonDataAsMap") get() = jsonData

    override fun hashCode(): Int {
        return jsonData.hashCode() + 101
    }

    internal fun setArray(key: String, array: JsonArray) {
        jsonData[key] = array
    }

    internal fun setDataObject(key: String, ticketingResponseDataObject: TicketingResponseData) {
        jsonData[key] = JsonObject(ticketingResponseDataObject.getJsonDataAsMap())
    }

    internal fun setJsonElement(key: String, jsonElement: JsonElement) {
        jsonData[key] = jsonElement
    }

    internal fun setJsonObject(key: String, jsonObject: JsonObject) {
        jsonData[key] = jsonObject
    }

    /**
     * Each item becomes a JSON object built from its map, and the resulting array replaces any
     * value under key.
     */
    internal fun <T : TicketingResponseData> setList(key: String, list: List<T>) {
        setArray(
            key,
            JsonArray(
                mutableListOf<JsonElement>().also { newList ->
                    list.forEach { ticketingResponseData ->
                        newList.add(JsonObject(ticketingResponseData.getJsonDataAsMap()))
                    }
                }
            )
        )
    }

    internal fun setString(key: String, value: String) {
        jsonData[key] = JsonPrimitive(value)
    }

    init {
        // Input that is missing, unparseable or not a JSON object leaves the data empty.
        jsonData.putAll(
            try {
                Json.parseToJsonElement(
                    when {
                        // Null, blank and the literal text "null" become "{}", so they parse to an
                        // empty object without reaching the catch branch.
                        dataAsString.isNullOrBlank() -> {
                            "{}"
                        }
                        dataAsString == "null" -> {
                            "{}"
                        }
                        else -> {
                            dataAsString
                        }
                    }
                ).jsonObject
            } catch (e: Exception) {
                Json.parseToJsonElement("{}").jsonObject
            }
        )
    }
}
