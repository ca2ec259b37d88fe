/*
 * Gives every roadmap row holder one shared abstract base on top of JourneyBaseViewHolder, with no
 * members of its own.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.adapter

import android.view.View
import com.garlato.navitia.sdk.ui.journey.core.base.JourneyBaseViewHolder

abstract class RoadmapViewHolder(itemView: View) : JourneyBaseViewHolder(itemView)
