/*
 * Describes the second-step tutorial page: no title, a benefits header and six phrases handed to
 * the base tutorial fragment.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class ParkingFragment : BaseTutorialFragment() {

    private val benefitsHeaderResId: Int = R.string.tutorial_registration_second_step_label

    override val titleTextResId: Int? get() = null

    override val tutorialBenefitsHeaderTextResId: Int get() = benefitsHeaderResId

    /**
     * The list is rebuilt on every read. Only the fourth entry is built with isSubTitle = true;
     * all the others keep the constructor's default for that flag.
     */
    override val listOfBenefits: ArrayList<BenefitsData> get() {
        return arrayListOf(
            BenefitsData(R.string.tutorial_registration_second_step_phrase1),
            BenefitsData(R.string.tutorial_registration_second_step_phrase2),
            BenefitsData(R.string.tutorial_registration_second_step_phrase3),
            BenefitsData(R.string.tutorial_registration_second_step_phrase4, isSubTitle = true),
            BenefitsData(R.string.tutorial_registration_second_step_phrase5),
            BenefitsData(R.string.tutorial_registration_second_step_phrase6),
        )
    }
}
