/*
 * Adds a bottom offset of space, converted to pixels, between RecyclerView rows.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.toPx

/**
 * Leaves the given space below every row but the last.
 */
class VerticalSpaceItemDecoration(private val space: Dp) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // NO_POSITION covers views being removed. With 3 items, rows 0 and 1 get the space; a null
        // adapter gives count 0, so no row does.
        if (position != RecyclerView.NO_POSITION && position < count - 1) outRect.bottom = space.toPx
    }
}
