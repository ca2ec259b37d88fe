/*
 * Holds one bottom-navigation entry as a value type whose equality and hash both compare the
 * drawable id array by content. Two items built from separate arrays holding the same ids
 * therefore compare equal and hash alike, which plain data-class behaviour would not give for an
 * IntArray.
 */
package group.flowbird.mpp.model.viewModels

data class BottomNavigationItem(
    val itemId: Int,
    val title: String,
    val drawableId: IntArray,
    val isSelectable: Boolean = true,
    val isTintNeeded: Boolean = true
): AbstractViewModel() {
    // The drawable ids are compared by content, not by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BottomNavigationItem

        if (itemId != other.itemId) return false
        if (title != other.title) return false
        if (!drawableId.contentEquals(other.drawableId)) return false
        if (isSelectable != other.isSelectable) return false
        return isTintNeeded == other.isTintNeeded
    }

    override fun hashCode(): Int {
        var result = itemId
        result = 31 * result + title.hashCode()
        // contentHashCode keeps the hash consistent with the contentEquals check in equals.
        result = 31 * result + drawableId.contentHashCode()
        result = 31 * result + isSelectable.hashCode()
        result = 31 * result + isTintNeeded.hashCode()
        return result
    }
}
