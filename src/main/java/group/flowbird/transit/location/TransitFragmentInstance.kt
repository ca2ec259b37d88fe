package group.flowbird.transit.location

import group.flowbird.mpp.fragments.AbstractFragment

/**
 * The screen a TransitLocationManager asks the location permission through.
 */
class TransitFragmentInstance(val fragment: AbstractFragment)
