/*
 * Converts a WebDirectionsResult into the Google Maps client's DirectionsResult model. It walks
 * the geocoded waypoints, then nests through routes, legs and steps, creating fresh model objects.
 * The lists are turned into arrays in the same order as the input. Fields held as strings in the
 * web model are matched against enum constants. A string with no match leaves that field unset
 * instead of failing the conversion.
 */
package group.flowbird.mpp.utils

import com.google.maps.model.AddressType
import com.google.maps.model.DirectionsLeg
import com.google.maps.model.DirectionsResult
import com.google.maps.model.DirectionsRoute
import com.google.maps.model.DirectionsStep
import com.google.maps.model.Distance
import com.google.maps.model.Duration
import com.google.maps.model.EncodedPolyline
import com.google.maps.model.GeocodedWaypoint
import com.google.maps.model.GeocodedWaypointStatus
import com.google.maps.model.TravelMode

import group.flowbird.mpp.rest.WebDirectionsResult

@Suppress("unused")
class DirectionsApiUtils {
    companion object {
        fun webResultToApiResult(webResult: WebDirectionsResult): DirectionsResult {
            val result = DirectionsResult()
            //geocoded_waypoints
            val geocodedWaypoints = ArrayList<GeocodedWaypoint>()
            for (w in webResult.geocodedWaypoints) {
                val waypoint = GeocodedWaypoint()
                // Matching uses the exact, case-sensitive constant name. With no match, the break
                // is never reached and geocoderStatus stays unset.
                for (gs in GeocodedWaypointStatus.values()) {
                    if (gs.name == w.geocoderStatus) {
                        waypoint.geocoderStatus = gs
                        break
                    }
                }
                waypoint.placeId = w.placeId
                // When types is null, waypoint.types is left unset. Strings that match no constant
                // are dropped, so the array can be shorter than the input list.
                if (w.types != null) {
                    val types = ArrayList<AddressType>()
                    for (s in w.types) {
                        for (type in AddressType.values()) {
                            // UNKNOWN is skipped before toUrlValue is called on it, so a string
                            // can only map to a concrete address type.
                            if (type == AddressType.UNKNOWN) {
                                continue
                            }
                            // Types are compared by their URL form, for example "street_address"
                            // matching STREET_ADDRESS.
                            if (type.toUrlValue() == s) {
                                types.add(type)
                                break
                            }
                        }
                    }
                    waypoint.types = types.toTypedArray()
                }
                geocodedWaypoints.add(waypoint)
            }
            result.geocodedWaypoints = geocodedWaypoints.toTypedArray()

            //routes
            val routes = ArrayList<DirectionsRoute>()
            for (wr in webResult.routes) {
                val route = DirectionsRoute()
                route.bounds = wr.bounds
                route.copyrights = wr.copyrights
                val legs = ArrayList<DirectionsLeg>()
                for (wdl in wr.legs) {
                    val leg = DirectionsLeg()
                    leg.endAddress = wdl.endAddress
                    leg.startAddress = wdl.startAddress
                    // Each web duration and distance carries a value and a text. The value becomes
                    // inSeconds or inMeters, and the text becomes humanReadable, for both legs and
                    // steps.
                    leg.duration = Duration()
                    leg.duration.inSeconds = wdl.duration.value
                    leg.duration.humanReadable = wdl.duration.text
                    leg.distance = Distance()
                    leg.distance.inMeters = wdl.distance.value
                    leg.distance.humanReadable = wdl.distance.text
                    val steps = ArrayList<DirectionsStep>()
                    for (wrls in wdl.steps) {
                        val step = DirectionsStep()
                        step.duration = Duration()
                        step.duration.inSeconds = wrls.duration.value
                        step.duration.humanReadable = wrls.duration.text
                        step.distance = Distance()
                        step.distance.inMeters = wrls.distance.value
                        step.distance.humanReadable = wrls.distance.text
                        step.endLocation = wrls.endLocation
                        step.startLocation = wrls.startLocation
                        step.polyline = EncodedPolyline(wrls.polyline?.points)
                        // The travel mode is resolved the same way as the address types: "walking"
                        // maps to WALKING, and an unmatched string leaves travelMode unset.
                        for (tm in TravelMode.values()) {
                            if (tm == TravelMode.UNKNOWN) {
                                continue
                            }
                            if (tm.toUrlValue() == wrls.travel_mode) {
                                step.travelMode = tm
                                break
                            }
                        }
                        steps.add(step)
                    }
                    leg.steps = steps.toTypedArray()
                    legs.add(leg)
                }
                route.legs = legs.toTypedArray()
                // The overview polyline is wrapped just like each step's polyline, with the points
                // read through a null-safe access.
                val encPolyline = EncodedPolyline(wr.overviewPolyline?.points)
                route.overviewPolyline = encPolyline
                routes.add(route)
            }
            result.routes = routes.toTypedArray()
            return result
        }
    }
}
