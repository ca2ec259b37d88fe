package group.flowbird.transit.customview

import java.io.Serializable

/**
 * data class model des paramètres et leur disposition
 * divider pour la disposition de la ligne
 * borderDivider pour la disposition du container des divider encadrant les lignes
 */
data class ContainerParametersStyle(
    val textFieldStyle: Int = 0,
    val divider: CustomDivider.DividerStyle? = null,
    val borderDivider: ContainerTitleParameterView.BorderDividerStyle? = null,
    val photoDisplaying: Int = 0
) : Serializable
