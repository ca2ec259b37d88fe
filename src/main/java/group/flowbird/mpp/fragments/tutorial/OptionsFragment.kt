/*
 * Offers a choice between two payment options and starts a tutorial activity for the one tapped.
 * onViewCreated fills and colors the labels, then attaches click handlers. Each handler launches
 * its activity through one shared result launcher, whose callback finishes the hosting activity
 * when the launched one returns RESULT_OK. The layout comes from initViewBinding.
 */
package group.flowbird.mpp.fragments.tutorial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.TutorialActivityM1
import group.flowbird.mpp.activities.TutorialActivityM2
import group.flowbird.mpp.databinding.TutorialFragmentOptionsBinding

class OptionsFragment : BaseTutorialFragment() {

    /**
     * Registered in a property initializer so that registration happens while the fragment is
     * being constructed, before it is created, as AndroidX requires; both option clicks use this
     * one launcher.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finishOnResultOk(it) }

    override val titleTextResId: Int? get() = null

    override val tutorialBenefitsHeaderTextResId: Int? get() = null

    override val listOfBenefits: ArrayList<BenefitsData> get() = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireOptionsBinding()) {
            // The two option labels use the sub-view background color as their text color, while
            // the title uses the main text color.
            val backgroundColor = uiParams.subViewBGColor

            tutorialSubLogo.also {
                it.text = getTranslatedString(R.string.tutorial_third_step_payment_selection_title)
                it.setTextColor(uiParams.mainTextColor)
            }
            visaLabel.also {
                it.text = getTranslatedString(R.string.tutorial_third_step_payment_selection_bank_card_label)
                it.setTextColor(backgroundColor)
            }
            pCardLabel.also {
                it.text = getTranslatedString(R.string.tutorial_third_step_payment_selection_p_card_label)
                it.setTextColor(backgroundColor)
            }
            optionPcard.setOnClickListener { launchPCardActivity(it) }
            optionVisa.setOnClickListener { launchVisaActivity(it) }
        }
    }

    private fun finishOnResultOk(activityResult: ActivityResult) {
        // Any other result, such as the user backing out, leaves this options screen showing; if
        // the fragment is detached, activity is null and nothing happens.
        if (activityResult.resultCode == Activity.RESULT_OK)
            activity?.finish()
    }

    private fun launchPCardActivity(view: View) {
        activityLauncher.launch(Intent(activity, TutorialActivityM2::class.java))
    }

    private fun launchVisaActivity(view: View) {
        activityLauncher.launch(Intent(activity, TutorialActivityM1::class.java))
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): TutorialFragmentOptionsBinding {
        return TutorialFragmentOptionsBinding.inflate(inflater, container, false)
    }
    /**
     * Throws if binding is null or is not the options layout, so it works only after
     * initViewBinding's result is in place.
     */
    private fun requireOptionsBinding(): TutorialFragmentOptionsBinding = binding as TutorialFragmentOptionsBinding
}
