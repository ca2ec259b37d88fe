/*
 * Subclasses must supply viewType, which is the only member they share.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

/**
 * A row of the journeys list; each kind reports the viewType that JourneysAdapter maps to its view
 * holder.
 */
abstract class JourneyListItemModel {
    abstract val viewType: Int
}
