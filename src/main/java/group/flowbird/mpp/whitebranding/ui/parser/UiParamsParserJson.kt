package group.flowbird.mpp.whitebranding.ui.parser

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer.AppTargetType
import group.flowbird.mpp.whitebranding.ui.parser.params.UiParamsEntity
import java.io.InputStreamReader
import javax.inject.Inject

class UiParamsParserJson @Inject constructor() : UiParamsParser() {

    private val gson: Gson

    // deserialization of applied scheme UI parameters:
    init {
        // deserialize JSON-sourced WB UI Parameters to matching Kotlin class
        val uiParamsDeserializer =
            JsonDeserializer<UiParamsEntity> { element, type, context ->
                val obj = UiParamsEntity()
                val mainObj = element!!.asJsonObject
                // "ColorSchemeFeatures" is required and is read by both the colour and boolean
                // readers. The other three sections may be missing and then give empty results.
                val schemeFeaturesObj = mainObj.get("ColorSchemeFeatures").asJsonObject

                // Every scheme must be an object with a value for each target or a "default", or
                // colour parsing throws.
                obj.colorSchemeParams = readColorSchemes(schemeFeaturesObj)
                obj.booleanSchemeParams = readBooleanSchemes(schemeFeaturesObj)
                obj.featureFlipping = readFeatureFlags(mainObj.getAsJsonObject(FEATURE_FLIPPING_KEY))
                obj.specificValues = readSpecificValues(mainObj.getAsJsonObject(SPECIFIC_VALUES_KEY)).filterValues { it != null }.mapValues { it.value!! }
                obj.specificLists = readSpecificLists(mainObj.getAsJsonObject(SPECIFIC_LISTS_KEY))

                obj
            }

        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(UiParamsEntity::class.java, uiParamsDeserializer)

        gson = gsonBuilder.create()
    }

    // UI parameters file structure keys
    companion object {
        const val BOOL_FLAGS_KEY = "Enabled"
        const val FEATURE_FLIPPING_KEY = "FeatureFlipping"

        const val SPECIFIC_VALUES_KEY = "SpecificValues"
        const val SPECIFIC_LISTS_KEY = "SpecificLists"
        const val TARGET_KEY_DEFAULT = "default"
    }

    /**
     * Reads color schemes collection from provided [schemesJson] object
     *
     * @param schemesJson JSON object that contains collection of color schemes
     *
     * @return all successfully parsed color schemes keyed by respective feature key names
     */
    private fun readColorSchemes(schemesJson: JsonObject): Map<String, Map<String, String>> {
        val schemes = mutableMapOf<String, Map<String, String>>()

        for (schemeKey in schemesJson.keySet()) {
            val schemeJsonObj = schemesJson.getAsJsonObject(schemeKey)
            val schemeColors = readTargetValues(schemeJsonObj)

            schemes[schemeKey] = schemeColors
        }

        return schemes
    }

    /**
     * Reads boolean schemes collection from provided [schemesJson] object
     *
     * @param schemesJson JSON object that contains collection of boolean schemes
     *
     * @return all successfully parsed boolean schemes keyed by respective feature key names
     */
    private fun readBooleanSchemes(schemesJson: JsonObject): Map<String, Map<String, Boolean>> {
        val schemes = mutableMapOf<String, Map<String, Boolean>>()

        for (schemeKey in schemesJson.keySet()) {
            val schemeJsonObj = schemesJson.getAsJsonObject(schemeKey)
            val schemeBoolValues = readBooleanFlags(schemeJsonObj)

            if (schemeBoolValues != null) {
                schemes[schemeKey] = schemeBoolValues
            }
        }

        return schemes
    }

    /**
     * Reads boolean values from provided [schemeJsonObj] object
     *
     * @param schemeJsonObj color scheme's boolean values sub-object
     *
     * @return all successfully parsed boolean flags as [Map]. Returns null if no parsed boolean flags available
     */
    private fun readBooleanFlags(schemeJsonObj: JsonObject): Map<String, Boolean>? {
        val booleanFlags = mutableMapOf<String, Boolean>()

        for (target in AppTargetType.values()) {
            val element = schemeJsonObj.get(target.cfgTag) ?: continue

            val valueStr = element.asString

            // Skips targets whose text is shorter than 3 or longer than 7 characters, or starts
            // with "#", so colour values such as "#FFFFFF" under the same tags never reach
            // asBoolean. Accepted strings then go through asBoolean, so any other 3 to 7 character
            // text is read as false.
            if (valueStr == null || valueStr.length !in 3..7 || valueStr.startsWith("#")) continue

            booleanFlags[target.cfgTag] = element.asBoolean
        }

        // An empty map becomes null, so readBooleanSchemes leaves out schemes that hold only
        // colours instead of storing an empty entry.
        return if (booleanFlags.isEmpty()) {
            null
        } else {
            booleanFlags
        }
    }

