/*
 * Describes a tutorial page that has only a title, with no benefits header and an empty benefit
 * list. It calls the base's initOnRootClickFinish once the base view setup has run.
 */
package group.flowbird.mpp.fragments.tutorial

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R

class Logon2Fragment : BaseTutorialFragment() {

    private val titleResId: Int = R.string.tutorial_registration_already_registered_phrase1

    override val titleTextResId: Int get() = titleResId

    override val tutorialBenefitsHeaderTextResId: Int? get() = null

    override val listOfBenefits: ArrayList<BenefitsData> get() = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnRootClickFinish()
    }
}
