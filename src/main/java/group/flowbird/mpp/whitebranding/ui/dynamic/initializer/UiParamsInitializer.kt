/*
 * Resolves the white-branding file for one build. The per-target maps of colours and booleans are
 * reduced to single values, then packed with the feature flags, specific values and specific lists
 * into UiParams.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.initializer

import android.content.Context
import android.graphics.Color
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.parser.params.UiParamsEntity

/**
 * Turns the parsed parameters file into the [UiParams] of one app target: each colour and boolean
 * scheme keeps the value given for the target's tag, or the file's default.
 */
class UiParamsInitializer(private val uiParamsEntity: UiParamsEntity) {

    fun initialize(context: Context, appTarget: AppTargetType): UiParams {
        val colors = mutableMapOf<String, Int>()
        for ((key, values) in uiParamsEntity.colorSchemeParams) {
            // The target's own entry wins, then the default column; with neither, the key is
            // skipped. Example: {"default": "#FFFFFF", "yellowbrick": "#FFCC00"} gives #FFCC00 for
            // YELLOWBRICK and #FFFFFF for FLOWBIRD, which has no entry of its own.
            val value = values[appTarget.cfgTag] ?: values[DEFAULT_TAG] ?: continue
            try {
                colors[key] = Color.parseColor(value)
            } catch (e: IllegalArgumentException) {
                // A value that is no colour is left out, so the key reads as its default.
            }
        }
        val bools = mutableMapOf<String, Boolean>()
        // Booleans use the same target-then-default fallback but need no parsing, so no entry is
        // dropped for a bad value.
        for ((key, values) in uiParamsEntity.booleanSchemeParams) {
            (values[appTarget.cfgTag] ?: values[DEFAULT_TAG])?.let { bools[key] = it }
        }
        // The feature list and the value map are copied into new mutable collections, so changes
        // made through UiParams leave the entity untouched; the lists map is passed as it is.
        return UiParams(
            colors,
            bools,
            uiParamsEntity.featureFlipping.toMutableList(),
            uiParamsEntity.specificValues.toMutableMap(),
            uiParamsEntity.specificLists
        )
    }

    /**
     * The branded apps this code base builds; [cfgTag] names the app's column in the parameters
     * file and [toString] gives the brand sent to the servers.
     */
    enum class AppTargetType(val cfgTag: String, private val applicationId: String) {
        FLOWBIRD("flowbird", "group.flowbird.mpp"),
        YELLOWBRICK("yellowbrick", "group.flowbird.yellowbrick"),
        PARKDETROIT("parkdetroit", "group.flowbird.parkdetroit");

        override fun toString(): String = cfgTag

        /**
         * Example: "group.flowbird.yellowbrick" gives YELLOWBRICK, while an id with any extra
         * suffix matches nothing and falls back to FLOWBIRD.
         */
        companion object {
            /** The target built under this application id; FLOWBIRD for any other. */
            @JvmStatic
            fun initWithApplicationId(applicationId: String): AppTargetType =
                values().firstOrNull { it.applicationId == applicationId } ?: FLOWBIRD
        }
    }

    companion object {
        private const val DEFAULT_TAG = "default"
    }
}
