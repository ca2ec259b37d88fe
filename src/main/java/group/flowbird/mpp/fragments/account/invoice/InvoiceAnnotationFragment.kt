/*
 * Fills four text fields from up to two stored invoice annotations and enables saving after edits.
 * On save it runs up to two chained requests: first one that removes the stored annotations, then,
 * if a label was typed, one that adds the new ones. Each successful response replaces the billing
 * account held by the account repository, so the add request uses the account the removal
 * returned. A save with no stored annotations goes straight to the add request. Any error hides
 * the progress dialog and passes the error to the shared handler, and a finished save leaves the
 * screen through back navigation.
 */
package group.flowbird.mpp.fragments.account.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.databinding.InvoiceAnnotationFragmentBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.model.pojo.payment.billing.BillingAnnotation
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.validation.fieldsValidator.InvoiceAnnotationValidator
import group.flowbird.mpp.viewModel.invoice.InvoiceAnnotationViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.InvoiceAnnotationFragmentSetter

/**
 * Edits the two label/value annotations printed on the invoices of the billing account: the old
 * ones are removed, then the new ones added.
 */
class InvoiceAnnotationFragment : HeaderAbstractFragment() {

    /**
     * Casts the binding built by initViewBinding on every read.
     */
    private val annotationBinding: InvoiceAnnotationFragmentBinding
        get() = binding as InvoiceAnnotationFragmentBinding

    private val viewModel: InvoiceAnnotationViewModel by viewModels { viewModelFactory }

    override val headerStringResId: Int =
        R.string.my_account_payment_section_invoice_settings_annotations_item_text

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        InvoiceAnnotationFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AuthenticatedActivity)?.setDefaultToolbar(annotationBinding.toolbar.root)
        InvoiceAnnotationFragmentSetter().setParams(binding, uiParams)

        with(annotationBinding) {
            // Read once at view creation: annotation 0 fills the first pair of fields and
            // annotation 1 the second. A missing annotation leaves its pair empty, and annotations
            // past the second are not shown.
            val annotations = oldAnnotations()
            annotations.getOrNull(0)?.let {
                annotationLabel1.editText?.setText(it.label)
                annotationValue1.editText?.setText(it.value)
            }
            annotations.getOrNull(1)?.let {
                annotationLabel2.editText?.setText(it.label)
                annotationValue2.editText?.setText(it.value)
            }
            val validator = InvoiceAnnotationValidator(
                view.context, annotationLabel1, annotationValue1, annotationLabel2, annotationValue2
            )
            // Each edit revalidates only the edited field, and that one result sets the button;
            // the click below runs the validator's full check before submitting.
            listOf(annotationLabel1, annotationValue1, annotationLabel2, annotationValue2).forEach { field ->
                field.editText?.doAfterTextChanged { btnComfirm.isEnabled = validator.validate(field) }
            }
            // Nothing to save until a field is edited.
            btnComfirm.isEnabled = false
            btnComfirm.setOnClickListener { if (validator.validate()) submit() }
        }

        // Step one of the save: the account returned by the removal is stored first, then the add
        // request follows only when a label field has text; with both labels blank the save ends
        // here.
        viewModel.removeAnnotationLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> {
                    result.data?.let { repository.accountRepository.billingAccount = it }
                    // Example: stored annotations exist, label 1 is typed and label 2 is blank;
                    // the removal succeeds, then addAnnotations sends label 1, value 1 and the
                    // blank second pair.
                    if (hasNewAnnotations()) addNewAnnotations(result.data ?: return@observe) else onSaved()
                }
                is HttpResult.Error -> onError(result.parkeonApiError)
            }
        }
        // Step two: the account returned by the add request replaces the stored one before the
        // screen closes.
        viewModel.addAnnotationLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is HttpResult.Success -> {
                    result.data?.let { repository.accountRepository.billingAccount = it }
                    onSaved()
                }
                is HttpResult.Error -> onError(result.parkeonApiError)
            }
        }
    }

    /**
     * Empty when no billing account or no data is held, so the fields start blank and submit skips
     * the removal request.
     */
    private fun oldAnnotations(): List<BillingAnnotation> =
        repository.accountRepository.billingAccount?.data?.annotationList().orEmpty()

    private fun text(field: com.google.android.material.textfield.TextInputLayout): String? =
        field.editText?.text?.toString()

    /**
     * Only labels count here, and only after a removal; the path with no stored annotations adds
     * without this check.
     */
    private fun hasNewAnnotations(): Boolean = with(annotationBinding) {
        !text(annotationLabel1).isNullOrBlank() || !text(annotationLabel2).isNullOrBlank()
    }

    private fun submit() {
        // With no billing account held nothing happens, not even the progress dialog.
        val billingAccount = repository.accountRepository.billingAccount ?: return
        hideSoftKeyboard()
        displayProgressDialog()
        val old = oldAnnotations()
        if (old.isNotEmpty()) {
            // Passes the stored labels and values; a missing second annotation is sent as two
            // nulls.
            viewModel.removeAnnotations(
                billingAccount,
                old.getOrNull(0)?.label, old.getOrNull(0)?.value,
                old.getOrNull(1)?.label, old.getOrNull(1)?.value
            )
        } else {
            addNewAnnotations(billingAccount)
        }
    }

    private fun addNewAnnotations(billingAccount: BillingAccount) {
        with(annotationBinding) {
            // Raw field text is sent, blanks included; it is null only when a layout has no edit
            // text.
            viewModel.addAnnotations(
                billingAccount,
                text(annotationLabel1), text(annotationValue1),
                text(annotationLabel2), text(annotationValue2)
            )
        }
    }

    private fun onSaved() {
        hideProgressDialog()
        // Leaves the screen through the activity's back handling once the save is done.
        activity?.onBackPressed()
    }

    private fun onError(error: group.flowbird.mpp.utils.errorManagement.ParkeonApiError) {
        hideProgressDialog()
        onUnSuccessResponse(error)
    }
}
