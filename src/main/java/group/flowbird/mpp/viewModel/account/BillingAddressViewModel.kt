/*
 * Takes a snapshot of the current customer's billing address when the view model is created. It
 * exposes that snapshot and compares entered form values against it to detect edits.
 */
package group.flowbird.mpp.viewModel.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.customer.AddressModel

import javax.inject.Inject

class BillingAddressViewModel @Inject constructor(
    private val repository: FlowbirdRepository
) : ViewModel() {

    private val addressData = MutableLiveData<AddressModel?>()
    val address: LiveData<AddressModel?> = addressData

    /**
     * Read once at construction, so later changes to the repository's customer are not reflected
     * here.
     */
    init {
        addressData.value = repository.accountRepository.currentCustomer?.person?.address
    }

    fun hasChanges(
        country: String,
        state: String? = null,
        zipCode: String,
        buildingNum: String,
        street: String,
        city: String
    ): Boolean {
        // Missing address fields count as empty strings. With no stored address and every argument
        // "", each comparison holds and the result is false.
        return !(country == (this.addressData.value?.addressCountry ?: "") &&
                state == (this.addressData.value?.addressRegionState?.abbreviation ?: "") &&
                zipCode == (this.addressData.value?.postalCode ?: "") &&
                buildingNum == (this.addressData.value?.streetNumber ?: "") &&
                street == (this.addressData.value?.streetAddress ?: "") &&
                city == (this.addressData.value?.addressLocality ?: ""))
    }
}
