/*
 * OnboardingActivity shows these two pages in list order, so Logon2Fragment is the page where a
 * tap ends the tutorial.
 */
package group.flowbird.mpp.activities

import androidx.fragment.app.Fragment

import group.flowbird.mpp.fragments.tutorial.Logon2Fragment
import group.flowbird.mpp.fragments.tutorial.PCardIntroductionFragment

/**
 * Tutorial of paying with the parking card: its advantages, then logging on with it. A tap on the
 * last page ends it with RESULT_OK.
 */
class TutorialActivityM2 : OnboardingActivity() {
    override val pages: List<Class<out Fragment>> = listOf(
        PCardIntroductionFragment::class.java,
        Logon2Fragment::class.java,
    )
}
