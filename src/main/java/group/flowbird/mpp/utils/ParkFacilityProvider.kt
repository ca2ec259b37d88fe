package group.flowbird.mpp.utils

import android.content.Context

/**
 * Provides park facility information.
 */
class ParkFacilityProvider(context: Context) : BaseParkFacilityProvider(context)
