/*
 * Fetches real-time data for the journey screens: bike-share and car-park availability near a
 * coordinate, next departures for a route at a stop area, and vehicle positions on a line, all
 * through the expert SDK held by JourneyUI.instance and scoped to the configured coverage. Every
 * method takes the same path: build a request path string, call the API, pass the response through
 * handleNavitiaResponse, then map success to a domain object and failure to a method-specific
 * failure. Each successful call overwrites the shared JourneyUI.instance.timezone. An SSLException
 * becomes NetworkFailure, and any other exception is printed and mapped to the method's own
 * failure.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository

import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.io.NetworkFailure
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.engine.toolbox.util.NavitiaMobileModule
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI
import com.garlato.navitia.sdk.ui.journey.core.JourneysRequest
import com.garlato.navitia.sdk.ui.journey.core.util.Constants
import com.garlato.navitia.sdk.ui.journey.core.util.FetchBssRealTimeFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchCarParkRealTimeFailure
import com.garlato.navitia.sdk.ui.journey.core.util.FetchDeparturesFailure
import com.garlato.navitia.sdk.ui.journey.core.util.VehiclePositionsFailure
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.core.util.extension.handleNavitiaResponse
import com.garlato.navitia.sdk.ui.journey.data.toPoiDomain
import com.garlato.navitia.sdk.ui.journey.data.toDeparturesDomain
import com.garlato.navitia.sdk.ui.journey.data.toVehiclePositionDomains
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.VehiclePositionDomain
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository
import javax.inject.Inject
import javax.net.ssl.SSLException
import org.joda.time.DateTime

/**
 * Has no constructor dependencies, so every API client, the coverage and the timezone come from
 * the JourneyUI singleton.
 */
class ExpertRealTimeRepository @Inject constructor() : RealTimeRepository {

    override suspend fun fetchBssAvailabililty(coords: LatLng, screen: JourneyScreen): Result<PoiDomain> {
        return try {
            // The path filters bicycle-rental POIs around the coordinate, longitude first. For
            // example, longitude 2.35 and latitude 48.85 give ".../coord/2.35", then the
            // htmlEncode output for ";", then "48.85".
            val poisResponse = JourneyUI.instance.expertSdk.poisApi.getCoverageRegionUriPois(
                    JourneyUI.instance.config.coverage,
                    "poi_types/poi_type:amenity:bicycle_rental/coord/" + coords.longitude + TextUtils.htmlEncode(";") + coords.latitude, null, null, null,
                    null, null, null, null, null, null, 10, null, null, null, null, null,
                    null, null, null,
                    listOf("bss_stands"),
                    NavitiaMobileModule.JOURNEY.packageId(), screen.name
            )
            val result = poisResponse.handleNavitiaResponse()
            if (result.hasFailed()) {
                Result.fail(FetchBssRealTimeFailure())
            } else {
                // This runs on every success. A response without a context sets the shared
                // timezone to an empty string rather than keeping the previous one.
                JourneyUI.instance.timezone = result.get().context?.timezone ?: ""
                // Only the first POI in the response is returned. An empty list throws
                // IndexOutOfBoundsException, which the generic catch turns into
                // FetchBssRealTimeFailure.
                Result.success(result.get().pois[0].toPoiDomain())
            }
        } catch (e: SSLException) {
            Result.fail(NetworkFailure())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.fail(FetchBssRealTimeFailure())
        }
    }

    override suspend fun fetchCarParkAvailabililty(coords: LatLng, screen: JourneyScreen): Result<PoiDomain> {
        return try {
            // This is the same request shape as the bike-share lookup, but with the parking POI
            // type and "car_park" in the list argument. The success and failure handling also
            // mirror it, including the empty-list case on pois[0].
            val response = JourneyUI.instance.expertSdk.poisApi.getCoverageRegionUriPois(
                    JourneyUI.instance.config.coverage,
                    "poi_types/poi_type:amenity:parking/coord/" + coords.longitude + TextUtils.htmlEncode(";") + coords.latitude, null, null, null, null,
                    null, null, null, null, null, 10, null, null, null, null, null,
                    null, null, null,
                    listOf("car_park"),
                    NavitiaMobileModule.JOURNEY.packageId(), screen.name
            )
            val result = response.handleNavitiaResponse()
            if (result.hasFailed()) {
                Result.fail(FetchCarParkRealTimeFailure())
            } else {
                JourneyUI.instance.timezone = result.get().context?.timezone ?: ""
                Result.success(result.get().pois[0].toPoiDomain())
            }
        } catch (e: SSLException) {
            Result.fail(NetworkFailure())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.fail(FetchCarParkRealTimeFailure())
        }
    }

    override suspend fun fetchDepartures(lineId: String, stopAreaId: String, routeId: String, screen: JourneyScreen): Result<DeparturesDomain> {
        return try {
            // The path narrows departures to one route of one line at one stop area. The request
            // starts from the current time, shifted by timezoned and converted to a local
            // date-time, is capped at DEPARTURES_MAX_COUNT and asks for real-time data freshness.
            val departuresResponse = JourneyUI.instance.expertSdk.nextDeparturesApi.getCoverageRegionUriDepartures(
                    JourneyUI.instance.config.coverage, "stop_areas/" + stopAreaId + "/lines/" + lineId + "/routes/" + routeId, null,
                    DateTime.now().timezoned().toLocalDateTime(), null, null, null, Constants.DEPARTURES_MAX_COUNT, null, null,
                    null, null, null, null, JourneysRequest.DataFreshness.REALTIME.value, null, null,
                    null, NavitiaMobileModule.JOURNEY.packageId(), screen.name
            )
            val result = departuresResponse.handleNavitiaResponse()
            if (result.hasFailed()) {
                Result.fail(FetchDeparturesFailure())
            } else {
                JourneyUI.instance.timezone = result.get().context?.timezone ?: ""
                // The whole response is mapped, so an empty departure list still succeeds here.
                Result.success(result.get().toDeparturesDomain())
            }
        } catch (e: SSLException) {
            Result.fail(NetworkFailure())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.fail(FetchDeparturesFailure())
        }
    }

    override suspend fun fetchVehiclePositions(lineId: String, screen: JourneyScreen): Result<List<VehiclePositionDomain>> {
        return try {
            // Positions are requested for a single line through the "lines/{lineId}" path.
            val response = JourneyUI.instance.expertSdk.vehiclePositionsApi.getCoverageRegionUriVehiclePositions(
                JourneyUI.instance.config.coverage,
                "lines/" + lineId,
                null, null, null, null, null,
                NavitiaMobileModule.JOURNEY.packageId(), screen.name
            )
            val result = response.handleNavitiaResponse()
            if (result.hasFailed()) {
                // The failure carries lineId, so a caller tracking several lines can tell which
                // request failed. The generic catch below uses the same failure.
                Result.fail(VehiclePositionsFailure(lineId))
            } else {
                JourneyUI.instance.timezone = result.get().context?.timezone ?: ""
                Result.success(result.get().toVehiclePositionDomains())
            }
        } catch (e: SSLException) {
            // As in the other methods, SSL errors are reported as NetworkFailure without the
            // lineId.
            Result.fail(NetworkFailure())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.fail(VehiclePositionsFailure(lineId))
        }
    }
}
