/*
 * Once authentication succeeds, opens the add-payment-method fragment and passes it the launching
 * intent's extras.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import group.flowbird.mpp.fragments.account.AddPaymentMethodFragment

@StabilityInferred(parameters = 1)
class AddPostPaymentMethodActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        // Falls back to an empty bundle, so the fragment still opens when the intent carries no
        // extras.
        val bundle = intent.extras ?: Bundle()
        goToFragment(
            AddPaymentMethodFragment::class.java.canonicalName, bundle, true
        )
    }

}
