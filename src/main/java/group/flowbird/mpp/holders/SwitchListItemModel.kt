/*
 * A list row with a switch, plus an optional callback that takes a Boolean.
 */
package group.flowbird.mpp.holders

data class SwitchListItemModel(
    override val iconId: Int,
    override val textId: Int,
    override val iconColor: Int,
    val onCheckChangeAction: ((Boolean) -> Unit)? = null
): ListItemModel
