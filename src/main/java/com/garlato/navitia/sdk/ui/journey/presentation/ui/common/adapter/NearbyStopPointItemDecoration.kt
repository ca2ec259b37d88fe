/*
 * Only the left offset is set, so gaps appear between badges and never before the first one.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.common.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.dp
import com.garlato.navitia.sdk.engine.design.extension.toPx

/**
 * Leaves a small gap between the line badges of a nearby stop marker.
 */
internal class NearbyStopPointItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0, and views with no adapter position (-1), keep a zero left offset.
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = 2.dp.toPx
    }
}
