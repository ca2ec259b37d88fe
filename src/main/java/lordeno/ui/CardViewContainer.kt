/*
 * Holds a grid's child UI items, their layout direction and an optional cell count.
 */
package lordeno.ui

data class CardViewContainer(
    val paramList: List<ParameterUi>,
    val direction: CardViewContainerDirection,
    val numberOfCells: Int?,
) : ParameterUi()
