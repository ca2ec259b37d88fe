/*
 * Declares suspending real-time lookups: Bss and car-park availability at a coordinate, departures
 * for a line, stop area and route, and vehicle positions for a line. Each takes the calling screen
 * and returns its data inside a Result.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.domain.DeparturesDomain
import com.garlato.navitia.sdk.ui.journey.domain.PoiDomain
import com.garlato.navitia.sdk.ui.journey.domain.VehiclePositionDomain

interface RealTimeRepository {
    suspend fun fetchBssAvailabililty(
        coords: LatLng,
        screen: JourneyScreen
    ): Result<PoiDomain>

    suspend fun fetchCarParkAvailabililty(
        coords: LatLng,
        screen: JourneyScreen
    ): Result<PoiDomain>

    suspend fun fetchDepartures(
        lineId: String,
        stopAreaId: String,
        routeId: String,
        screen: JourneyScreen
    ): Result<DeparturesDomain>

    suspend fun fetchVehiclePositions(
        lineId: String,
        screen: JourneyScreen
    ): Result<List<VehiclePositionDomain>>
}
