/*
 * Fetches journeys and nearby stop points from the expert SDK's APIs for the configured coverage
 * region and turns each response into domain objects for the journey screens. fetchJourneys sends
 * the request. Through toResultDomain it then tags every returned journey with a fresh random id
 * and a travel id, and saves the journeys in a JourneysCache before mapping them.
 * fetchRidesharing, fetchRoadmap and fetchRoadmapByTravelId never call the network: they read
 * those cached entries back, so they only find journeys that an earlier fetchJourneys saved.
 * Network calls report SSL errors as NetworkFailure and other errors as a failure type chosen per
 * call.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import android.content.Context
import com.garlato.navitia.sdk.data.expert.Journey
import com.garlato.navitia.sdk.data.expert.Journeys
import com.garlato.navitia.sdk.engine.toolbox.io.NavitiaError
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.engine.toolbox.util.NavitiaMobileModule
import com.garlato.navitia.sdk.ui.journey.core.AddPoiInfos
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.FetchBikeJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchNearbyStopPointsFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchRidesharingJourneysFailure
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneysRequestParams
import com.garlato.navitia.sdk.ui.journey.core.util.NoFavoriteJourneyFoundFailure
import com.garlato.navitia.sdk.ui.journey.core.util.extension.handleNavitiaResponse
import com.garlato.navitia.sdk.ui.journey.data.cache.IdentifiableJourney
import com.garlato.navitia.sdk.ui.journey.data.cache.JourneysCache
import com.garlato.navitia.sdk.ui.journey.data.toJourneyDomain
import com.garlato.navitia.sdk.ui.journey.data.toJourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.data.toRoadmapDomain
import com.garlato.navitia.sdk.ui.journey.data.toStopPointDomains
import com.garlato.navitia.sdk.ui.journey.domain.JourneyDomain
import com.garlato.navitia.sdk.ui.journey.domain.JourneysResultDomain
import com.garlato.navitia.sdk.ui.journey.domain.NearbyStopDomain
import com.garlato.navitia.sdk.ui.journey.domain.RoadmapDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository
import java.security.MessageDigest
import java.util.UUID
import javax.inject.Inject
import javax.net.ssl.SSLException

/**
 * Asks the journey-planning server for journeys and nearby stops. Every journey received is kept
 * in the journeys cache under a new id, so that the roadmap and ridesharing screens read it back
 * by that id; the travel id identifies the same itinerary across searches, for bookmarks.
 */
class ExpertJourneyRepository @Inject constructor() : JourneyRepository {

    /**
     * Set by injection after construction; reading it before then throws
     * UninitializedPropertyAccessException. Every cache read and write passes it.
     */
    @Inject
    lateinit var context: Context

    /**
     * The one cache object that toResultDomain writes and that fetchRidesharing and both
     * fetchRoadmap methods read.
     */
    private val cache = JourneysCache()

    /**
     * Runs one journeys search and returns the mapped result, or a failure whose type follows the
     * flags. A non-empty travelId is stamped on every journey of the response; an empty one lets
     * each journey get its own hash from travelId().
     */
    override suspend fun fetchJourneys(
        journeysRequest: JourneysRequest,
        journeysRequestParams: JourneysRequestParams,
        isBikeSpecific: Boolean,
        isRidesharing: Boolean,
        travelId: String,
        screen: JourneyScreen
    ): Result<JourneysResultDomain> {
        // Ridesharing wins over bike: with both flags true the failure is
        // FetchRidesharingJourneysFailure, and with both false it is FetchJourneysFailure.
        fun failure(error: NavitiaError?) = when {
            isRidesharing -> FetchRidesharingJourneysFailure(error)
            isBikeSpecific -> FetchBikeJourneysFailure(error)
            else -> FetchJourneysFailure(error)
        }
        return try {
            // Every list argument that ends up empty is sent as null instead of an empty list. For
            // addPoiInfos the NONE entries are dropped first, so a selection holding only NONE is
            // sent as null.
            val result = JourneyUI.instance.expertSdk.journeysApi.getCoverageRegionJourneys(
                region = JourneyUI.instance.config.coverage,
                from = journeysRequest.originId,
                to = journeysRequest.destinationId,
                datetime = journeysRequest.dateTime?.toLocalDateTime(),
                datetimeRepresents = journeysRequest.dateTimeRepresents.value,
                maxNbTransfers = journeysRequest.maxNbTransfers,
                minNbTransfers = journeysRequest.minNbTransfers,
                firstSectionMode = journeysRequestParams.firstSectionModes.toList().ifEmpty { null },
                lastSectionMode = journeysRequestParams.lastSectionModes.toList().ifEmpty { null },
                walkingSpeed = journeysRequest.walkingSpeed,
                bikeSpeed = journeysRequest.bikeSpeed,
                forbiddenUris = journeysRequestParams.forbiddenUris.toList().ifEmpty { null },
                allowedId = journeysRequest.allowedId.toList().ifEmpty { null },
                dataFreshness = journeysRequest.dataFreshness.value,
                wheelchair = journeysRequest.wheelchair,
                travelerType = journeysRequest.travelerType.value,
                directPath = journeysRequest.directPath.value,
                directPathMode = journeysRequestParams.directPathModes.toList().ifEmpty { null },
                count = journeysRequest.count,
                maxNbJourneys = journeysRequest.maxJourneys,
                minNbJourneys = journeysRequest.minJourneys,
                addPoiInfos = journeysRequestParams.addPoiInfos.filter { it != AddPoiInfos.NONE }
                    .map { it.string }.ifEmpty { null },
                depth = journeysRequest.depth,
                appId = NavitiaMobileModule.JOURNEY.packageId(),
                screenId = screen.name
            ).handleNavitiaResponse()
            // A failure reason that is not a NavitiaError is passed on as null.
            if (result.hasFailed()) {
                Result.fail(failure(result.failure().reason as? NavitiaError))
            } else {
                val journeys: Journeys = result.get()
                // The mapping and the cache save in toResultDomain run inside this try, so an
                // exception there is reported through the catches below.
                Result.success(journeys.toResultDomain(journeysRequest, travelId, isBikeSpecific))
            }
        } catch (e: SSLException) {
            Result.fail(NetworkFailure())
        } catch (e: Exception) {
            // Every other exception, from the call or from mapping, becomes the flag-chosen
            // failure with no NavitiaError.
            e.printStackTrace()
            Result.fail(failure(null))
        }
    }

