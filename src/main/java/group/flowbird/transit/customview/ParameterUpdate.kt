/*
 * Contract for rows that can be found by parameter code and refreshed with a parameter and its
 * value text.
 */
package group.flowbird.transit.customview

import lordeno.response.model.Parameters

/**
 * A parameter row that can show a new value of its parameter; viewCode is the parameter's code.
 */
interface ParameterUpdate {
    var viewCode: String?

    fun updateData(pair: Pair<Parameters, String>)
}
