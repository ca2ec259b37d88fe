package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garlato.navitia.sdk.engine.router.core.SharedData

/**
 * Contracts for the traffic screen and for managing line alert subscriptions.
 */
object TrafficRouter {

    interface UI {

        /**
         * Will be called when opening the traffic module.
         * @param manager The displaying fragment manager
         * @param containerId The displaying fragment container ID
         * @param callback Will be called after opening
         */
        fun openTraffic(manager: FragmentManager, containerId: Int, callback: () -> Unit = {})

        /**
         * Will be called when a back press is captured in the Fragment.
         * @param fragment The initialized fragment
         */
        fun onBackPressed(fragment: Fragment)
    }

    /**
     * Every method reports its result through a callback rather than a return value.
     */
    interface Data {

        /**
         * Takes line ids and returns a list of line ids through the callback.
         */
        fun getSubscribedLines(lines: List<String>, callback: (List<String>) -> Unit)
        fun getUnsubscribedLines(lines: List<String>, callback: (List<String>) -> Unit)
        fun removeLineAlertSubscriptions(lines: List<String>, callback: (List<String>) -> Unit)
        /**
         * Takes TrafficLine objects rather than ids, and reports only a Boolean through the
         * callback.
         */
        fun addLineAlertSubscriptions(lines: List<SharedData.TrafficLine>, callback: (Boolean) -> Unit)
    }
}
