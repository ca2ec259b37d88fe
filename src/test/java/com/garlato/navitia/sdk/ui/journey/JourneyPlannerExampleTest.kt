/*
 * Runs the journey planner end to end under Robolectric. A host activity is built, the planner is
 * initialised and the journeys screen is opened into the activity's content view. The journey rows
 * are then read back from the result list once the answer has arrived. init must come before
 * openJourneys, and the list only exists once the screen has created its view.
 */
package com.garlato.navitia.sdk.ui.journey

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneyUiDelegate
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The README's example: a host activity initialises the journey planner with the stand-in
 * server's base URL and any token, opens the journeys screen between two addresses and prints the
 * journeys it lists.
 */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class JourneyPlannerExampleTest {

    @Test
    fun planAJourney() {
        val activity = Robolectric.buildActivity(JourneyHostActivity::class.java).setup().get()
        JourneyUI.getInstance().init(activity, apiToken = "any-token", JourneyExample.configuration())
        JourneyUiDelegate().openJourneys(
            activity.supportFragmentManager, android.R.id.content,
            SharedData.JourneyPoint("2.3500;48.8500", "1 Main Street"),
            SharedData.JourneyPoint("2.3910;48.8720", "9 Quay Road")
        )

        // This is a lambda rather than a value, so each check looks the RecyclerView up again; it
        // stays null until the journeys screen has created its view.
        val list = { activity.findViewById<RecyclerView>(R.id.recycler_view_journeys_result) }
        // Only rows of viewType 8 end the wait, so other rows shown before the answer arrives do
        // not.
        awaitFrames { list()?.items()?.any { it is JourneyResultModel && it.viewType == 8 } == true }
        val journeys = list().items().filterIsInstance<JourneyResultModel>().filter { it.viewType == 8 }
        // Each printed line shows the start and end times as hours and minutes and the duration in
        // whole minutes by integer division, so 1500 gives 25. The sections follow, joined by " >
        // ", each shown by its line code, or by its mode name when the code is empty.
        journeys.forEach { journey ->
            println("${journey.startTime?.toString("HH:mm")} -> ${journey.endTime?.toString("HH:mm")} " +
                "${journey.travelDuration / 60} min: " + journey.sections.joinToString(" > ") { it.code.ifEmpty { it.mode.modeName } })
        }
        assertTrue(journeys.first().sections.any { it.code == "12" })
    }
}
