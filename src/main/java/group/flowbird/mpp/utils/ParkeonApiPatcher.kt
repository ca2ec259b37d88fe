/*
 * Builds JSON patch operations from an object's reflected fields and drops those already matched
 * by a second object. getPatch and getPatchRaw walk the object's declared fields through
 * patchObjectFields, which hands each field to patchField. A PatchableField gives one operation,
 * and a PatchableObject is walked again under a nested path. The same walk runs over the
 * comparable object, and diffPatches keeps only the new operations.
 */
package group.flowbird.mpp.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.PatchOperation
import java.lang.reflect.Field
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

class ParkeonApiPatcher(val `object`: Any) {
    companion object {
        const val KEY_OPERATION = "op";
        const val KEY_PATH = "path";
        const val KEY_VALUE = "value";
        /**
         * Set only on operations from fields with ignoreCompare; diffPatches keeps those
         * operations whatever ver1 holds, then deletes this property.
         */
        const val KEY_IGNORE_COMPARE = "patchIt";
    }

    // Two patch operations match (0) when both path and value are equal
    private val comparator: Comparator<JsonObject> = Comparator { o1, o2 ->
        if (o1.get(KEY_PATH) == o2.get(KEY_PATH) && o1.get(KEY_VALUE) == o2.get(KEY_VALUE)) 0 else 1
    }

    /**
     * Only the field form is read here, through Field.getAnnotation; name becomes the last path
     * segment.
     */
    @Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PatchableField(val name: String, val ignoreCompare: Boolean = false)

    /**
     * The field's value is walked for its own annotated fields, each path prefixed by name; for
     * example, card holding a field named id gives /card/id.
     */
    @Target(AnnotationTarget.FIELD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PatchableObject(val name: String)

    // Keeps the operations of ver2 that are flagged with KEY_IGNORE_COMPARE or have no match in ver1
    private fun diffPatches(ver2: JsonArray, ver1: JsonArray): JsonArray {
        val diff = JsonArray()
        val list = mutableListOf<JsonElement>()
        ver2.asIterable().forEach {
            val el = (it as JsonObject).get(KEY_IGNORE_COMPARE)
            // A flagged operation counts as new without searching ver1; for all others ver1 is
            // searched linearly.
            val exists = !(el?.asBoolean ?: false) && ver1.any { old -> comparator.compare(it, old as JsonObject) == 0 }
            if (!exists) {
                list.add(it)
            }
        }
        /**
         * The flag is removed from each kept object in place, so the returned operations never
         * carry it.
         */
        list.forEach {
            diff.add(it)
            (it as JsonObject).remove(KEY_IGNORE_COMPARE)
        }
        return diff
    }

    private fun createPatchOperation(path: String, value: Any?, ignoreCompare:Boolean = false): JsonObject {
        val patch = JsonObject();
        // A null value means remove and gets no value property; any other value means add.
        patch.addProperty(KEY_OPERATION, if (value == null) PatchOperation.REMOVE.toString() else PatchOperation.ADD.toString())
        patch.addProperty(KEY_PATH, path)
        // Booleans, chars and numbers keep their JSON type; every other value is stored as its
        // toString text.
        when (value) {
            is Boolean -> patch.addProperty(KEY_VALUE, value)
            is Char -> patch.addProperty(KEY_VALUE, value)
            is Number -> patch.addProperty(KEY_VALUE, value)
            else -> if (value != null) patch.addProperty(KEY_VALUE, value.toString())
        }
        if (ignoreCompare) {
            patch.addProperty(KEY_IGNORE_COMPARE, ignoreCompare)
        }
        return patch
    }

    private fun patchField(o: Any?, `object`: Any?, currentPath: String, ignoreNulls: Boolean): JsonElement? {
        val field = o as Field
        val annotation = field.getAnnotation(PatchableField::class.java)
        val fieldName = annotation?.name
        field.isAccessible = true
        // A PatchableField name is checked before PatchableObject; a null value is skipped when
        // ignoreNulls is set and otherwise becomes a remove.
        return if (fieldName.isNotNullOrBlank()) {
            val value = field.get(`object`)
            if (value != null || !ignoreNulls) createPatchOperation("$currentPath/$fieldName", value, annotation?.ignoreCompare ?: false) else null
        } else if (field.isAnnotationPresent(PatchableObject::class.java)) {
            val value = field.get(`object`)
            val objectAnnotation = field.getAnnotation(PatchableObject::class.java)!!
            val itemPath = "$currentPath/${objectAnnotation.name}"
            // A non-null nested object returns a JsonArray, which patchObjectFields flattens into
            // the parent array.
            if (value != null) patchObjectFields(value, ignoreNulls, `object`, itemPath) else if (!ignoreNulls) createPatchOperation(itemPath, value) else null
        } else {
            // Fields with neither annotation produce nothing.
            null
        }
    }

    private fun patchObjectFields(o: Any?, ignoreNulls: Boolean, `object`: Any?, currentPath: String): JsonArray {
        val array = JsonArray();
        // A null object, such as a missing comparable, yields an empty array, so diffPatches keeps
        // every operation.
        if (o != null) {
            // declaredFields lists only the class's own fields, so inherited fields are not
            // walked.
            val fields = when (o) {
                is Field -> {
                    o.isAccessible=true;
                    o.get(`object`)!!.javaClass.declaredFields
                }
                else -> o.javaClass.declaredFields
            }
            fields.forEach {
                val field = patchField(it, o, currentPath, ignoreNulls);
                if (field != null) {
                    when (field) {
                        is JsonArray -> array.addAll(field)
                        is JsonObject -> array.add(field)
                    }
                }
            }
        }
        return array
    }

    fun getPatch(ignoreNulls: Boolean = true, comparable: Any? = null) : List<PatchReqModel> {
        // Both walks start at an empty path, so top-level paths look like /name.
        val data = diffPatches(
            patchObjectFields(`object`, ignoreNulls, `object`, ""),
            patchObjectFields(comparable, ignoreNulls, comparable, "")
        );

        return data.map {
            PatchReqModel(it as JsonObject)
        }
    }
    /**
     * Same diff as getPatch, returned as raw JSON objects.
     */
    fun getPatchRaw(ignoreNulls: Boolean = true, comparable: Any? = null) : JsonArray =
        diffPatches(
            patchObjectFields(`object`, ignoreNulls, `object`, ""),
            patchObjectFields(comparable, ignoreNulls, comparable, "")
        );
}
