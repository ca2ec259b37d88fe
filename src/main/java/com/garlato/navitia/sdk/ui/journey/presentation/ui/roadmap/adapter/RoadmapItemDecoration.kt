package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.Dp
import com.garlato.navitia.sdk.engine.design.extension.toPx

/**
 * Fixed dp spacing between roadmap rows, keyed on item view types.
 */
class RoadmapItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Layout position, not adapter position, so offsets match what is drawn during item
        // animations.
        val position = parent.getChildLayoutPosition(view)

        // apply margin top on first item unless it is of view type 2 or 5
        if (position == 0 && parent.adapter?.getItemViewType(position) != 2
            && parent.adapter?.getItemViewType(position) != 5
        ) {
            outRect.top = Dp(20).toPx
        }

        // apply negative margin top at second item of view type 2 when the first item is of view type 5
        if (position == 1 &&
            parent.adapter?.getItemViewType(position) == 2 &&
            parent.adapter?.getItemViewType(0) == 5
        ) {
            // Pulls the second item up by 12dp so it sits closer to a leading type 5 item. Its
            // other offsets are unchanged.
            outRect.top = -Dp(12).toPx
        }

        // No bottom gap after the last item, so the list ends flush. The count comes from state,
        // not the adapter, so it matches the current layout pass.
        if (position != state.itemCount - 1) {
            outRect.bottom = Dp(8).toPx
        }
    }
}
