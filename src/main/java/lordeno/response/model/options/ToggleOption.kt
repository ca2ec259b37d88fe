package lordeno.response.model.options

/**
options
"defaultValue": "0",
"format": ""
 */
data class ToggleOption(val jsonData: String) : DefaultValuesOption(jsonData)
