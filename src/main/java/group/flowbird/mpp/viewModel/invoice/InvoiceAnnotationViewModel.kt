package group.flowbird.mpp.viewModel.invoice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.model.pojo.payment.billing.BillingAccount
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.repository.CustomerRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.PatchOperation
import group.flowbird.mpp.rest.Rest
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Each call sends one PATCH request with the given operation and up to two trimmed label/value
 * pairs.
 */
class InvoiceAnnotationViewModel @Inject constructor(
    private val repository: CustomerRepository
) : ViewModel() {

    /**
     * Add and remove results go to separate LiveData, so an observer can tell which operation a
     * result belongs to.
     */
    val addAnnotationLiveData = MutableLiveData<HttpResult<BillingAccount?>>()
    val removeAnnotationLiveData = MutableLiveData<HttpResult<BillingAccount?>>()

    /** Trim a string and return null if it is blank. */
    private fun trimToNull(value: String?): String? =
        if (value.isNullOrBlank()) null else value.trim()

    /**
     * Add up to two annotations to a billing account.
     */
    fun addAnnotations(
        billingAccount: BillingAccount,
        label1: String?,
        value1: String?,
        label2: String?,
        value2: String?
    ) {
        viewModelScope.launch {
            // Blank or null inputs are sent as null, so "  " becomes null and " VAT " becomes
            // "VAT".
            // Setting value directly relies on viewModelScope running on the main dispatcher.
            addAnnotationLiveData.value = BaseRepository.safeApiCall {
                Rest.patchBillingAccount(
                    PatchOperation.ADD,
                    billingAccount,
                    trimToNull(label1),
                    trimToNull(value1),
                    trimToNull(label2),
                    trimToNull(value2)
                )
            }
        }
    }

    /**
     * Remove up to two annotations from a billing account.
     */
    fun removeAnnotations(
        billingAccount: BillingAccount,
        label1: String?,
        value1: String?,
        label2: String?,
        value2: String?
    ) {
        viewModelScope.launch {
            removeAnnotationLiveData.value = BaseRepository.safeApiCall {
                Rest.patchBillingAccount(
                    PatchOperation.REMOVE,
                    billingAccount,
                    trimToNull(label1),
                    trimToNull(value1),
                    trimToNull(label2),
                    trimToNull(value2)
                )
            }
        }
    }
}
