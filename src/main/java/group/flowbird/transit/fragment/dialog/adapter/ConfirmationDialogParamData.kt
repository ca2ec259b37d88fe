/*
 * One confirmation row: an optional icon resource, a label and a value, kept Serializable.
 */
package group.flowbird.transit.fragment.dialog.adapter

data class ConfirmationDialogParamData(
    val icon: Int?,
    val label: String?,
    val value: String?
) : java.io.Serializable
