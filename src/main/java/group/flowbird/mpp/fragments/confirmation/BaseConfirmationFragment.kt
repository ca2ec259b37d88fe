/*
 * Fills the shared confirmation layout from a ConfirmationModel argument. It applies branded
 * colours to the check mark and button, shows one row each for order id, plate and paid amount,
 * and adds a download link whose text and click depend on downloadLinkAction. A bookmark button is
 * offered to logged-in customers for hourly and long-term products when branding enables it, and a
 * paid fine launches a coroutine that flags the customer. The finish button runs finishAction
 * through FinishActionReference, then closes the activity unless it is the main screen.
 */
package group.flowbird.mpp.fragments.confirmation

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentConfirmationBinding
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.order.ConfirmationModel
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import kotlinx.coroutines.launch

/**
 * Confirmation of a paid order, read from the "confirmation_model" argument. Subclasses say what
 * the finish button does and what the download link offers.
 */
abstract class BaseConfirmationFragment : ScreenTrackAbstractFragment() {

    val confirmationBinding: FragmentConfirmationBinding
        get() = binding as FragmentConfirmationBinding

    /**
     * Read from the arguments on every access; when it is null no row is bound and the rows keep
     * their layout state.
     */
    protected val orderConfirmationModel: ConfirmationModel?
        get() = arguments?.getParcelable("confirmation_model")

    /**
     * Run on a click on the download link; null shows that no document is available.
     */
    protected abstract val downloadLinkAction: ((AbstractActivity, View) -> Unit)?

    abstract fun finishAction(context: AbstractActivity, confirmationModel: ConfirmationModel?)

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentConfirmationBinding.inflate(inflater, container, false)

    /**
     * Made public, so callers outside the class hierarchy can report API errors on this screen.
     */
    public override fun onUnSuccessResponse(error: ParkeonApiError) {
        super.onUnSuccessResponse(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an AbstractActivity host nothing is bound.
        val activity = activity as? AbstractActivity ?: return
        val model = orderConfirmationModel

        with(confirmationBinding) {
            checkmark.setImageResource(R.drawable.ic_check_circle_mark)
            checkmark.setColorFilter(uiParams.paymentConfirmationColor, PorterDuff.Mode.SRC_ATOP)
            okButton.applyColorOnButton(uiParams.paymentConfirmationColor)
            labelConf.text = getTranslatedString(R.string.parking_popup_confirmation_ticket_number)

            model?.let {
                // A blank value hides the whole row: icon, label and value.
                bindRow(confIcon, labelConf, confVal, it.orderId)
                bindRow(vehicleIcon, labelVehicle, vehicleVal, it.vehiclePlate)
                bindRow(paidAmountIcon, paidAmountLabel, paidAmountValue, ParkeonUtils.getFormattedOrFreeAmount(activity, it.totalAmount, it.currency))
            }

            bindDownloadLink(activity, view)

            // Hidden by default, so a host that is not an AuthenticatedActivity never shows it.
            addToBookmarkButton.isVisible = false
            (activity as? AuthenticatedActivity)?.let { authenticatedActivity ->
                val login = repository.accountRepository.currentCustomer?.login
                val productType = model?.productType
                // Example: with bookmarks enabled and a logged-in customer, a FINE product keeps
                // it hidden and an HOURLY one shows it.
                addToBookmarkButton.isVisible = uiParams.isBookmarkEnabled && login != null &&
                        (productType == ProductType.HOURLY || productType == ProductType.LONG_TERM)
                addToBookmarkButton.setOnClickListener {
                    // The login and model are captured when the view is created, so a login made
                    // later does not enable the click.
                    if (login == null || model == null) return@setOnClickListener
                    lifecycleScope.launch {
                        // Runs in the fragment's lifecycle scope, so it is cancelled when the
                        // fragment is destroyed.
                        addBookmarkCoroutine(authenticatedActivity, login, model.orderId, this@BaseConfirmationFragment)
                    }
                }
            }

            okButton.setOnClickListener {
                // Wraps this fragment's finishAction; the model passed may be null.
                FinishActionReference(this@BaseConfirmationFragment).invoke(activity, model)
                // Inside the main screen the finish action navigates; a confirmation screen of its
                // own closes.
                if (activity !is MainActivity && !activity.isFinishing) activity.finish()
            }
        }

        // A paid fine marks the customer as one that uses fines.
        if (savedInstanceState == null && model?.productType == ProductType.FINE) {
            // The savedInstanceState check limits the flag to the first creation, not recreations
            // such as rotation; with no customer held nothing is sent.
            repository.accountRepository.currentCustomer?.let { customer ->
                lifecycleScope.launch { activateFineFlagCoroutine(customer, this@BaseConfirmationFragment) }
            }
        }
    }

    /**
     * The icon and label follow the value's visibility, and the text is set even when the row is
     * hidden.
     */
    private fun bindRow(icon: View, label: View, value: android.widget.TextView, text: CharSequence?) {
        val hasValue = !text.isNullOrBlank()
        icon.isVisible = hasValue
        label.isVisible = hasValue
        value.isVisible = hasValue
        value.text = text
    }

    /**
     * The link is always visible: with no action it shows the no-document message and has no click
     * handler, otherwise it shows the underlined document label.
     */
    private fun bindDownloadLink(activity: AbstractActivity, view: View) {
        val action = downloadLinkAction
        confirmationBinding.downloadLink.apply {
            isVisible = true
            if (action == null) {
                text = getTranslatedString(R.string.fps_payment_no_pdf_available_message)
                applyTextColor(uiParams.warning100)
                setOnClickListener(null)
            } else {
                text = SpannableString(getTranslatedString(R.string.general_pdf)).apply {
                    // Underlines the whole text, from 0 to its length.
                    setSpan(UnderlineSpan(), 0, length, 0)
                }
                applyTextColor(uiParams.warning100)
                setOnClickListener {
                    // The download runs only through the storage permission check;
                    // DownloadLinkLambda wraps the action with this activity and the root view and
                    // is invoked with true.
                    runDownloadManagerWithStoragePermissionCheck {
                        DownloadLinkLambda(action, activity, view).invoke(true)
                    }
                }
            }
        }
    }
}
