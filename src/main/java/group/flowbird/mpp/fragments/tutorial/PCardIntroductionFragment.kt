/*
 * Describes the parking card introduction page: a logo, title, advantages header and five
 * advantage phrases. All of these reach the base tutorial fragment through overridden properties.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class PCardIntroductionFragment : BaseTutorialFragment() {

    private val titleResId: Int = R.string.tutorial_registration_title
    private val benefitsHeaderResId: Int = R.string.tutorial_parking_card_advantages_label

    private var logoDrawableId: Int? = R.drawable.logo_pcard_opaced

    /**
     * Backed by logoDrawableId so a caller can swap or clear the logo; the setter's parameter
     * shadows the field name, hence this. when storing it.
     */
    override var logoResId: Int? get() = logoDrawableId
        set(logoDrawableId) {
            this.logoDrawableId = logoDrawableId
        }

    override val titleTextResId: Int get() = titleResId

    override val tutorialBenefitsHeaderTextResId: Int get() = benefitsHeaderResId

    override val listOfBenefits: ArrayList<BenefitsData> get() {
        return arrayListOf(
            BenefitsData(R.string.tutorial_parking_card_advantages_phrase1),
            BenefitsData(R.string.tutorial_parking_card_advantages_phrase2),
            BenefitsData(R.string.tutorial_parking_card_advantages_phrase3),
            BenefitsData(R.string.tutorial_parking_card_advantages_phrase4),
            BenefitsData(R.string.tutorial_parking_card_advantages_phrase5),
        )
    }
}
