/*
 * Login tutorial step with no title, so the base class hides the header text. It gives a subtitle
 * header and three bulleted benefit rows for email, password and license plate.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class AppIntroLoginFragment: BaseTutorialFragment() {
    override val titleTextResId: Int? get() { return null }
    override val tutorialBenefitsHeaderTextResId: Int?
        get() {
            return R.string.tutorial_second_step_subtitle_label
        }

    override val listOfBenefits: ArrayList<BenefitsData>
        get() {
            return arrayListOf(BenefitsData(R.string.tutorial_second_step_email_label),
                BenefitsData(R.string.tutorial_second_step_password_label),
                BenefitsData(R.string.tutorial_second_step_license_plate_label))
        }
}
