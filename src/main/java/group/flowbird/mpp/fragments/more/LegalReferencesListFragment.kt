package group.flowbird.mpp.fragments.more

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.NavigationUtils
import kotlinx.coroutines.launch

class LegalReferencesListFragment : WebViewStaticListFragment() {

    private val headerTitleResId: Int = R.string.legal_references_tab_title

    /**
     * Starts as null and is set only by a successful fetch. `initList` reads it to choose URLs and
     * to decide which entries appear.
     */
    private var country: Country? = null

    private fun loadLegalCountry() {
        // Does nothing when there is no current customer or no favourite country code, so whatever
        // list is already shown stays as it is.
        repository.accountRepository.currentCustomer?.favouriteCountryCode?.let { code ->
            lifecycleScope.launch {
                // The progress dialog covers the whole request and is hidden after both the
                // success and the error branch.
                displayProgressDialog()
                val result = BaseRepository.safeApiCall { Rest.getCountry(code) }
                when (result) {
                    is HttpResult.Success -> {
                        country = result.data
                        adapter.setItems(this@LegalReferencesListFragment.initList())
                    }

                    is HttpResult.Error -> onUnSuccessResponse(result.parkeonApiError)
                }
                hideProgressDialog()
            }
        }
    }

    override fun initList(): ArrayList<StaticListItemModel> {
        val list = ArrayList<StaticListItemModel>()
        repository.accountRepository.currentCustomer?.let {
            getEulaUrl(country)?.let { eulaUrl ->
                list.add(
                    StaticListItemModel(
                        R.drawable.ic_more_terms_and_conditions,
                        R.string.general_legals,
                        { openLegalUrl(eulaUrl) },
                        uiParams.primaryIcon100,
                        true
                    )
                )
            }

            // The privacy entry needs both the deployment country's `dataPrivacyActive` flag set
            // to true and a URL. A null deployment country counts as inactive.
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(it.favouriteCountryCode)
            val privacyPolicyUrl = getPrivacyUrl(country)
            if (deploymentCountry?.dataPrivacyActive == true && privacyPolicyUrl != null) {
                list.add(
                    StaticListItemModel(
                        R.drawable.ic_privacy_notice,
                        R.string.my_account_more_legal_references_privacy_notice_item_text,
                        { openLegalUrl(privacyPolicyUrl) },
                        uiParams.primaryIcon100,
                        true
                    )
                )
            }

            country?.disclaimer?.takeIf { it.isNotEmpty() }?.let { disclaimer ->
                list.add(
                    StaticListItemModel(
                        R.drawable.ic_warning,
                        R.string.my_account_more_legal_references_disclaimer_item_text,
                        { openLegalUrl(disclaimer) },
                        uiParams.primaryIcon100,
                        true
                    )
                )
            }

            country?.copyright?.takeIf { it.isNotEmpty() }?.let { copyright ->
                list.add(
                    StaticListItemModel(
                        R.drawable.ic_copy_right,
                        R.string.my_account_more_legal_references_copyright_item_text,
                        { openLegalUrl(copyright) },
                        uiParams.primaryIcon100,
                        true
                    )
                )
            }
        }

        return list
    }

    /**
     * Does nothing when the fragment has no activity or when `url` is null.
     */
    private fun openLegalUrl(url: String?) {
        (activity as AbstractActivity?)?.let { activity ->
            url?.let {
                // PDF URLs are handed to `NavigationUtils` for download, and any other URL opens
                // in `SimpleWebViewActivity`.
                if (NavigationUtils.isPdfUrl(it))
                    NavigationUtils.startDownloadPdfByUrl(activity, it)
                else
                    startWebView(activity, it)
            }
        }
    }

    private fun startWebView(activity: Context, url: String?) {
        activity.startActivity(SimpleWebViewActivity.getIntent(activity, url))
    }

    override val headerStringResId: Int get() {
        return headerTitleResId
    }

    /**
     * Each view creation starts a fresh country fetch, so returning to this screen loads the
     * country again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadLegalCountry()
    }

}
