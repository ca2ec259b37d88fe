/*
 * Builds a roadmap from the first journey of the decoded test response. The journey goes through
 * toRoadmapDomain, together with the response's disruptions, notes, tickets and context, and then
 * through toRoadmapModel. The items are checked: one bus, two walks and an arrival item at the
 * end. The second test empties the last walk's path to cover a walk with no distance data.
 */
package com.garlato.navitia.sdk.ui.journey

import android.app.Application
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import com.garlato.navitia.sdk.ui.journey.data.toRoadmapDomain
import com.garlato.navitia.sdk.ui.journey.presentation.model.ArrivalRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.PublicTransportRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.WalkingRoadmapItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.toRoadmapModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The SDK is a library: its tests run on a plain Application, without the app
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class RoadmapMappingTest {

    @Test
    fun roadmapIsBuiltFromAJourney() {
        // Needed before decoding, because journeys() uses the json of the initialised JourneyUI.
        JourneyTestData.initJourneyUI(RuntimeEnvironment.getApplication())
        val journeys = JourneyTestData.journeys()

        val roadmap = journeys.journeys.first()
            .toRoadmapDomain(journeys.disruptions, journeys.notes, journeys.tickets, journeys.context)
            .toRoadmapModel()

        assertEquals(1500, roadmap.travelDuration)
        val items = roadmap.items
        assertEquals(1, items.filterIsInstance<PublicTransportRoadmapItemModel>().size)
        assertEquals(2, items.filterIsInstance<WalkingRoadmapItemModel>().size)
        // The cast throws unless the arrival is the last item.
        val arrival = items.last() as ArrivalRoadmapItemModel
        assertEquals("9 Quay Road", arrival.arrival)
    }

    @Test
    fun roadmapIsBuiltWhenAWalkHasNoPath() {
        JourneyTestData.initJourneyUI(RuntimeEnvironment.getApplication())
        val journeys = JourneyTestData.journeys()
        // Data class copies replace only the third section's path with an empty list; the other
        // sections stay as decoded.
        val journey = journeys.journeys.first().let { j ->
            j.copy(sections = j.sections.map { if (it.id == "s3") it.copy(path = emptyList()) else it })
        }

        val items = journey
            .toRoadmapDomain(journeys.disruptions, journeys.notes, journeys.tickets, journeys.context)
            .toRoadmapModel().items

        // The first walk's path length of 350 gives 0.35, and the walk with an emptied path gives
        // 0.
        assertEquals(listOf(0.35f, 0f), items.filterIsInstance<WalkingRoadmapItemModel>().map { it.distance })
        // The arrival item is still built from the last section's destination without a path.
        assertEquals("9 Quay Road", (items.last() as ArrivalRoadmapItemModel).arrival)
    }
}
