/*
 * Shows and edits a third-party service profile for a product handed over in the fragment
 * arguments. onCreate asks ThirdPartyAccountViewModel to load the profile, and each loaded profile
 * sets the title and feeds a child TransitParametersFragment. That child reports an edited product
 * and a conditions flag through a fragment result, which update the view model and the action
 * button. The button either saves through viewModel.update or goes back, depending on the view
 * model's edit permission. Notification 219 opens a credit card web view under request code 101,
 * and its result triggers an update or a profile reload.
 */
package group.flowbird.transit.fragment.services

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import lordeno.response.model.Product
import lordeno.response.model.options.CreditCardOption

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitThirdPartyRegistrationBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.customview.ContainerTitleParameterView
import group.flowbird.transit.customview.CustomDivider
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.ThirdPartyParamsError
import group.flowbird.transit.fragment.TransitParametersFragment
import group.flowbird.transit.utils.view.setEnableView
import group.flowbird.transit.viewmodel.ThirdPartyAccountViewModel

/**
 * screenNameResId defaults to null and is only used as the tracked screen name.
 */
class ThirdPartyAccountFragment(private val screenNameResId: Int? =null) : HeaderAbstractFragment() {

    private val viewModel by viewModels<ThirdPartyAccountViewModel>()

    override val trackScreenNameResId: Int? get() = screenNameResId

