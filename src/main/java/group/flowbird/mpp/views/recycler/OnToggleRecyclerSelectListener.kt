/*
 * Callback for a toggle list's selection; null means none selected.
 */
package group.flowbird.mpp.views.recycler

interface OnToggleRecyclerSelectListener<T> {
    fun onSelected(value: T?)
}
