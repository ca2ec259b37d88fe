@file:JvmName("ParameterValueKt")

package lordeno.response.model

import utils.parameterValuesToString

/**
 * Convert the parameter value to a string using the model value rules.
 */
fun ParameterValue.valueToString(): String? =
    when (this) {
        is SingleChoice -> value
        is MultiChoice -> value.parameterValuesToString()
    }