    /**
     * Identifies and caches the journeys of a response, then maps it for the journeys screen.
     */
    internal fun Journeys.toResultDomain(
        journeysRequest: JourneysRequest,
        travelId: String,
        isBikeSpecific: Boolean
    ): JourneysResultDomain {
        // Inside this extension the bare context is the response's own context, not the injected
        // Android Context. A null or blank timezone leaves JourneyUI's timezone as it was.
        context?.timezone?.takeIf { it.isNotBlank() }?.let { JourneyUI.instance.timezone = it }
        // Ids are random UUIDs, so the same itinerary found twice gets two cache entries with
        // different ids. With travelId "fav" every journey gets the travel id "fav"; with travelId
        // "" each journey gets its own SHA-256 hash.
        val identified = journeys.map { journey ->
            IdentifiableJourney(
                id = UUID.randomUUID().toString(),
                travelId = travelId.ifEmpty { journey.travelId(journeysRequest) },
                journey = journey,
                context = context,
                disruptions = disruptions,
                notes = notes,
                tickets = tickets
            )
        }
        // The qualified this selects the injected Android Context, since the bare name means the
        // response's context here. Saving comes before mapping so that the ids in the returned
        // result can already be read back.
        cache.save(this@ExpertJourneyRepository.context, identified)
        return toJourneysResultDomain(identified, isBikeSpecific)
    }

    override suspend fun fetchNearbyStopPoints(
        stopAreaId: String,
        screen: JourneyScreen
    ): Result<List<NearbyStopDomain>> {
        return try {
            // The stop area id goes into the uri, so "X" asks for places near stop_areas/X,
            // restricted to the stop_point type.
            val result = JourneyUI.instance.expertSdk.placesNearbyApi.getCoverageRegionUriPlacesNearby(
                region = JourneyUI.instance.config.coverage,
                uri = "stop_areas/$stopAreaId",
                type = listOf("stop_point"),
                depth = 2,
                appId = NavitiaMobileModule.JOURNEY.packageId(),
                screenId = screen.name
            ).handleNavitiaResponse()
            if (result.hasFailed()) {
                Result.fail(FetchNearbyStopPointsFailure(result.failure().reason as? NavitiaError))
            } else {
                Result.success(result.get().toStopPointDomains())
            }
        } catch (e: SSLException) {
            Result.fail(NetworkFailure())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.fail(FetchNearbyStopPointsFailure(null))
        }
    }

    /**
     * Maps a journey that an earlier fetchJourneys saved, keeping its cached id and travel id.
     * There is no try here, so whatever cache.get throws reaches the caller.
     */
    override fun fetchRidesharing(journeyId: String): JourneyDomain =
        cache.get(context, journeyId).let {
            it.journey.toJourneyDomain(it.id, it.travelId, it.disruptions)
        }

    override fun fetchRoadmap(
        journeyId: String,
        journeyType: JourneyType,
        ridesharingOfferIndex: Int
    ): Result<RoadmapDomain> =
        cache.get(context, journeyId).let {
            // The disruptions, notes, tickets and context kept at save time feed the roadmap,
            // together with the chosen ridesharing offer index.
            Result.success(it.journey.toRoadmapDomain(it.disruptions, it.notes, it.tickets, it.context, ridesharingOfferIndex))
        }

    override fun fetchRoadmapByTravelId(travelId: String): Result<RoadmapDomain> =
        try {
            cache.getByTravelId(context, travelId).let {
                Result.success(it.journey.toRoadmapDomain(it.disruptions, it.notes, it.tickets, it.context))
            }
        } catch (e: Exception) {
            // Any exception, from the lookup or from the mapping, becomes
            // NoFavoriteJourneyFoundFailure carrying the requested travel id.
            Result.fail(NoFavoriteJourneyFoundFailure(travelId))
        }

    /**
     * The same origin, destination and chain of sections (type, mode and line) give the same id,
     * whatever the date of the search.
     */
    private fun Journey.travelId(journeysRequest: JourneysRequest): String {
        // Example: origin "A", destination "B" and one section with type value t, a null mode and
        // code 12 give "A|B|t:null:12". A null type or mode is written as the text null, and a
        // null code as an empty string.
        val key = buildString {
            append(journeysRequest.originId).append('|').append(journeysRequest.destinationId)
            sections.forEach { section ->
                append('|').append(section.type?.value).append(':').append(section.mode?.value)
                    .append(':').append(section.displayInformations?.code ?: "")
            }
        }
        // The key's UTF-8 bytes are hashed and each byte is written as two lowercase hex digits,
        // so the id is always 64 characters.
        return MessageDigest.getInstance("SHA-256").digest(key.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
