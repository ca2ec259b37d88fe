/*
 * A list entry holding an icon and name resource plus the listener to call when the entry is
 * clicked.
 */
package group.flowbird.mpp.holders

open class ClickableListItem(
    iconResId: Int,
    nameResId: Int,
    listener: OnItemClickListener,
    isRedirect: Boolean = false,
) : ListItem(
    iconResId = iconResId,
    nameResId = nameResId,
    isRedirect = isRedirect
) {
    val clickListener: OnItemClickListener = listener

    interface OnItemClickListener {
        fun onClick()
    }
}
