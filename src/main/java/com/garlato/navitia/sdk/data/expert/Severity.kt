/*
 * Decodes a disruption severity and reads its effect into the nested Effect enum; priority stays
 * -1 and effect stays null when the payload omits them.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The severity of a disruption; its effect ranks the disruption level.
 */
@Serializable
data class Severity(
    val name: String = "",
    val color: String = "",
    val priority: Int = -1,
    val effect: Effect? = null
) {
    /**
     * Each constant's SerialName and value are the same wire string; under the shared decoding
     * settings, an unlisted string leaves effect null instead of failing.
     */
    @Serializable
    enum class Effect(val value: String) {
        @SerialName("no_service")
        NO_SERVICE("no_service"),
        @SerialName("reduced_service")
        REDUCED_SERVICE("reduced_service"),
        @SerialName("significant_delays")
        SIGNIFICANT_DELAYS("significant_delays"),
        @SerialName("detour")
        DETOUR("detour"),
        @SerialName("additional_service")
        ADDITIONAL_SERVICE("additional_service"),
        @SerialName("modified_service")
        MODIFIED_SERVICE("modified_service"),
        @SerialName("other_effect")
        OTHER_EFFECT("other_effect"),
        /**
         * This is a listed value that decodes like any other, so it differs from a null effect,
         * which means the key was absent or unlisted.
         */
        @SerialName("unknown_effect")
        UNKNOWN_EFFECT("unknown_effect"),
        @SerialName("stop_moved")
        STOP_MOVED("stop_moved");
    }
}
