/*
 * Base for view models placed on a map: subclasses supply coordinates, an id and a title, and
 * toLocation wraps the coordinates in a new Location on each call.
 */
package group.flowbird.mpp.model.models

import android.location.Location

import group.flowbird.mpp.model.viewModels.AbstractViewModel

abstract class BaseGoogleMapObject : AbstractViewModel() {
    abstract val objectLatitude: Double
    abstract val objectLongitude: Double

    abstract val objectId: String

    abstract val objectTitle: String

    fun toLocation() = Location("gps").also { location ->
        location.latitude = objectLatitude
        location.longitude = objectLongitude
    }
}
