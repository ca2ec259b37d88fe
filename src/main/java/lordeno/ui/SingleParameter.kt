/*
 * Wraps one parameter and its optional value as a UI item. The pair can be read as it is or with
 * the value turned into a string by valueToString.
 */
package lordeno.ui

import lordeno.response.model.ParameterValue
import lordeno.response.model.Parameters
import lordeno.response.model.valueToString

class SingleParameter(
    parameters: Parameters,
    val value: ParameterValue?,
) : ParameterUi() {

    val parameter: Parameters = parameters

    @Deprecated(message = "Use getValue() instead. getValueAsString doesn't support \n        | multi choice when the parameter value could have array of items.")
    val valueAsString: String?
        get() = value?.valueToString()

    /**
     * Builds a new Pair on each read. The value stays null when the parameter has none.
     */
    val parameterValuePair: Pair<Parameters, ParameterValue?>
        get() = Pair(parameter, value)

    @Deprecated(message = "Use getParameterValuePair() instead. getParameterValueAsStringPair doesn't support \n        | multi choice when the parameter value could have array of items.")
    val parameterValueAsStringPair: Pair<Parameters, String?>
        get() = Pair(parameter, value?.valueToString())
}
