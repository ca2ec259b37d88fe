/*
 * Runs account setup as four fragments picked by index from STEPS and shown in the layout built by
 * setContent. AuthenticatedActivity calls setContent before onAuthSuccess, so setupBinding is
 * ready when the first step opens. Every step change goes through setSelectionFragment, which also
 * marks the step bar with the customer's account completion. lastCompletedStep is set from outside
 * through setLastCompletedStep and decides which steps a tap on the bar may open.
 */
package group.flowbird.mpp.activities

import android.content.Intent
import android.os.Bundle

import group.flowbird.mpp.databinding.ActivityAccountSetupBinding
import group.flowbird.mpp.fragments.account_setup.AddVehicleStepFragment
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment
import group.flowbird.mpp.fragments.account_setup.PaymentStepFragment
import group.flowbird.mpp.fragments.account_setup.RatePlanFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.activity.AccountSetupActivitySetter

/**
 * Guided account setup, one step at a time (vehicle, rate plan, billing address, payment); the
 * step bar shows the steps, and "set up later" opens the main screen.
 */
class AccountSetupActivity : AuthenticatedActivity() {

    private lateinit var setupBinding: ActivityAccountSetupBinding

    /**
     * Index of the last step the customer finished, -1 for none.
     */
    var lastCompletedStep: Int = -1
        /**
         * Gives the property setter another JVM name so it does not clash with
         * setLastCompletedStep, which has the same signature.
         */
        @JvmName("assignLastCompletedStep") set

    fun setLastCompletedStep(step: Int) {
        lastCompletedStep = step
    }

    override fun setContent() {
        setupBinding = ActivityAccountSetupBinding.inflate(layoutInflater)
        setContentView(setupBinding.root)
        setupBinding.accountSetupStepBar.init(uiParams)
        setupBinding.accountSetupStepBar.setOnStepClickListener(object : group.flowbird.mpp.views.AccountSetupStepBar.OnStepClickListener {
            // Example: with lastCompletedStep at 1, taps on steps 0, 1 and 2 open them and a tap
            // on step 3 does nothing. At the initial -1, only step 0 opens.
            override fun onStepClick(step: Int) {
                // Only a finished step or the one after it can be opened.
                if (step <= lastCompletedStep + 1) setSelectionFragment(step)
            }
        })
        setupBinding.setupAccountLink.setOnClickListener {
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK),
            )
            finish()
        }
    }

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        // Opens step 0 only while contentFragment is null, so a content fragment already present
        // is not replaced.
        if (contentFragment == null) setSelectionFragment(0)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        AccountSetupActivitySetter().setParams(this, uiParams)
    }

    fun setSelectionFragment(step: Int) {
        // An index outside 0..3, such as -1 or 4, returns here and changes neither the bar nor the
        // content.
        val fragment = STEPS.getOrNull(step) ?: return
        setupBinding.accountSetupStepBar.setStepSelection(
            step,
            repository.accountRepository.currentCustomer?.person?.accountCompletion,
        )
        goToFragment(fragment.canonicalName, intent.extras, true)
    }

    companion object {
        private val STEPS = listOf(
            AddVehicleStepFragment::class.java,
            RatePlanFragment::class.java,
            BillingAddressStepFragment::class.java,
            PaymentStepFragment::class.java,
        )
    }
}
