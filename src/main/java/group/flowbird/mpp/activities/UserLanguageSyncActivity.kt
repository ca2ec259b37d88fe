/*
 * When the screen resumes with a logged-in customer who has a language, this launches a coroutine
 * that patches that customer's language on the server and then reloads the customer. A feature
 * flag picks whether the customer's own language or the device language is sent. If either call
 * fails, its error goes to onUnSuccessResponse. A successful reload replaces the cached customer
 * and brings the blocked flag in line with it.
 */
package group.flowbird.mpp.activities

import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import kotlinx.coroutines.launch
import java.util.Locale

abstract class UserLanguageSyncActivity : AlertDialogActivity() {

    override fun onResume() {
        super.onResume()
        // The device language is read on every resume, before the coroutine starts.
        val osLanguage = Locale.getDefault().language
        flowbirdRepository.accountRepository.currentCustomer?.let { customerModel ->
            val language = customerModel.getLanguage(this)
            // No patch is sent when the customer has no language, even when the device language
            // would have been the value sent.
            language?.let {
                // 1 - Patch - send app current language as customer's language to API.
                val job = lifecycleScope.launch {
                    // With the feature off, the device language is sent instead, so the server
                    // follows the system setting.
                    val languageToSend = if (uiParams.isLanguageSelectionFeatureEnabled) {
                        language
                    } else {
                        osLanguage
                    }
                    val patchReqModel = PatchReqModel(
                        op = "replace", path = "/person/language",
                        value = languageToSend.lowercase()
                    )

                    val result = BaseRepository.safeApiCall {
                        Rest.patchCustomer(customerModel.login, listOf(patchReqModel))
                    }
                    // A failed patch skips the reload, so the cached customer stays as it was.
                    if (result is HttpResult.Error) {
                        onUnSuccessResponse(result.parkeonApiError)
                    }
                    if (result is HttpResult.Success) {
                        // 2 - Get - we need current customer information after patch.
                        val afterLoginCustomerResult = BaseRepository.safeApiCall {
                            Rest.getCustomerAfterLogin(customerModel.login)
                        }
                        if (afterLoginCustomerResult is HttpResult.Success) {
                            // The !! throws if a Success result carries null data.
                            flowbirdRepository.accountRepository.currentCustomer = afterLoginCustomerResult.data!!
                            flowbirdRepository.accountRepository.isUserBlocked.let {
                                // A null customer or status counts as not blocked.
                                val isUserBlocked = flowbirdRepository.accountRepository.currentCustomer?.isLocalFailedPaymentStatus
                                    ?: false
                                // The value is assigned only when it differs, so an unchanged
                                // status writes nothing.
                                if (it.value != isUserBlocked) {
                                    it.value = isUserBlocked
                                }
                            }
                        } else if (afterLoginCustomerResult is HttpResult.Error) {
                            onUnSuccessResponse(afterLoginCustomerResult.parkeonApiError)
                        }
                    }
                }
                // The launched job is handed over so the progress bar can follow its lifetime.
                ProgressBarJobUtils.manageProgressbarVisibility(job, false)
            }
        }
    }
}
