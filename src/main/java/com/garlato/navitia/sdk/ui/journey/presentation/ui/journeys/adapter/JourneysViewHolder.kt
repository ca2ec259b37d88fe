/*
 * Common base for the history, injected-view and my-position row holders.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.view.View
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseViewHolder

abstract class JourneysViewHolder(itemView: View) : JourneyBaseViewHolder(itemView)
