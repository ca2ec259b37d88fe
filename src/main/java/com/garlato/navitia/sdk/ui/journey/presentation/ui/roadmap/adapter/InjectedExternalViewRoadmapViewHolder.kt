/*
 * Shows one view supplied from outside inside a roadmap row, replacing whatever the row held
 * before.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.view.View
import android.view.ViewGroup
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderInjectedExternalViewBinding

/**
 * Holds the view that the host injects into the roadmap, like its journeys-list counterpart.
 */
internal class InjectedExternalViewRoadmapViewHolder(
    private val binding: NavitiaJourneyHolderInjectedExternalViewBinding
) : RoadmapViewHolder(binding.root) {

    /**
     * Detaches the view from its old parent first, since addView throws IllegalStateException for
     * a view that already has one. A null view leaves the row empty.
     */
    fun fillView(injectedView: View?) {
        (injectedView?.parent as? ViewGroup)?.removeView(injectedView)
        (binding.root as ViewGroup).apply {
            removeAllViews()
            injectedView?.let { addView(it) }
        }
    }

    internal companion object {
        const val ID = 10
    }
}
