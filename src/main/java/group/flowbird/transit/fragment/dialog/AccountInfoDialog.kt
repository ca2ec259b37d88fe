/*
 * Shows a profile in a dialog with a transparent window: the photo, the full name and an OK button
 * that closes it. The secondary constructor stores the profile's JSON in the arguments. Each read
 * of the profile property parses a new ProfileInfo from that JSON. onViewCreated passes the result
 * to populateProfile, which fills the views and colours them using the host activity's uiParams
 * and translations.
 */
package group.flowbird.transit.fragment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import lordeno.response.model.ProfileData
import lordeno.response.model.ProfileInfo
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitAccountInfoDialogBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton

/**
 * The profile is kept in the arguments, so the framework can rebuild the dialog with its
 * no-argument constructor after a rotation or a process restore.
 */
class AccountInfoDialog() : DialogFragment() {

    constructor(profile: ProfileInfo) : this() {
        // Only the JSON string is stored, not the object; the profile getter turns it back into a
        // ProfileInfo.
        arguments = Bundle().apply { putString("profile", profile.profile.jsonDataAsString) }
    }

    /**
     * Recomputed on every read: the stored JSON is wrapped as the value of KEY_PROFILE, forming
     * {"<key>":<stored json>}, and parsed again. requireArguments throws if the dialog was built
     * with the no-argument constructor and given no arguments.
     */
    private val profile get() = ProfileInfo(ProfileData("{\"${ProfileData.KEY_PROFILE}\":${requireArguments().getString("profile")}}"))

    /**
     * Null until onCreateView; populateProfile reaches it through safe calls, so a missing binding
     * skips that view instead of crashing.
     */
    private var binding: TransitAccountInfoDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TransitAccountInfoDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background means only the layout's own shape and colour are
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        populateProfile(profile)
    }

    private fun populateProfile(profile: ProfileInfo) {
        // This throws ClassCastException if the host activity is not an AbstractActivity.
        val activity = requireActivity() as AbstractActivity
        // image
        binding?.imageAccount?.let {
            // If the photo fails to load, Glide shows the home logo drawable instead.
            Glide.with(it.context)
                .load(profile.photoUrl)
                .error(R.drawable.img_logo_home)
                .into(it)
        }

        // name + last name
        binding?.nameAccount?.let {
            // The two parts are joined with one space, so an empty first name leaves a leading
            // space.
            it.text = "${profile.firstName} ${profile.lastName}"
            applyTextColor(it, activity.uiParams.textActionColor)
        }

        // actions
        binding?.bottomButtonLayout?.button?.let {
            it.text = activity.getTranslatedText(R.string.general_ok)
            applyColorOnButton(it, activity.uiParams.tertiaryButton100)
            applyTextColorOnButton(it, activity.uiParams.white100)
            it.setOnClickListener(::onCloseClick)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
