package group.flowbird.mpp.activities

import android.os.Bundle
import androidx.fragment.app.Fragment

import group.flowbird.mpp.R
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration page has no background of its own (its logo is not the default one):
        // behind it lies the onboarding pages' colour, on which its white title reads.
        window.setBackgroundDrawableResource(R.drawable.bahn_park_intro_layout_logo_border)
    }
}
