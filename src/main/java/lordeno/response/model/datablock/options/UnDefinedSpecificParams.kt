package lordeno.response.model.datablock.options

/**
 * Specific parameters for a data block whose type is not defined.
 */
internal class UnDefinedSpecificParams(jsonData: String? = null) : DataBlockSpecificParams(jsonData)
