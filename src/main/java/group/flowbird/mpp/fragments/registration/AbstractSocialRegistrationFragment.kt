/*
 * Adapts the registration flow so that a Facebook or Google profile passed in the fragment
 * arguments prefills the form, hides the password field, and switches customer creation and stored
 * credentials to the social token. onCreate reads the profile and registration type before
 * initViews prefills the views. performCreateCustomerRequest, setBasicAuthString and
 * updateNewCustomer each branch on isSocialRegistration. They send Facebook-flagged profiles one
 * way and anything else, including a null profile, the Google way.
 */
package group.flowbird.mpp.fragments.registration

import android.os.Bundle
import android.view.View

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.PrivateRegistrationFragmentBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.UiUtils
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.PasswordTextInputLayout

abstract class AbstractSocialRegistrationFragment : AbstractRegistrationFragment() {
    /**
     * Null unless the arguments carry a profile; when null, prefilling is skipped and the social
     * branches use the Google path with a null token and id.
     */
    private var socialProfile: SocialModel? = null
    /**
     * Defaults to private registration, so with no arguments isSocialRegistration is false and the
     * overrides defer to the superclass.
     */
    private var registrationType: RegistrationType = RegistrationType.PRIVATE_REGISTRATION

    abstract fun getPasswordTextInputField(): PasswordTextInputLayout
    /**
     * A missing email shows an informational popup and leaves the mail field editable, while a
     * present email is filled in and locked. Names are copied only when non-null and only on the
     * private binding. The password field is hidden whenever a profile exists.
     */
    private fun prefillSocialProfile() {
        socialProfile?.run {
            if (email.isNullOrEmpty()) {
                Popup(requireContext(), uiParams).run {
                    setMessage(R.string.registration_facebook_email_address_not_retrieved)
                    setPositiveButton(R.string.general_ok) { _, _ -> }
                    show()
                }
            } else {
                getMailTextInputField().editText?.setText(email)
                getMailTextInputField().isEnabled = false
            }

            (binding as? PrivateRegistrationFragmentBinding)?.run {
                firstName?.let { mFirstName -> firstNameTextInputField.editText?.setText(mFirstName) }
                lastName?.let { mLastName -> lastNameTextInputField.editText?.setText(mLastName) }
            }
            getPasswordTextInputField().visibility = View.GONE
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        prefillSocialProfile()
    }

    /**
     * True only for the two Facebook and two Google types; private and business types without a
     * provider count as ordinary registrations.
     */
    protected val isSocialRegistration: Boolean
        get() = registrationType == RegistrationType.FB_PRIVATE_REGISTRATION ||
                registrationType == RegistrationType.FB_BUSINESS_REGISTRATION ||
                registrationType == RegistrationType.GOOGLE_PRIVATE_REGISTRATION ||
                registrationType == RegistrationType.GOOGLE_BUSINESS_REGISTRATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            socialProfile = args.getParcelable("com.parkeon-mpp.androidapp.registration_social_profile")
            registrationType = args.getSerializable(Constants.KEY_REGISTER_TYPE) as RegistrationType
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applied even when prefilling has hidden the field.
        with(UiUtils) { getPasswordTextInputField().setCustomPasswordMode(uiParams) }
    }

    override fun performCreateCustomerRequest() {
        if (isSocialRegistration) {
            displayProgressDialog()
            createCustomerRequest =
                if (socialProfile != null && socialProfile!!.isFaceBookRegistration) {
                    Rest.createFacebookCustomer(newCustomer, socialProfile?.token)
                } else {
                    Rest.createGoogleCustomer(newCustomer, socialProfile?.token)
                }
            // Runs asynchronously; the result reaches the inherited callback from asCallback.
            createCustomerRequest?.enqueue(asCallback())
        } else {
            super.performCreateCustomerRequest()
        }
    }


    /**
     * Unlike the other overrides, the non-social case does not call super, so nothing is stored
     * here for ordinary registrations.
     */
    protected override fun setBasicAuthString() {
        if (isSocialRegistration) {
            if (socialProfile != null && socialProfile!!.isFaceBookRegistration) {
                credentialsKeeper.setSocialAuthData(socialProfile?.token, CredentialsKeeper.SocialAuthType.FACEBOOK)
            } else {
                credentialsKeeper.setSocialAuthData(socialProfile?.token, CredentialsKeeper.SocialAuthType.GOOGLE)
            }
        }
    }

    override fun updateNewCustomer() {
        super.updateNewCustomer()
        if (isSocialRegistration) {
            val customer = newCustomer
            if (socialProfile != null && socialProfile!!.isFaceBookRegistration) {
                customer.person.facebookId = socialProfile?.id
            } else {
                customer.person.googleId = socialProfile?.id
            }

            (binding as? PrivateRegistrationFragmentBinding)?.run {
                // A hidden name field cannot be filled by the user, so the profile's name is used;
                // a null profile yields a null name.
                if (firstNameTextInputField.visibility == View.GONE) {
                    customer.updateFirstName(socialProfile?.firstName)
                }
                if (lastNameTextInputField.visibility == View.GONE) {
                    customer.updateLastName(socialProfile?.lastName)
                }
            }
        }
    }
}
