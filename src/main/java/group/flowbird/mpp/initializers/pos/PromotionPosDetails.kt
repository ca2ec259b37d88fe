/*
 * Reuses the on-street header view and adds analytics to it. Tapping the header's close button
 * reports a close-overlay action as a park-overview add-ons event through the injected tracker.
 */
package group.flowbird.mpp.initializers.pos

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import group.flowbird.mpp.R
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import javax.inject.Inject

class PromotionPosDetails: OnStreetPosDetails() {

    /**
     * Set by dependency injection; a tap on the close button before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var faTrackManager: FATrackManager

    override fun getHeaderView(
        context: Context,
        pos: Pos?,
        uiParams: UiParams
    ): View = super.getHeaderView(context, pos, uiParams).apply {
        // The inherited header layout must contain R.id.close_button, or the listener call below
        // fails on a null view.
        val button = findViewById<AppCompatImageView>(R.id.close_button)
        // A View holds one click listener, so any listener the parent header set on this button is
        // replaced and only the tracking runs on tap.
        button.setOnClickListener {
            faTrackManager.trackEvent(
                context.getString(R.string.analytics_tag_event_park_overview_sel_location_addons),
                Bundle().apply {
                    putString(
                        context.getString(R.string.analytics_tag_param_selected_action),
                        context.getString(R.string.analytics_tag_param_close_overlay)
                    )
                }
            )
        }
    }
}
