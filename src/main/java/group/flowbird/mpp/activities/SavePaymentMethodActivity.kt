/*
 * Shows SavePaymentMethodFragment only after authentication succeeds. getIntent turns
 * SavingScreenParameters into the fragment's argument bundle, and the activity passes that bundle
 * on unchanged from its extras.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.content.Intent

import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment

/**
 * Hosts the screen that offers to save a payment method (ResultActivity.savePaymentMethod); the
 * fragment sets the result and finishes.
 */
class SavePaymentMethodActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        // The base class handles the successful authentication first, and only then is the
        // fragment shown.
        super.onAuthSuccess()
        goToFragment(SavePaymentMethodFragment::class.java.canonicalName, intent.extras, true)
    }

    companion object {
        fun getIntent(context: Context, parameters: SavingScreenParameters): Intent =
            Intent(context, SavePaymentMethodActivity::class.java)
                .putExtras(SavePaymentMethodFragment.getArguments(parameters))
    }
}
