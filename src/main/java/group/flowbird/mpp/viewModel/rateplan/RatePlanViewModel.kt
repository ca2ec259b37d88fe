/*
 * Loads the current customer's legal entity and the available rate plans. Each load runs a Rest
 * call through BaseRepository.safeApiCall inside a viewModelScope coroutine, and its Job is handed
 * to ProgressBarJobUtils. Successful data goes into private MutableLiveData that is exposed as
 * read-only LiveData. An HttpResult.Error from either call goes into the one shared error stream,
 * and other result kinds are ignored.
 */
package group.flowbird.mpp.viewModel.rateplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.model.directDebit.LegalEntity
import group.flowbird.mpp.model.rateplan.RatePlanItem
import group.flowbird.mpp.model.rateplan.RatePlanModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import javax.inject.Inject
import kotlinx.coroutines.launch

class RatePlanViewModel @Inject constructor(private val repository: FlowbirdRepository) : ViewModel() {

    // Legal Entity
    private val _legalEntity = MutableLiveData<LegalEntity>()

    val legalEntityLiveData: LiveData<LegalEntity>
        get() = _legalEntity

    // Errors
    private val _error = MutableLiveData<ParkeonApiError>()
    val errorMessage: LiveData<ParkeonApiError>
        get() = _error

    // Rates
    private val _ratePlans = MutableLiveData<RatePlanModel>()

    val ratePlansLiveData: LiveData<RatePlanModel>
        get() = _ratePlans

    /**
     * Does nothing, starts no coroutine and shows no progress when the current customer, its
     * person or its legalEntityId is null. In that case let is skipped, so also gets null and
     * never runs.
     */
    fun getLegalEntity() {
        val legalEntityId = repository.accountRepository.currentCustomer?.person?.legalEntityId

        legalEntityId?.let {
            viewModelScope.launch {
                val result = BaseRepository.safeApiCall {
                    Rest.getLegalEntity(legalEntityId = it)
                }

                when (result) {
                    is HttpResult.Success -> {
                        // A success with null data publishes nothing. Otherwise the entity is
                        // cached on the account repository before observers are notified.
                        result.data?.let { data ->
                            repository.accountRepository.legalEntity = data
                            _legalEntity.value = data
                        }
                    }

                    is HttpResult.Error -> {
                        // This error stream is shared with getRatePlans, so observers cannot tell
                        // which call failed.
                        _error.value = result.parkeonApiError
                    }

                    else -> Unit
                }
            }
        }?.also {
            ProgressBarJobUtils.manageProgressbarVisibility(job = it)
        }
    }

    /**
     * Get available rate plans.
     *
     * When the response names a future subscription rate plan, the matching
     * item gets the future subscription effective date.
     *
     * @param ratePlanId Optional rate plan id passed to the request.
     * @param selectedRatePlanItem Optional selected rate plan.
     * @param languageCode Language of the returned rate plans.
     * @param onSuccess Optional callback invoked after the rate plans are published.
     */
    fun getRatePlans(
        ratePlanId: String? = null,
        selectedRatePlanItem: RatePlanItem? = null,
        languageCode: String,
        onSuccess: (() -> Unit)? = null
    ) {
        val job = viewModelScope.launch {
            when (val result = BaseRepository.safeApiCall {
                Rest.getRatePlans(languageCode, ratePlanId)
            }) {
                is HttpResult.Success -> {
                    result.data?.let { data ->
                        if (!data.futureSubscriptionRatePlanId.isNullOrEmpty()) {
                            // Changes the matching item in place before it is published, and
                            // nothing changes if no item has that id. Example: with plans A and B
                            // and futureSubscriptionRatePlanId "B", only B gets the effective
                            // date.
                            data.ratePlans?.find { it.id == data.futureSubscriptionRatePlanId }
                                ?.futureSubscriptionEffectiveDate =
                                data.futureSubscriptionEffectiveDate
                        }

                        _ratePlans.value = data
                        // Runs only after a success with non-null data, and only once the new
                        // value has been set.
                        onSuccess?.invoke()
                    }
                }

                is HttpResult.Error -> _error.value = result.parkeonApiError

                else -> Unit // We don't do anything
            }
        }
        // The Job is passed as soon as it is launched, so the progress handling covers the whole
        // request.
        ProgressBarJobUtils.manageProgressbarVisibility(job = job)
    }
}
