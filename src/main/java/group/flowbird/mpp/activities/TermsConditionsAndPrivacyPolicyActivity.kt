/*
 * Shows TermsConditionsAndPrivacyPolicyFragment in the content frame, with the intent extras as
 * its arguments and the saved state passed along.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import group.flowbird.mpp.fragments.terms_conditions_and_privacy_policy.TermsConditionsAndPrivacyPolicyFragment

/**
 * Asks the customer to accept the terms and the privacy policy.
 */
class TermsConditionsAndPrivacyPolicyActivity : ResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInContentFrame(TermsConditionsAndPrivacyPolicyFragment::class.java, intent.extras, savedInstanceState)
    }
}
