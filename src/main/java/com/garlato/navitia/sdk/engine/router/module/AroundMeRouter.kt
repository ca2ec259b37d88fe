package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment

/**
 * Groups the contracts for the around-me module; only UI declares members.
 */
object AroundMeRouter {

    interface UI {

        /**
         * Will be called when a back press is captured in the fragment.
         * @param fragment The initialized fragment
         */
        fun onBackPressed(fragment: Fragment)
    }

    /**
     * Has no members, but still gives the around-me module a Data type.
     */
    interface Data
}
