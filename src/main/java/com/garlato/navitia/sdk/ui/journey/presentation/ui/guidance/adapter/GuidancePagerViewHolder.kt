/*
 * The shared base type for guidance pages, extending the holder used for the journeys list.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.adapter

import android.view.View
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter.JourneysViewHolder

abstract class GuidancePagerViewHolder(itemView: View) : JourneysViewHolder(itemView)
