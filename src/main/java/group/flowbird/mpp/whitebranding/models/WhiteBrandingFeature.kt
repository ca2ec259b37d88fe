package group.flowbird.mpp.whitebranding.models

/**
 * An object which represents a feature of the whitebranding
 */
data class WhiteBrandingFeature<ValType>(
    val key: String,
    val value: ValType,
    val attrs: Map<String, String>
)
