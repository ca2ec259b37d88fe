/*
 * Gson calls create for each type it needs. For the base type, create builds one adapter that maps
 * labels and runtime classes to the subtypes' own delegate adapters. Reading parses the whole
 * object into a tree, picks the delegate from the type field and decodes the tree with it. Writing
 * finds the label from the value's exact class and puts the type field first. Subtypes must be
 * registered before Gson creates the adapter, because create copies the registrations at that
 * time.
 */
package group.flowbird.mpp.converters

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a polymorphic [baseType]: the JSON object's [typeFieldName] field names the
 * subtype (as registered with [registerSubtype]), the rest of the object is that subtype's fields.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val typeFieldName: String
) : TypeAdapterFactory {

    private val labelToSubtype = LinkedHashMap<String, Class<out T>>()
    private val subtypeToLabel = LinkedHashMap<Class<out T>, String>()

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // Both mappings must stay one-to-one. A repeated label or class throws
        // IllegalArgumentException and leaves the maps unchanged.
        require(!labelToSubtype.containsKey(label) && !subtypeToLabel.containsKey(type)) {
            "types and labels must be unique"
        }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    override fun <R : Any?> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base type is handled, so a request for a registered subtype falls through
        // to Gson's other factories.
        if (type.rawType != baseType) return null
        val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)
        val byLabel = LinkedHashMap<String, TypeAdapter<*>>()
        val byType = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        for ((label, subtype) in labelToSubtype) {
            // getDelegateAdapter skips this factory, so each subtype gets Gson's ordinary adapter
            // for its own fields.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(subtype))
            byLabel[label] = delegate
            byType[subtype] = delegate
        }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R? {
                val element = jsonElementAdapter.read(reader)
                if (element == null || element.isJsonNull) return null
                // Example: with typeFieldName "kind" and the label "card" registered, an object
                // whose kind is "card" is decoded by the card class's delegate. A missing field or
                // an unknown label throws JsonParseException, and an element that is not an object
                // fails in asJsonObject.
                val label = element.asJsonObject.get(typeFieldName)?.asString
                    ?: throw JsonParseException("cannot deserialize $baseType: no field named $typeFieldName")
                val delegate = byLabel[label]
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label")
                @Suppress("UNCHECKED_CAST")
                return delegate.fromJsonTree(element) as R
            }

            override fun write(out: JsonWriter, value: R?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                // The lookup uses the exact runtime class, so a subclass of a registered subtype
                // is not found and throws.
                val subtype: Class<*> = (value as Any).javaClass
                val label = subtypeToLabel[subtype]
                    ?: throw JsonParseException("cannot serialize ${subtype.name}: not registered")
                @Suppress("UNCHECKED_CAST")
                val delegate = byType[subtype] as TypeAdapter<Any>
                val obj = delegate.toJsonTree(value).asJsonObject
                // The type field is written first, and a field of the same name in the delegate's
                // output is dropped so that it cannot overwrite the label.
                val clone = com.google.gson.JsonObject()
                clone.add(typeFieldName, JsonPrimitive(label))
                for ((key, member) in obj.entrySet()) {
                    if (key != typeFieldName) clone.add(key, member)
                }
                Streams.write(clone, out)
            }
        }.nullSafe()
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, typeFieldName: String): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }
}
