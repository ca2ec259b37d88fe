package com.garlato.navitia.sdk.ui.journey.core

/**
 * This parameter is able to configure the frequency at which the vehicle tracking is done automatically.
 * @param frequency the frequency at which the vehicle positions are updated
 */
data class JourneyVehiclePositions(val frequency: Int)
