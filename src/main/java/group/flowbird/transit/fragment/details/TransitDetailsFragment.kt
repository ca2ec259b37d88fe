/*
 * Base of ticket detail screens that need the connection state. On every resume it checks the
 * active network and calls accessMode with true when the device counts as offline.
 */
package group.flowbird.transit.fragment.details

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import group.flowbird.mpp.fragments.TicketActionFragment

/**
 * Base of the bought-ticket details screens. Each time the screen shows, it is told whether the
 * device is offline, so it can hide the actions that need the ticketing back end.
 */
abstract class TransitDetailsFragment : TicketActionFragment() {

    abstract fun accessMode(isOfflineMode: Boolean)

    override fun onResume() {
        super.onResume()
        accessMode(!isOnline())
    }

    private fun isOnline(): Boolean {
        // No context or connectivity service counts as online. No active network counts as
        // offline. Otherwise the network's internet capability decides.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
