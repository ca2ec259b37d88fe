package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

/**
 * Tutorial step with no title, only a header and six phrases in list order.
 */
class ParkingFragment : BaseTutorialFragment() {

    private val benefitsHeaderResId: Int = R.string.tutorial_registration_second_step_label

    override fun getTitleTextResId(): Int? = null

    override fun getTutorialBenefitsHeaderTextResId(): Int = benefitsHeaderResId

    override fun getListOfBenefits(): ArrayList<BenefitsData> {
        return arrayListOf(
            BenefitsData(R.string.tutorial_registration_second_step_phrase1),
            BenefitsData(R.string.tutorial_registration_second_step_phrase2),
            BenefitsData(R.string.tutorial_registration_second_step_phrase3),
            BenefitsData(R.string.tutorial_registration_second_step_phrase4, big = true),
            BenefitsData(R.string.tutorial_registration_second_step_phrase5),
            BenefitsData(R.string.tutorial_registration_second_step_phrase6),
        )
    }
}
