/*
 * Describes the tutorial page that leads on to registration. It gives the base tutorial fragment a
 * logo, title, benefits header, link text and benefit list, then calls initOnRootClickFinish once
 * the base view setup has run.
 */
package group.flowbird.mpp.fragments.tutorial

import android.os.Bundle
import android.view.View
import group.flowbird.mpp.R
import java.util.Locale

class ContinueToRegistrationFragment : BaseTutorialFragment() {

    private val titleResId: Int = R.string.tutorial_registration_label
    private val benefitsHeaderResId: Int = R.string.tutorial_registration_label_phrase2
    private val linkTextResId: Int = R.string.tutorial_registration_label_link

    private var logoDrawableId: Int? = R.drawable.logo_pcard_opaced

    /**
     * Backed by logoDrawableId so a caller can swap or clear the logo; the setter's parameter
     * shadows the field's name, so this. is needed to store it.
     */
    override var logoResId: Int? get() = logoDrawableId
        set(logoDrawableId) {
            this.logoDrawableId = logoDrawableId
        }

    override val titleTextResId: Int get() = titleResId

    override val tutorialBenefitsHeaderTextResId: Int get() = benefitsHeaderResId

    override val externalTextResId: Int get() = linkTextResId

    override val listOfBenefits: ArrayList<BenefitsData> get() {
        // changes in the list of benefits depending of the selected language
        val currentLanguage = Locale.getDefault().displayLanguage.lowercase(Locale.getDefault())
        // A new list is built on each read, so the removal never builds up across reads. Under a
        // German default locale, displayLanguage is "deutsch", which contains "de", so phrase3 is
        // dropped and one entry is left. remove matches entries with equals.
        return arrayListOf(
            BenefitsData(R.string.tutorial_registration_label_phrase1),
            BenefitsData(R.string.tutorial_registration_label_phrase3),
        ).also { if (currentLanguage.contains("de")) it.remove(BenefitsData(R.string.tutorial_registration_label_phrase3)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnRootClickFinish()
    }
}
