/*
 * Template for tutorial pages: subclasses supply resource ids for the title, benefits header,
 * benefit rows, and an optional external button and logo, and onViewCreated binds them into the
 * tutorial layout. Each view whose resource id is null is hidden with GONE. The rest are filled
 * with translated strings and colours from uiParams. populateBenefits then rebuilds the benefit
 * table with one inflated row per entry, and subclasses may call initOnRootClickFinish so a tap on
 * the page ends the host activity with RESULT_OK.
 */
package group.flowbird.mpp.fragments.tutorial

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TutorialFragmentAppintroBinding
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

abstract class BaseTutorialFragment: AbstractFragment() {

    protected open val externalTextResId: Int? = null
    protected open var logoResId: Int? = R.drawable.dbbahn_logo_black//default logo
    protected abstract val listOfBenefits: ArrayList<BenefitsData>
    protected abstract val titleTextResId: Int?
    protected abstract val tutorialBenefitsHeaderTextResId: Int?

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return TutorialFragmentAppintroBinding.inflate(inflater, container, false)
    }

    /**
     * Returns null when the binding is not the tutorial binding, and every caller then skips its
     * work.
     */
    private fun getTutorialBinding(): TutorialFragmentAppintroBinding? {
        return if (binding is TutorialFragmentAppintroBinding) {
            binding as TutorialFragmentAppintroBinding
        } else {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTutorialBinding()?.apply {
            // The logo view is shown only when logoResId is non-null, and the chosen logo also
            // decides the root background.
            bahnParkIntroLayoutLogo.tutorialLogo.visibility = logoResId?.let {
                activity?.apply {
                    // Only the default logo gets the border drawable, and any other logo clears
                    // the background. With no activity attached, the background is left as it is.
                    root.background = if (it == R.drawable.dbbahn_logo_black) {
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.bahn_park_intro_layout_logo_border
                        )
                    } else {
                        null
                    }
                }
                bahnParkIntroLayoutLogo.tutorialLogo.setImageResource(it)
                View.VISIBLE
            } ?: View.GONE

            val secondColor = uiParams.subViewBGColor
            tutorialHeaderText.visibility = titleTextResId?.let { titleTextResId ->
                tutorialHeaderText.applyTextColor(secondColor)
                tutorialHeaderText.text = getTranslatedString(titleTextResId)
                View.VISIBLE
            } ?: View.GONE

            // The button is shown only when a subclass gives a text id, and a tap on it opens the
            // registration link.
            if (externalTextResId == null){
                tutorialExternalButton.visibility = View.GONE
            } else{
                tutorialExternalButton.text = getTranslatedString(externalTextResId!!)
                tutorialExternalButton.applyColorOnButton(uiParams.secondaryThemeColor)
                tutorialExternalButton.setTextColor(secondColor)
                tutorialExternalButton.setOnClickListener { openRegistrationLink(this@BaseTutorialFragment, it) }
                tutorialExternalButton.visibility = View.VISIBLE
            }
        }
        populateBenefits()
    }

    private fun populateBenefits() {
        getTutorialBinding()?.apply {
            tutorialBenefitsLayout.visibility = if (listOfBenefits.isNotEmpty()){
                tutorialBenefitsHeaderTextResId?.let {
                    tutorialBenefitsText.setTextColor(uiParams.mainTextColor)
                    tutorialBenefitsText.text = getTranslatedString(it)
                }

                // Clearing first keeps repeated calls from adding the rows twice.
                benefitsTableLayout.removeAllViews()

                for(benefit in listOfBenefits) {
                    val row = layoutInflater.inflate(R.layout.tutorial_benefits_row, null, false)
                    row.findViewById<MTextView>(R.id.tutorial_features_text)?.apply {
                        text = getTranslatedString(benefit.textResId)
                        setTextColor(uiParams.mainTextColor)
                    }
                    row.findViewById<TextView>(R.id.benefitDot)?.apply {
                        // Subtitle rows have no dot, while other rows show it in the main text
                        // colour.
                        visibility = if(benefit.isSubTitle) View.GONE else {
                            setTextColor(uiParams.mainTextColor)
                            View.VISIBLE
                        }
                    }
                    benefitsTableLayout.addView(row)
                }
                View.VISIBLE
            } else View.GONE
        }
    }

    /**
     * When no tutorial binding exists yet, for example before the view is created, no listener is
     * set.
     */
    protected fun initOnRootClickFinish() {
        getTutorialBinding()?.apply {
            rootView?.apply {
                setOnClickListener { finishOnClick(this@BaseTutorialFragment, it) }
            }
        }
    }

    private fun finishOnClick(fragment: BaseTutorialFragment, visibleView: View){
        activity?.let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    private fun openRegistrationLink(fragment: BaseTutorialFragment, visibleView: View){
        val url = getString(R.string.tutorial_registration_label_link)
        if (url.startsWith("http")) {
            fragment.openUrl(url)
        } else {
            fragment.openUrl("http://$url")
        }
    }

    /**
     * Does nothing once the fragment has no context.
     */
    private fun openUrl(url: String){
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context?.startActivity(browserIntent)
    }

    /**
     * textResId is the string resource shown in the row, and isSubTitle hides the row's dot.
     */
    data class BenefitsData(val textResId: Int, val isSubTitle: Boolean = false)
}
