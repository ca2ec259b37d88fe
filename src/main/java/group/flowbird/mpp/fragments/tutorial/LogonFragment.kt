/*
 * Describes the first-step tutorial page: no title, a benefits header and a fixed list of two
 * benefit phrases. All of these reach the base tutorial fragment through its overridden
 * properties.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class LogonFragment : BaseTutorialFragment() {

    private val benefitsHeaderResId: Int = R.string.tutorial_registration_first_step_label

    override val titleTextResId: Int? get() = null

    override val tutorialBenefitsHeaderTextResId: Int get() = benefitsHeaderResId

    override val listOfBenefits: ArrayList<BenefitsData> get() {
        return arrayListOf(
            BenefitsData(R.string.tutorial_registration_first_step_phrase1),
            BenefitsData(R.string.tutorial_registration_first_step_phrase2),
        )
    }
}
