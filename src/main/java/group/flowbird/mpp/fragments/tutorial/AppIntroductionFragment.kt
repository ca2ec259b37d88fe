/*
 * Welcome tutorial step that gives the base class a title, a header label and three benefit rows.
 * Each row is a normal bulleted entry because isSubTitle keeps its default of false.
 */
package group.flowbird.mpp.fragments.tutorial

import group.flowbird.mpp.R

class AppIntroductionFragment: BaseTutorialFragment() {
    override val titleTextResId: Int = R.string.tutorial_welcome_title
    override val tutorialBenefitsHeaderTextResId: Int = R.string.tutorial_welcome_label

    override val listOfBenefits: ArrayList<BenefitsData>
        get() {
            return arrayListOf(BenefitsData(R.string.tutorial_welcome_text_phrase1),
                BenefitsData(R.string.tutorial_welcome_text_phrase2),
                BenefitsData(R.string.tutorial_welcome_text_phrase3))
        }
}
