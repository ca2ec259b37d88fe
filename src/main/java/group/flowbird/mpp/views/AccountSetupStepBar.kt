/*
 * Shows account setup progress as a row of four step items (vehicle, rate plan, address, payment)
 * inflated from one layout, with the email step hidden. init must run first, because it builds
 * stepItems, tags each item with its index and hands UiParams to every item. Until then stepItems
 * is empty and setStepSelection returns at once. setStepSelection maps the AccountCompletion flags
 * onto item states and divider colours. onClick then uses the stored completion to decide which
 * steps the listener hears about.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.model.customer.AccountCompletion
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

class AccountSetupStepBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), View.OnClickListener {

    private val stepVehicle: AccountSetupStepBarItem
    private val stepRatePlan: AccountSetupStepBarItem
    private val stepPayment: AccountSetupStepBarItem
    private val stepAddress: AccountSetupStepBarItem
    private val stepEmail: AccountSetupStepBarItem
    private var stepClickListener: OnStepClickListener? = null
    /**
     * Kept from the last accepted setStepSelection call so that onClick can compare against its
     * current step.
     */
    private var accountCompletion: AccountCompletion? = null
    private var stepItems: ArrayList<AccountSetupStepBarItem> = ArrayList()
    /**
     * Index of the highest completed step seen so far, or -1. No call resets it, so it never drops
     * back between calls.
     */
    private var lastCompletedStep = STEP_UNDEFINE

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.account_setup_step_bar, this, true)
        stepVehicle = findViewById(R.id.stepVehicle)
        stepRatePlan = findViewById(R.id.stepRatePlan)
        stepPayment = findViewById(R.id.stepPayment)
        stepAddress = findViewById(R.id.stepAddress)
        stepEmail = findViewById(R.id.stepEmail)
    }

    fun init(uiParams: UiParams) {
        // This list order fixes the step indices used everywhere else: 0 vehicle, 1 rate plan, 2
        // address, 3 payment. It matches the STEP_ constants.
        stepItems = arrayListOf(stepVehicle, stepRatePlan, stepAddress, stepPayment)
        stepEmail.visibility = View.GONE
        stepPayment.setDividerSecondVisible(false)
        // Payment is the final step, so its trailing divider is hidden and, when completed, it
        // keeps its own icon instead of the done tick.
        stepPayment.isLastStep = true

        // assign tag for each step
        stepItems.forEachIndexed { index, accountSetupStepBarItem ->
            accountSetupStepBarItem.tag = index
            accountSetupStepBarItem.setOnClickListener(this)
        }
        stepItems.forEach { it.setUiParams(uiParams) }
    }

    override fun onClick(v: View?) {
        v?.tag?.let {
            if (it is Int) {
                // With no completion stored, -1 is used, so every click is ignored.
                val currentStep = accountCompletion?.getCurrentStep() ?: -1
                // Only steps before the current one are reported. For example, with current step
                // 2, taps on vehicle (0) and rate plan (1) reach the listener, and taps on 2 or 3
                // do not.
                if (it < stepItems.size && it < currentStep) {
                    stepClickListener?.onStepClick(it)
                }
            }
        }
    }

    fun setOnStepClickListener(onStepClickListener: OnStepClickListener) {
        this.stepClickListener = onStepClickListener
    }

    fun setStepSelection(step: Int, accountCompletion: AccountCompletion?) {

        // This also covers the call made before init, because an empty list has size 0.
        if (step >= stepItems.size || accountCompletion == null) {
            return
        }
        this.accountCompletion = accountCompletion

        // These checks run in step order, so lastCompletedStep ends at the highest true flag. For
        // example, vehicle and address true gives 2, even though rate plan is false.
        if (accountCompletion.vehicle == true) {
            stepItems[STEP_VEHICLE].setSelection(AccountSetupStepBarItem.ItemStatus.Completed)
            lastCompletedStep = STEP_VEHICLE
        }

        if (accountCompletion.ratePlan == true) {
            stepItems[STEP_VEHICLE + 1].setSelection(AccountSetupStepBarItem.ItemStatus.Completed)
            lastCompletedStep = STEP_RATE_PLAN
        }

        if (accountCompletion.billingAddress == true) {
            stepItems[STEP_VEHICLE + 2].setSelection(AccountSetupStepBarItem.ItemStatus.Completed)
            lastCompletedStep = STEP_ADDRESS
        }

        if (accountCompletion.paymentMethod == true) {
            stepItems[STEP_VEHICLE + 3].setSelection(AccountSetupStepBarItem.ItemStatus.Completed)
            lastCompletedStep = STEP_PAYMENT
        }

        for (i in stepItems.indices) {

            // set selection for item
            if (stepItems[i].currentItemStatus != AccountSetupStepBarItem.ItemStatus.Completed) {
                if (i == step)
                    stepItems[i].setSelection(AccountSetupStepBarItem.ItemStatus.Selected)
                else
                    stepItems[i].setSelection(AccountSetupStepBarItem.ItemStatus.Normal)
            }

            // set selected line color for item
            if (i <= lastCompletedStep) {
                stepItems[i].setLineSelected()
            }

            // deselect second line color for item
            if (step >= lastCompletedStep) {
                if (i == step)
                    stepItems[i].deSelectSecondLineColor()
            } else if (step < lastCompletedStep) {
                if (i == lastCompletedStep)
                    stepItems[i].deSelectSecondLineColor()
            }
        }
    }

    fun setItemsColor(color:Int?){
        // A null colour is passed through, and each item ignores it.
        stepItems.forEach { it.setItemColor(color) }
    }

    interface OnStepClickListener {
        fun onStepClick(step: Int)
    }

    companion object {
        const val STEP_UNDEFINE = -1
        const val STEP_VEHICLE = 0
        const val STEP_RATE_PLAN = 1
        const val STEP_ADDRESS = 2
        const val STEP_PAYMENT = 3
    }
}
