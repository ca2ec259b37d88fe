/*
 * Sets up the shared Navitia journey UI and opens its journeys screen from an activity. The init
 * block picks an API token and environment, then builds car and tramway transport categories. It
 * wraps these, together with colors from the current UiParams, in a JourneyConfiguration and
 * passes it to JourneyUI.getInstance().init. The launch methods only navigate to JourneysFragment
 * with a bundle and do no setup of their own, so the planner must be constructed before they are
 * called.
 */
package group.flowbird.mpp.journey

import android.content.Context
import android.location.Location
import androidx.core.os.bundleOf
import com.garlato.navitia.sdk.ui.journey.core.AddPoiInfos
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyDisruptionColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import com.garlato.navitia.sdk.ui.journey.core.JourneyFeatures
import com.garlato.navitia.sdk.ui.journey.core.JourneyIcons
import com.garlato.navitia.sdk.ui.journey.core.JourneyPhysicalMode
import com.garlato.navitia.sdk.ui.journey.core.JourneyTransportCategory
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import org.joda.time.DateTime
import java.time.OffsetDateTime

/**
 * The constructor parameters are not declared as properties, so they are used only inside init and
 * the class keeps no state of its own.
 */
class NavitiaJourneyPlanner(context: Context, environment: JourneyEnvironment) {

    init {
        // The production token is the default and is replaced only in the SBX/CUS branch below.
        var apiTokenStringRes = R.string.navitia_prod_env_token
        var countryCode = "us-mi"  // US - Michigan
        // This local copy shadows the constructor parameter so the branch can rewrite it; an SBX
        // request is passed to the SDK as CUS.
        var environment = environment
        var timeZoneId = DEFAULT_TIMEZONE

        // SBX and CUS both end up with the customer token and the CUS environment, while PROD
        // keeps the production token.
        when (environment) {
            JourneyEnvironment.SBX,
            JourneyEnvironment.CUS -> {
                environment = JourneyEnvironment.CUS
                apiTokenStringRes = R.string.navitia_customer_env_token
            }

            JourneyEnvironment.PROD -> {
                environment = JourneyEnvironment.PROD
            }
        }

        // The physical mode id here is the localized text of physical_mode_bus_car, so its value
        // follows the device language; this category also requests CAR_PARK point-of-interest
        // info.
        val carTransportCategory = JourneyTransportCategory(
            R.drawable.navitia_ic_physical_mode_car,
            R.string.physical_mode_bus_car,
            true,
            setOf(JourneyPhysicalMode(id = context.getString(R.string.physical_mode_bus_car))),
            setOf(CAR_MODE),
            setOf(WALKING_MODE),
            setOf(CAR_MODE),
            setOf(AddPoiInfos.CAR_PARK)
        )

        // Unlike the car category, this one uses the fixed TRAMWAY_PHYSICAL_MODE id and allows
        // "car_no_park" next to walking in two of its mode sets.
        val tramwayTransportCategory = JourneyTransportCategory(
            R.drawable.navitia_ic_physical_mode_tramway,
            R.string.physical_mode_tramway,
            true,
            setOf(JourneyPhysicalMode(id = TRAMWAY_PHYSICAL_MODE)),
            setOf(WALKING_MODE, "car_no_park"),
            setOf(WALKING_MODE),
            setOf(WALKING_MODE, "car_no_park")
        )

        val journeyConfiguration = JourneyConfiguration(
            coverage = countryCode,
            timezone = timeZoneId,
            env = environment,
            disruptionColors = JourneyDisruptionColors(
                R.color.navitia_disruption_blocking,
                R.color.navitia_disruption_information,
                R.color.navitia_disruption_non_blocking
            ),
            colors = UiParamsPresenter().uiParams.toJourneyColors(),
            features = JourneyFeatures(),
            iconsResources = JourneyIcons(
                indoorParkingRes = R.drawable.offstreet_garage_icon,
                outdoorParkingRes = R.drawable.offstreet_garage_icon
            ),
            transportCategories = listOf(
                carTransportCategory,
                tramwayTransportCategory
            )
        )

        // The token string is resolved from whichever resource the environment branch chose.
        JourneyUI.getInstance().init(
            context = context,
            apiToken = context.getString(apiTokenStringRes),
            journeyConfiguration = journeyConfiguration
        )
    }

    companion object {
        const val DEFAULT_GARAGE_ID = "3646"
        const val DEFAULT_TIMEZONE = "America/Detroit"
        const val TRAMWAY_PHYSICAL_MODE = "physical_mode:Tramway"
        const val WALKING_MODE = "walking"
        const val CAR_MODE = "car"
    }

    /**
     * Opens the journeys screen with only the back flag and no prefilled request.
     */
    fun launchJourneyPlanner(activity: AbstractActivity) {
        activity.goToFragment(
            JourneysFragment::class.qualifiedName,
            bundleOf(Pair("journey:arg:showBack", true))
        )
    }

    /**
     * Every request built here treats its time as an arrival time. When eventData is set, only the
     * destination is prefilled and currentLocation is ignored. When it is null, no time is passed,
     * and the origin is filled only if a location is known.
     */
    fun launchJourneysRequest(
        activity: AbstractActivity,
        currentLocation: Location?,
        destinationId: String,
        destinationLabel: String,
        eventData: OffsetDateTime? = null,
    ) {
        if (eventData != null) {
            // Only the instant is carried over through epoch milliseconds. Joda's DateTime(long)
            // uses the default time zone, so the original offset is not kept.
            val arrivalTimeValue = DateTime(eventData.toInstant().toEpochMilli())

            val journeyRequest = JourneysRequest(
                destinationId = destinationId,
                destinationLabel = destinationLabel,
                dateTime = arrivalTimeValue,
                dateTimeRepresents = JourneysRequest.DateTimeRepresents.ARRIVAL
            )

            activity.goToFragment(
                JourneysFragment::class.qualifiedName,
                bundleOf(
                    Pair("journey:arg:showBack", true),
                    Pair("journey:arg:JourneysRequest", journeyRequest)
                )
            )
        } else {
            // The format is "longitude;latitude", for example 2.35 and 48.85 give "2.35;48.85".
            // With a null location the string would read "null;null", but it is used only in the
            // non-null branch.
            val currentLocationCoordinates =
                "${currentLocation?.longitude};${currentLocation?.latitude}"

            val currentLocationName =
                activity.getTranslatedString(R.string.general_navigation_journey_planner_my_location_placeholder)

            val journeyRequest = if (currentLocation != null) {
                JourneysRequest(
                    dateTimeRepresents = JourneysRequest.DateTimeRepresents.ARRIVAL,
                    originId = currentLocationCoordinates,
                    originLabel = currentLocationName,
                    destinationId = destinationId,
                    destinationLabel = destinationLabel
                )
            } else {
                JourneysRequest(
                    dateTimeRepresents = JourneysRequest.DateTimeRepresents.ARRIVAL,
                    destinationId = destinationId,
                    destinationLabel = destinationLabel
                )
            }

            activity.goToFragment(
                JourneysFragment::class.qualifiedName,
                bundleOf(
                    Pair("journey:arg:showBack", true),
                    Pair("journey:arg:JourneysRequest", journeyRequest)
                )
            )
        }
    }
}
