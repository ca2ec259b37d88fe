package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment

/**
 * Groups the contracts for the account module: UI for screen callbacks, Data for data access.
 */
object AccountRouter {

    interface UI {

        /**
         * Will be called when a back press is captured in the fragment.
         * @param fragment The initialized fragment
         */
        fun onBackPressed(fragment: Fragment)
    }

    /**
     * Has no members yet, but still gives the account module a Data type.
     */
    interface Data

}
