/*
 * Checks that a decoded journeys response goes through ExpertJourneyRepository and the
 * presentation mapping into the result list. The SDK is initialised first because decoding uses
 * its json. The repository is given the application context, and a file named after the new
 * journey id is expected in its files directory afterwards.
 */
package com.garlato.navitia.sdk.ui.journey

import android.app.Application
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository
import com.garlato.navitia.sdk.ui.journey.presentation.model.toJourneysModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The SDK is a library: its tests run on a plain Application, without the app
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class JourneysResultMappingTest {

    @Test
    fun journeysResponseIsParsedAndMappedToTheResultList() {
        val context = RuntimeEnvironment.getApplication()
        JourneyTestData.initJourneyUI(context)
        val repository = ExpertJourneyRepository().apply { this.context = context }
        // The ids match the two addresses of the test response; no labels are given.
        val request = JourneysRequest(originId = "2.3500;48.8500", destinationId = "2.3910;48.8720")

        // toResultDomain is a member extension of the repository, so it can only be called inside
        // with(repository).
        val result = with(repository) { JourneyTestData.journeys().toResultDomain(request, "", false) }
        val model = result.toJourneysModel()

        // The request carries only ids, so these names must come from the response.
        assertEquals("1 Main Street", result.origin)
        assertEquals("9 Quay Road", result.destination)
        // getValue fails if there is no TRANSPORTS entry, and single fails unless exactly one row
        // has viewType 8.
        val journey = model.journeys.getValue(JourneyType.TRANSPORTS).single { it.viewType == 8 }
        assertEquals(1500, journey.travelDuration)
        // Taken from the bus section's line link.
        assertEquals("line:12", journey.firstLineId)
        assertTrue(journey.isReliable)
        assertEquals(3, journey.sections.size)
        // Index 1 is the bus between the two walks.
        assertEquals("12", journey.sections[1].code)
        // The journey is kept for the roadmap screen under its new id.
        assertTrue(context.filesDir.listFiles()!!.any { it.name == "rj_${journey.id}" })
    }
}
