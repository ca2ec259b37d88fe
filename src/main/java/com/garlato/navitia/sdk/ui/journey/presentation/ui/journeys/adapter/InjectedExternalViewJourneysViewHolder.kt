/*
 * Hosts a caller-provided View inside a list row. It first takes the view out of whatever parent
 * holds it, so the view is attached in only one place at a time.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.view.View
import android.view.ViewGroup
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderInjectedExternalViewBinding

internal class InjectedExternalViewJourneysViewHolder(
    private val binding: NavitiaJourneyHolderInjectedExternalViewBinding
) : JourneysViewHolder(binding.root) {

    fun fillView(injectedView: View?) {
        // Detach the view from any previous parent before adding it here
        (injectedView?.parent as? ViewGroup)?.apply {
            removeView(injectedView)
        }

        (binding.root as ViewGroup).apply {
            // Clearing first drops any view attached in an earlier bind. When injectedView is
            // null, the row stays empty.
            removeAllViews()
            injectedView?.let { addView(it) }
        }
    }

    internal companion object {
        const val ID = 9
    }
}
