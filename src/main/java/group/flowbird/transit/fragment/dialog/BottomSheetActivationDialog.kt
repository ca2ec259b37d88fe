/*
 * Asks how many tickets to activate and reports the answer through the activity's
 * supportFragmentManager. getInstance puts the maximum, title and message into the arguments.
 * initUI reads them to fill and colour the views, and bindActivateButton wires the activate
 * button. The close, cancel and activate buttons and cancellation all call finishWithResult. It
 * posts the chosen amount, or null, under BOTTOM_SHEET_REQUEST_CODE_FOR_RESULT and then dismisses.
 */
package group.flowbird.transit.fragment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitActivationSheetBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColorOnButton

class BottomSheetActivationDialog : BottomSheetDialogFragment() {

    companion object {

        /**
         * The caller must register a result listener for this key on the activity's
         * supportFragmentManager to receive the answer.
         */
        const val BOTTOM_SHEET_REQUEST_CODE_FOR_RESULT = "request_code_for_result"
        /**
         * Bundle key of the result: the chosen Int amount, or null when the user closed or
         * cancelled.
         */
        const val BOTTOM_SHEET_ACTIVATE_TICKETS_RESULT = "bottom_sheet_activate_tickets_result"

        /**
         * Values go into the arguments, so they survive the fragment being recreated.
         */
        fun getInstance(maxAmountTickets: Int, title: String, message: String): BottomSheetActivationDialog {
            return BottomSheetActivationDialog().apply {
                arguments = bundleOf(
                    "max_amount_tickets" to maxAmountTickets,
                    "title" to title,
                    "message" to message
                )
            }
        }
    }

    private var binding: TransitActivationSheetBinding? = null
    /**
     * Passed as the first and third values of setData; when the maximum equals it, the picker is
     * hidden instead.
     */
    private val defaultAmount: Int = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TransitActivationSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        bindActivateButton()
    }

    /**
     * Stopping, for example when the app goes to the background, closes the sheet without posting
     * any result. State loss is allowed because state may already be saved at this point.
     */
    override fun onStop() {
        super.onStop()
        dismissAllowingStateLoss()
    }
    /**
     * Back press or an outside tap cancels the sheet, and this is reported as null, the same as
     * the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        finishWithResult(null)
    }

    private fun initUI() {
        // A safe cast: with any other host, no text, colour or picker setup happens, but
        // bindActivateButton still wires the activate button.
        val abstractActivity = activity as? AbstractActivity
        abstractActivity?.let { _abstractActivity ->
            val uiParams = _abstractActivity.uiParams
            binding?.let { bind ->
                bind.closeButton.setOnClickListener {
                    finishWithResult(null)
                }
                bind.bottomSheetTitle.apply {
                    text = readTitleArgument()
                    applyTextColor(this, uiParams.textActionColor)
                }
                bind.bottomSheetMessage.apply {
                    text = readMessageArgument()
                    applyTextColor(this, uiParams.textActionColor)
                }
                bind.numberPlusMinusView.apply {
                    // A maximum of 0 or a missing one gives null, which leaves the picker
                    // untouched. Example: a maximum of 5 calls setData(1, 5, 1, label). A maximum
                    // of 1 hides the picker, since 1 equals defaultAmount.
                    readMaxAmountArgument()?.let {
                        if (defaultAmount != it) {
                            setData(
                                defaultAmount,
                                it,
                                defaultAmount,
                                _abstractActivity.getTranslatedString(R.string.transit_bought_product_detail_total_pass_active_quantity_label)
                            )
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
                bind.btnActivate.apply {
                    text = _abstractActivity.getTranslatedText(R.string.transit_bought_product_activate_product_confirm_popup_title)
                    applyColorOnButton(this, uiParams.tertiaryButton100)
                    applyTextColorOnButton(this, uiParams.white100)
                }
                bind.btnCancel.apply {
                    text = _abstractActivity.getTranslatedText(R.string.transit_my_account_service_first_login_confirm_popup_cancel_button_label)
                    applyColorOnButton(this, uiParams.tertiaryButton100)
                    applyTextColorOnButton(this, uiParams.primary100)
                    setOnClickListener { finishWithResult(null) }
                }
            }
        }
    }

    /**
     * Wired apart from initUI, so activation still posts a result when the host is not an
     * AbstractActivity.
     */
    private fun bindActivateButton() {
        binding?.apply {
            btnActivate.setOnClickListener {
                // The picker's amount is read at click time, so the result is whatever value the
                // user last set.
                finishWithResult(binding?.numberPlusMinusView?.amount)
            }
        }
    }

    /**
     * The result is posted before dismiss. If the fragment is already detached, activity is null
     * and nothing is posted, but the sheet still dismisses. With no listener registered, the
     * fragment manager keeps the latest result for the key until one is.
     */
    private fun finishWithResult(amountDataBlocksForActivation: Int?) {
        activity?.supportFragmentManager?.setFragmentResult(
            BOTTOM_SHEET_REQUEST_CODE_FOR_RESULT,
            bundleOf(BOTTOM_SHEET_ACTIVATE_TICKETS_RESULT to amountDataBlocksForActivation)
        )
        dismiss()
    }

    private fun readMessageArgument(): String? = arguments?.getString("message")
    private fun readTitleArgument(): String? = arguments?.getString("title")
    /**
     * getInt returns 0 for a missing key, so 0 is mapped to null, meaning no maximum was given.
     */
    private fun readMaxAmountArgument(): Int? = arguments?.getInt("max_amount_tickets")?.takeIf { it != 0 }
}