    /**
     * The cast holds only while the base class keeps the binding inflated by initViewBinding;
     * reading it before the view exists or after it is gone fails.
     */
    private val thirdPartyBinding: TransitThirdPartyRegistrationBinding
        get() = binding as TransitThirdPartyRegistrationBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return TransitThirdPartyRegistrationBinding.inflate(inflater, container, false)
    }

    /**
     * Only request code 101, the one set in openCreditCardWebView, is handled; a missing intent or
     * extra counts as an unsuccessful update.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            101 -> handleCreditCardUpdateResult(
                resultCode,
                data?.getBooleanExtra("is_success_update_credit_card", false) ?: false
            )
        }
    }

    /**
     * Loading starts here rather than in onViewCreated, so the request is already running before
     * the view exists; without a "product" argument nothing is loaded and no progress dialog is
     * shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("product")?.let { data ->
                displayProgressDialog()
                viewModel.proceedServiceProfile(Product(data))
            }
        }
    }

    /**
     * Only id 219 is handled here, and its payload is cast to CreditCardOption; every other id
     * reaches super only.
     */
    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            219 -> openCreditCardWebView(obj as CreditCardOption)}}

    /**
     * Each stop broadcasts the latest profile under id 211, which is null if no profile has loaded
     * yet.
     */
    override fun onStop() {
        super.onStop()
        NotificationCenter.notify(211, viewModel.profileLiveData.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is wired only when the host is a NoTitleActivity; other hosts keep their
        // own.
        activity.takeIf { it is NoTitleActivity}?.let {
            (it as NoTitleActivity).setDefaultToolbar(thirdPartyBinding.toolbar.root)
            }

        applyColorOnButton(
            this.thirdPartyBinding.transitThirdPartyButton,
            uiParams.accent100
        )

        // All observers use viewLifecycleOwner, so they detach with the view; the result key must
        // match the one the child fragment sets.
        observeProfile()
        observeErrors()
        observeProfileUpdated()
        observeAllowToEditValues()
        childFragmentManager.setFragmentResultListener(
            "parameters_request_code", viewLifecycleOwner, parametersResultListener
        )

    }
    /**
     * The progress dialog is shown before each branch. A success result saves, a RESULT_OK failure
     * alerts and then reloads the profile, and any other result code only reloads it.
     */
    private fun handleCreditCardUpdateResult(resultCode: Int, isSuccess: Boolean) {
        displayProgressDialog()
        if (resultCode == Activity.RESULT_OK) {
            if (isSuccess) {
                viewModel.update()
            } else {
                showAlertDialog(
                    null,
                    transitErrorGenerator.getError(ThirdPartyParamsError())
                )
                viewModel.getProfileAfterUpdateCreditCard()

            }
        } else {
            viewModel.getProfileAfterUpdateCreditCard()
        }
    }

    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner){
            handleError(it)
        }
    }

    /**
     * Hiding the progress dialog first keeps it from covering the error display.
     */
    private fun handleError(type: ErrorType) {
        hideProgressDialog()
        showTransitError(type)
    }



    /**
     * The button becomes visible only when this value first arrives; a null value throws at it!!.
     * true turns it into a save button, and false turns it into an OK button that goes back.
     */
    private   fun observeAllowToEditValues(){
        viewModel.isAllowToEditValuesLiveData.observe(viewLifecycleOwner) {
            with(thirdPartyBinding.transitThirdPartyButton){
                visibility = View.VISIBLE
                when (it!!) {
                    true -> {
                        this.text = getTranslatedString(R.string.transit_services_thirdparty_save_button_title)
                        this.setOnClickListener {
                            displayProgressDialog()
                            viewModel.update()
                        }
                    }
                    else -> {
                        // Enabled explicitly because an earlier "all_conditions" result may have
                        // disabled it.
                        this.setEnableView(true)
                        text = getTranslatedString(R.string.transit_general_ok_button_label)
                        setOnClickListener {
                            activity?.onBackPressed()
                        }
                    }
                }
            }
        }
    }
    private fun observeProfile() {
        viewModel.profileLiveData.observe(viewLifecycleOwner) {
            onProfileLoaded(it)
        }
    }
    /**
     * The title is the translated personal-data title, a space, then product.label.
     */
    private fun onProfileLoaded(product: Product) {
        hideProgressDialog()
        thirdPartyBinding.transitThirdPartyTitle.text = "${getTranslatedString(R.string.my_account_personal_data_title)} ${product.label}"
        showParameters(product)
    }
    private fun observeProfileUpdated() {
        viewModel.profileIsUpdatedLiveData.observe(viewLifecycleOwner) {
            onProfileUpdated(it)
        }
    }

    /**
     * The popup is shown for every emitted value; isSuccess is not read.
     */
    private fun onProfileUpdated(isSuccess: Boolean?) {
        showUpdateSuccessPopup()
    }

    /**
     * Created with the fragment, so it already exists when onViewCreated registers it.
     */
    private val parametersResultListener = FragmentResultListener { requestKey, bundle ->
        onParametersResult(requestKey, bundle)
    }



    /**
     * Does nothing if the fragment is detached from its activity; the nullable redirection fields
     * are passed as they are.
     */
    private fun openCreditCardWebView(option: CreditCardOption) {
        activity?.let {
            startActivityForResult(
                ThirdPartyCreditCardActivity.getIntent(
                    it,
                    option.webViewUrl,
                    option.matchUrl,
                    option.webViewLoadData?.redirectionData,
                    option.webViewLoadData?.redirectionVersion,
                    false
                ),
                101
            )
        }
    }


    /**
     * requestKey is not read. Each key is checked on its own, so a result may update the product,
     * the button state, or both.
     */
    private fun onParametersResult(requestKey: String, resultBundle: Bundle) {
        if (resultBundle.containsKey("product")) {
            viewModel.updateProduct(Product(resultBundle.getString("product")))
        }
        if (resultBundle.containsKey("all_conditions")) {
            thirdPartyBinding.transitThirdPartyButton.setEnableView(resultBundle.getBoolean("all_conditions"))
        }
    }

    /**
     * The child is looked up by container id. The first profile creates it with the given style,
     * and later profiles call setProduct on the existing instance instead of replacing it.
     */
    private fun showParameters(data : Product) {
        val thirdPartyParametersFragment =
            childFragmentManager.findFragmentById(R.id.parameters_child_fragment) as? TransitParametersFragment

        if (thirdPartyParametersFragment == null) {
            childFragmentManager.beginTransaction().apply {
                replace(
                    R.id.parameters_child_fragment,
                    TransitParametersFragment.newInstance(
                        product = data,
                        canonicalName = ThirdPartyAccountFragment::class.java.canonicalName,
                        style = ContainerParametersStyle(
                            divider = CustomDivider.DividerStyle.ALIGN_RIGHT,
                            borderDivider = ContainerTitleParameterView.BorderDividerStyle.FULL
                        ),
                    ),
                    TransitParametersFragment::class.java.canonicalName
                )
            }.commit()
        } else {
            thirdPartyParametersFragment.setProduct(data)
        }

    }

    /**
     * Nothing is shown when the fragment has no context; the positive button dismisses the popup.
     */
    private fun showUpdateSuccessPopup() {
        this.context?.let {
            val popup = Popup(it, uiParams)
            popup.setMessage(R.string.transit_profile_update_success_label)
            popup.setPositiveButton(popup.getTranslatedString(R.string.transit_general_ok_button_label), this::onDismissClicked)
            popup.setNegativeButton(R.string.general_cancel)
            displayDialog(popup)
        }
    }

    /**
     * which is passed through but ignored; only the dialog is dismissed, and a null dialog is
     * skipped.
     */
    private fun onDismissClicked(dialog: DialogInterface?, which: Int) {
        dismissDialog(dialog, which)
    }

    private fun dismissDialog(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
