/*
 * Predicate that matches a marker placed at the item's first coordinates; the cast throws unless
 * the model is a PublicTransportGuidanceItemModel.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance

import com.google.android.gms.maps.model.Marker
import com.garlato.navitia.sdk.ui.journey.presentation.model.GuidanceItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.PublicTransportGuidanceItemModel

private class MarkerMatchLambda(private val model: GuidanceItemModel) : (Marker) -> Boolean {

    override fun invoke(p1: Marker): Boolean =
        p1.position == (model as PublicTransportGuidanceItemModel).firstCoords
}
