/*
 * Shows the account-setup warning fragment in a plain content frame with the intent's extras. A
 * restored fragment stays in place after recreation.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import group.flowbird.mpp.fragments.account_setup.GASWarningFragment

/**
 * Tells that the account setup is not complete before a purchase, with the steps left.
 */
class GASWarningActivity : ResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInContentFrame(GASWarningFragment::class.java, intent.extras, savedInstanceState)
    }
}
