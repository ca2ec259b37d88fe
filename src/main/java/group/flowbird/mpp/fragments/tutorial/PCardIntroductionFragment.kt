package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

/**
 * Introduction page listing five parking-card advantages under a title and header, shown in list
 * order.
 */
class PCardIntroductionFragment : BaseTutorialFragment() {

    private val titleResId: Int = R.string.tutorial_registration_title
    private val benefitsHeaderResId: Int = R.string.tutorial_parking_card_advantages_label

    /**
     * Starts with the card logo; setLogoResId may replace it, and null is allowed.
     */
    private var logoDrawableId: Int? = R.drawable.logo_pcard_opaced

    override fun getLogoResId(): Int? = logoDrawableId

    override fun setLogoResId(logoDrawableId: Int?) {
        this.logoDrawableId = logoDrawableId
    }

    override fun getTitleTextResId(): Int = titleResId

    override fun getTutorialBenefitsHeaderTextResId(): Int = benefitsHeaderResId

    override fun getListOfBenefits(): ArrayList<BenefitsData> {
        return arrayListOf(
            BenefitsData(R.string.tutorial_parking_card_advantages_phrase1),
            BenefitsData(R.string.tutorial_parking_card_advantages_phrase2),
            BenefitsData(R.string.tutorial_parking_card_advantages_phrase3),
            BenefitsData(R.string.tutorial_parking_card_advantages_phrase4),
            BenefitsData(R.string.tutorial_parking_card_advantages_phrase5),
        )
    }
}
