/*
 * Once the session is confirmed, opens the validation fragment, but only while the fragment
 * manager holds none, so a recreated activity keeps its current fragment.
 */
package group.flowbird.mpp.activities

import group.flowbird.mpp.fragments.directDebit.DirectDebitValidationFragment

/**
 * Adds a direct debit (bank transfer mandate) as payment method; RESULT_OK once it is set.
 */
class AddDirectDebitActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        if (supportFragmentManager.fragments.isEmpty()) {
            goToFragment(DirectDebitValidationFragment::class.java.canonicalName, intent.extras, true)
        }
    }
}
