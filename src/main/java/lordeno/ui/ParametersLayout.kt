/*
 * Turns parameters paired with their values into UI items, nesting the children of GRID parameters
 * inside card containers. toParameterUiList groups the input by code into a mutable map that the
 * grid mapper shares, and each child code a grid claims is removed from it. A final filter then
 * drops top-level single parameters whose code is null or no longer in that map, so a claimed
 * child shows only inside its container, wherever it stood in the input.
 */
package lordeno.ui

import lordeno.response.model.ParameterValue
import lordeno.response.model.Parameters
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.grid.GridOption
import lordeno.response.model.options.grid.GridOptionDirection
import utils.removeNumbers

fun Parameters.toCardViewContainer(
    childParamsMapFunction: (paramCode: String) -> ParameterUi?,
): CardViewContainer? {
    // Returns null when there are no grid options, and the caller then adds no item for this grid.
    return getOptions { options: String ->
        GridOption(options)
    }?.let { gridOption ->
        var previousCode: String? = null
        val cardViewContainerItems = mutableListOf<ParameterUi>()
        // previousCode moves only on the first code or on a match. For codes A, B, C where A and B
        // match but C matches neither, a divider goes between A and B, and C is then compared
        // against B.
        gridOption.childParametersCodes.forEach { paramCode ->
            // a divider goes before a code that matches the previous one once numbers are removed
            previousCode?.let { prevCode ->
                if(removeNumbers(prevCode) == removeNumbers(paramCode)) {
                    cardViewContainerItems.add(Divider)
                    previousCode = paramCode
                }
            } ?: run {
                previousCode = paramCode
            }
            // A code the mapper returns null for adds no item, though a divider may already have
            // been added for it.
            childParamsMapFunction(paramCode)?.let { parameterUi ->
                cardViewContainerItems.add(parameterUi)
            }
        }

        // Any direction other than COLUMN becomes HORIZONTAL.
        CardViewContainer(cardViewContainerItems, if (gridOption.direction == GridOptionDirection.COLUMN) {
            CardViewContainerDirection.VERTICAL
        } else {
            CardViewContainerDirection.HORIZONTAL
        }, gridOption.numberOfCells)
    }

}

internal fun List<Pair<Parameters, ParameterValue?>>.toParameterUiList(): List<ParameterUi> {
    // transform our parameter list in a map with multiple entries ( parameterCode and list of parameterValues )
    val parametersMap =
        groupBy { it.first.code }.toMutableMap()

    val parameterUiList: MutableList<ParameterUi> = mutableListOf()

    forEach { parameterPair ->
        when (parameterPair.first.type) {
            TypeProductParameter.GRID -> {
                // Only the first pair with a code is used. Removing the entry drops all duplicates
                // with that code from the top level, and a later grid asking for the same code
                // gets null.
                parameterPair.first.toCardViewContainer { code ->
                    val paramValue = parametersMap[code]?.firstOrNull()
                    parametersMap.remove(code)
                    if (paramValue != null) {
                        SingleParameter(
                            parameters = paramValue.first,
                            value = paramValue.second,
                        )
                    } else {
                        null
                    }
                }?.let { cardViewParameterContainer ->
                    parameterUiList.add(cardViewParameterContainer)
                }
            }

            else -> {
                parameterUiList.add(parameterPair.toSingleParameterUi())
            }
        }
    }
    // parameters taken into a grid container were removed from the map and are dropped here
    return parameterUiList.filter {
        // Children nested in containers are not checked here, so they are kept.
        if(it is SingleParameter) {
            return@filter it.parameter.code != null && parametersMap.containsKey(it.parameter.code)
        } else {
            return@filter true
        }
    }
}

internal fun Pair<Parameters, ParameterValue?>.toSingleParameterUi(): SingleParameter {
    return SingleParameter(first, second)
}
