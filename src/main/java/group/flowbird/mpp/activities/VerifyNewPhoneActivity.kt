/*
 * Shows VerificationCodeFragment once authentication succeeds, with the intent extras as its
 * arguments. onVerificationSuccess closes the screen with RESULT_OK for the caller.
 */
package group.flowbird.mpp.activities

import android.app.Activity
import android.os.Bundle

import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.VerifyNewPhoneActivitySetter

/**
 * Verifies the customer's (new) phone number with the code sent to it; returns RESULT_OK once
 * the code is accepted.
 */
class VerifyNewPhoneActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        goToFragment(VerificationCodeFragment::class.java.canonicalName, intent.extras, true)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Applies uiParams after onCreate has set the layout.
        VerifyNewPhoneActivitySetter().setParams(this, uiParams)
    }

    fun onVerificationSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
