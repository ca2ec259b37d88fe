/*
 * Base RecyclerView for toggle-button lists over items of type T. Subclasses install their adapter
 * in setList, may mark a starting item in setInitialSelectedItem, and report selections to the
 * listener registered here.
 */
package group.flowbird.mpp.views.recycler

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

abstract class BaseToggleButtonRecycler<T> : RecyclerView {

    /**
     * Stays null until setOnToggleSelectListener is called.
     */
    protected var toggleRecyclerSelectListener: OnToggleRecyclerSelectListener<T>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet): this(context, attrs, attrs.getStyleAttribute())

    constructor(context: Context, attrs: AttributeSet, defStyle: Int = 0) : super(context, attrs, defStyle)

    abstract fun setList(list: List<T>, uiParams: UiParams)

    abstract fun setInitialSelectedItem(value: T)

    fun setOnToggleSelectListener(onToggleRecyclerSelectListener: OnToggleRecyclerSelectListener<T>) {
        this.toggleRecyclerSelectListener = onToggleRecyclerSelectListener
    }

}