    /**
     * Reads Feature Flipping collection from provided [featuresJson] object
     *
     * @param featuresJson Feature Flipping collection
     *
     * @return collection of parsed Feature Flipping flags
     */
    private fun readFeatureFlags(featuresJson: JsonObject?): MutableList<WhiteBrandingFeature<Boolean>> {
        val features = mutableListOf<WhiteBrandingFeature<Boolean>>()

        if (featuresJson != null) {
            // The target tag comes from a fixed application id, not the running app, so every
            // build reads the same target's entries.
            val targetTag = AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").cfgTag

            for (key in featuresJson.keySet()) {
                // The colour schemes live under their own top-level key, so a key of that name
                // here is not a feature.
                if (key == "ColorSchemeFeatures") continue

                val featureObj = featuresJson.getAsJsonObject(key)
                // Requires every feature to have an "Enabled" object with a "default" value;
                // without one this line throws. The loop below may then replace it with the value
                // for the target tag.
                var providedFlag: Boolean = featureObj.getAsJsonObject(BOOL_FLAGS_KEY).getAsJsonPrimitive(TARGET_KEY_DEFAULT).asBoolean
                val customParams = mutableMapOf<String, String>()

                for (param in featureObj.keySet()) {
                    val paramObj = featureObj.getAsJsonObject(param)

                    if (param == BOOL_FLAGS_KEY) {
                        // Priority is target tag, then "default", then false.
                        providedFlag = paramObj.getAsJsonPrimitive(targetTag)?.asBoolean ?: (paramObj.getAsJsonPrimitive(TARGET_KEY_DEFAULT)?.asBoolean ?: false)
                    } else {
                        // toString() keeps the JSON form, so string values keep their quotes. A
                        // missing target tag gives the text "null", because the call runs on a
                        // null primitive.
                        customParams[param] = paramObj.getAsJsonPrimitive(targetTag).toString()
                    }
                }

                features.add(WhiteBrandingFeature(key, providedFlag, customParams))
            }
        }

        return features
    }

    /**
     * Reads target-based collection from provided [schemeJsonObj] object
     *
     * @param schemeJsonObj target-based collection
     *
     * @return collection of tag/value pairs
     */
    private fun readTargetValues(schemeJsonObj: JsonObject): Map<String, String> {
        val targetValues = mutableMapOf<String, String>()

        for (target in AppTargetType.values()) {
            val element = schemeJsonObj.get(target.cfgTag)

            // Falls back to "default" per target. If both the target entry and "default" are
            // missing, this line throws.
            val value = element?.asString ?: schemeJsonObj.get(TARGET_KEY_DEFAULT).asString
            targetValues[target.cfgTag] = value
        }

        return targetValues
    }

    /**
     * Reads SpecificValues collection from provided [valuesJson] object
     *
     * @param valuesJson Specific Values collection
     *
     * @return key/value pairs available
     */
    private fun readSpecificValues(valuesJson: JsonObject?): Map<String, String?> {
        val outputValues = mutableMapOf<String, String?>()

        if (valuesJson != null) {
            val targetTag = AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").cfgTag

            for (key in valuesJson.keySet()) {
                val specificValueObj = valuesJson.getAsJsonObject(key)

                var inputVal = specificValueObj?.get(targetTag) ?: specificValueObj?.get(TARGET_KEY_DEFAULT)

                // A JSON null gives the text "null" and is turned into a missing value. A JSON
                // string holding the text "null" does not, because toString() keeps its quotes.
                if (inputVal.toString() == "null") {
                    inputVal = null
                }

                // asString on a non-primitive element throws, so each specific value must be a
                // string, number or boolean.
                outputValues[key] = inputVal?.asString?.replace("\"", "")
            }
        }

        return outputValues
    }

    /**
     * Reads Specific Lists collection from provided [valuesJson] object
     *
     * @param valuesJson Specific Lists collection
     *
     * @return collection of specific String lists
     */
    private fun readSpecificLists(valuesJson: JsonObject?): Map<String, ArrayList<String>> {
        val outputValues = mutableMapOf<String, ArrayList<String>>()

        if (valuesJson != null) {
            val targetTag = AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").cfgTag

            for (key in valuesJson.keySet()) {
                val specificValueObj = valuesJson.getAsJsonObject(key)
                val listCustomElement = specificValueObj?.get(targetTag)?.asJsonArray

                // Uses the target's list if it is present, otherwise the "default" list. If
                // neither exists, the key maps to an empty list.
                val listValues = listCustomElement ?: valuesJson.getAsJsonObject(key)?.get(TARGET_KEY_DEFAULT)?.asJsonArray

                val outputList = ArrayList<String>()

                listValues?.forEach {
                    var convertedStr = it.toString()

                    // Elements are turned into text with toString(), so strings carry quotes,
                    // which are removed here. Any quote inside a value is removed too.
                    convertedStr = convertedStr.replace("\"", "")

                    outputList.add(convertedStr)
                }

                outputValues[key] = outputList
            }
        }

        return outputValues
    }


    /**
     * Parses UI parameters into [UiParamsEntity] from JSON file
     */
    override fun parse(inputResource: Int, context: Context): UiParamsEntity {
        // Neither the stream nor the reader is closed here.
        val inputStream = context.resources.openRawResource(inputResource)
        val inputSchemeStream = InputStreamReader(inputStream)

        return gson.fromJson(inputSchemeStream, UiParamsEntity::class.java) as UiParamsEntity
    }

    /**
     * Parses UI parameters into [UiParamsEntity] from JSON String
     */
    override fun parse(input: String): UiParamsEntity {
        return gson.fromJson(input, UiParamsEntity::class.java)
    }
}
