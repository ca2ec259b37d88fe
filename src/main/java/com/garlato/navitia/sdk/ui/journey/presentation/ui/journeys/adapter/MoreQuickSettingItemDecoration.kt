/*
 * Sets left and right offsets for quick-setting items. Outer edges get no offset, neighbours share
 * a half space each, and the whole rule mirrors for right-to-left layouts.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MoreQuickSettingItemDecoration(spacePx: Int) : RecyclerView.ItemDecoration() {
    private val space: Int = spacePx
    private val halfSpace: Int = spacePx / 2

    // Items 0 to 5 and items from 6 on form two groups separated by a full space
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount as Int
        when (view.resources.configuration.layoutDirection) {
            View.LAYOUT_DIRECTION_LTR -> {
                // Branches are tested in order and the first match wins. With seven items,
                // position 6 takes the 6 branch, not the last-item one. With six items, position 5
                // already ends the row. A position that no branch covers, such as a negative one,
                // leaves outRect as given.
                when (parent.getChildLayoutPosition(view)) {
                    0 -> {
                        outRect.left = 0
                        outRect.right = halfSpace
                    }
                    in 1..4 -> {
                        outRect.left = halfSpace
                        outRect.right = halfSpace
                    }
                    5 -> {
                        outRect.left = halfSpace
                        outRect.right = 0
                    }
                    // Item 5 adds nothing on its right, so the gap before item 6 is exactly space,
                    // while other gaps are two halves. With spacePx 9, halfSpace is 4, so gaps are
                    // 8 inside a group and 9 between the groups.
                    6 -> {
                        outRect.left = space
                        outRect.right = halfSpace
                    }
                    in 7..itemCount - 2 -> {
                        outRect.left = halfSpace
                        outRect.right = halfSpace
                    }
                    itemCount - 1 -> {
                        outRect.left = halfSpace
                        outRect.right = 0
                    }
                }
            }
            // Mirrors the left-to-right case: each left offset there becomes a right offset here.
            View.LAYOUT_DIRECTION_RTL -> {
                when (parent.getChildLayoutPosition(view)) {
                    0 -> {
                        outRect.left = halfSpace
                        outRect.right = 0
                    }
                    in 1..4 -> {
                        outRect.left = halfSpace
                        outRect.right = halfSpace
                    }
                    5 -> {
                        outRect.left = 0
                        outRect.right = halfSpace
                    }
                    6 -> {
                        outRect.left = halfSpace
                        outRect.right = space
                    }
                    in 7..itemCount - 2 -> {
                        outRect.left = halfSpace
                        outRect.right = halfSpace
                    }
                    itemCount - 1 -> {
                        outRect.left = 0
                        outRect.right = halfSpace
                    }
                }
            }
        }
    }
}
