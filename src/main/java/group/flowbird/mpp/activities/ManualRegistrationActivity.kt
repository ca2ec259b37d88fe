/*
 * Runs manual registration as fragments in one activity. onCreate shows the form that matches the
 * registration type in the intent. The public methods then move on to the phone code screen or to
 * the account-created message, whose text also follows the registration type. A missing or unknown
 * type extra counts as private registration.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import androidx.core.os.bundleOf

import group.flowbird.mpp.Constants
import group.flowbird.mpp.fragments.MessageSentFragment
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment.RegistrationType
import group.flowbird.mpp.fragments.registration.BusinessCustomerFromRegisterFragment
import group.flowbird.mpp.fragments.registration.PrivateRegistrationFragment
import group.flowbird.mpp.fragments.travel_card.TravelCardRegistrationFragment

/**
 * Registration started from the login screen (or a travel card): the form chosen by the
 * registration type, then the phone verification (unless the form had it done before sending) and
 * the account-created message.
 */
class ManualRegistrationActivity : AbstractRegistrationActivity() {

    /**
     * Read from the intent on every access. A missing extra, or one that is not a
     * RegistrationType, gives PRIVATE_REGISTRATION.
     */
    private val registrationType: RegistrationType
        get() = intent.getSerializableExtra(Constants.KEY_REGISTER_TYPE) as? RegistrationType
            ?: RegistrationType.PRIVATE_REGISTRATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager has already restored the
        // shown fragments, and adding the form again would stack a second one.
        if (savedInstanceState == null) {
            // All business types, Facebook and Google included, share the business form.
            // FB_PRIVATE and GOOGLE_PRIVATE fall to the private form.
            val form = when (registrationType) {
                RegistrationType.BUSINESS_REGISTRATION,
                RegistrationType.FB_BUSINESS_REGISTRATION,
                RegistrationType.GOOGLE_BUSINESS_REGISTRATION,
                -> BusinessCustomerFromRegisterFragment::class.java

                RegistrationType.TRAVEL_CARD_REGISTRATION -> TravelCardRegistrationFragment::class.java
                else -> PrivateRegistrationFragment::class.java
            }
            // The form gets all the intent's extras, or an empty bundle when there are none.
            goToFragment(form.canonicalName, intent.extras ?: Bundle(), true)
        }
    }

    /**
     * Opens the code screen for the given phone in registration mode, unless the current
     * customer's stored phone is already verified.
     */
    fun openPhoneVerificationScreen(phone: String?) {
        // A phone verified before the account was sent (PhoneNumberVerificationFeature) is not asked again.
        val person = repository.accountRepository.currentCustomer?.person
        // Both the status and the number must match. A verified customer whose stored number
        // differs from phone still gets the code screen.
        if (person?.telephoneStatus == "verified" && person.telephone == phone) return openAccountCreatedScreen()
        goToFragment(
            VerificationCodeFragment::class.java.canonicalName,
            bundleOf("identifier" to phone, "is_from_registration_flow" to true),
            true,
        )
    }

    /**
     * Email verification leads to the same account-created message as the other paths.
     */
    fun openEmailVerificationScreen() = openAccountCreatedScreen()

    /**
     * The account exists once the form is sent: the message asks to confirm the email address.
     */
    fun openAccountCreatedScreen() {
        // For example, GOOGLE_BUSINESS_REGISTRATION gives the business message rather than the
        // Google one, and TRAVEL_CARD_REGISTRATION falls to the private message.
        val messageId = when (registrationType) {
            RegistrationType.FB_PRIVATE_REGISTRATION -> MessageSentFragment.KEY_ACCOUNT_CREATION_FACEBOOK
            RegistrationType.GOOGLE_PRIVATE_REGISTRATION -> MessageSentFragment.KEY_ACCOUNT_CREATION_GOOGLE
            RegistrationType.BUSINESS_REGISTRATION,
            RegistrationType.FB_BUSINESS_REGISTRATION,
            RegistrationType.GOOGLE_BUSINESS_REGISTRATION,
            -> MessageSentFragment.KEY_BUSINESS_ACCOUNT_CREATION

            else -> MessageSentFragment.KEY_PRIVATE_ACCOUNT_CREATION
        }
        goToFragment(
            MessageSentFragment::class.java.canonicalName,
            bundleOf("fragment_registration_id_bundle" to messageId),
            true,
        )
    }
}
