/*
 * OnboardingActivity shows these three pages in list order, so reordering the list reorders the
 * tutorial. A tap on the page that comes last ends the tutorial.
 */
package group.flowbird.mpp.activities

import androidx.fragment.app.Fragment

import group.flowbird.mpp.fragments.tutorial.ContinueToRegistrationFragment
import group.flowbird.mpp.fragments.tutorial.LogonFragment
import group.flowbird.mpp.fragments.tutorial.ParkingFragment

/**
 * Tutorial of paying by bank card: logging on, parking, then registering. A tap on the last page
 * ends it with RESULT_OK.
 */
class TutorialActivityM1 : OnboardingActivity() {
    override val pages: List<Class<out Fragment>> = listOf(
        LogonFragment::class.java,
        ParkingFragment::class.java,
        ContinueToRegistrationFragment::class.java,
    )
}
