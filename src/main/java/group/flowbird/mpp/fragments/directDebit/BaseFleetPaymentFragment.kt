/*
 * Base for payment-setup screens that sets its header text and toolbar visibility from a
 * ScreenType argument. Callers build that argument with createArguments. onViewCreated reads it
 * back after the superclass has set up the binding and the white-brand setter has run. Subclasses
 * work through fleetBinding on the shared layout and call gotoCongratulation to end the flow.
 */
package group.flowbird.mpp.fragments.directDebit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.databinding.BaseFleetPaymentFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.BaseFleetPaymentFragmentSetter

abstract class BaseFleetPaymentFragment : HeaderAbstractFragment() {

    private val  titleResId = R.string.my_account_payment_title

    enum class ScreenType { GAS, PaymentDetail }
    /**
     * Holds PaymentDetail until onViewCreated reads the argument, so subclasses see the real type
     * only after calling super.onViewCreated.
     */
    protected var screenType: ScreenType = ScreenType.PaymentDetail

    /**
     * This cast is valid only after initViewBinding has returned this layout's binding.
     */
    protected val fleetBinding: BaseFleetPaymentFragmentBinding
        get() = binding as BaseFleetPaymentFragmentBinding

    override val headerStringResId: Int? get() {
        return titleResId
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {

        return BaseFleetPaymentFragmentBinding.inflate(
            inflater,
            container,
            false
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity
        if (activity is AbstractActivity) {
            activity.setDefaultToolbar(fleetBinding.toolbar.root, true)
        }

        BaseFleetPaymentFragmentSetter().setParams(binding, uiParams)

        // A missing argument or a value of another type falls back to PaymentDetail, so a fragment
        // created without createArguments shows the toolbar and the account payment title.
        screenType = (arguments?.getSerializable(SCREEN_TYPE) as? ScreenType)?: ScreenType.PaymentDetail

        // Only PaymentDetail shows the toolbar; GAS hides it.
        fleetBinding.toolbar.root.isVisible = screenType == ScreenType.PaymentDetail
        when (screenType) {
            ScreenType.GAS -> {
                fleetBinding.headerTextView.root.text = getTranslatedString(R.string.account_setup_payment_method_title_text)
            }
            ScreenType.PaymentDetail -> {
                fleetBinding.headerTextView.root.text = getTranslatedString(R.string.my_account_payment_title)
            }
        }
    }

    protected fun gotoCongratulation() {
        activity?.let {
            val intent = Intent(activity, CongratulationsActivity::class.java)
            intent.putExtra("fragment_registration_id_bundle", 202)
            startActivity(intent)
            // The host activity is marked RESULT_OK and finished right after it starts
            // CongratulationsActivity, so pressing back on that screen does not return here.
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }

    companion object {
        const val SCREEN_TYPE = "ScreenType"
        /**
         * Stores the type as a Serializable under SCREEN_TYPE, the same key that onViewCreated
         * reads.
         */
        fun createArguments(screenType: ScreenType): Bundle {
            return Bundle().apply { putSerializable(SCREEN_TYPE, screenType) }
        }
    }
}
