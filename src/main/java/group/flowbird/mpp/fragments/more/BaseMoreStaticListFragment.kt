/*
 * Builds the entry list of a "More" screen from uiParams feature flags, the current customer and a
 * Country taken from the fragment arguments, each entry pairing an icon and text resource with a
 * click action. onCreate must run before initList, since it reads the country that the legal and
 * privacy entries depend on and turns on the options menu that onCreateOptionsMenu then empties.
 * initList adds news, subclass items, tutorial, legal or EULA and privacy, rate-us and editor
 * entries in that fixed order. The click actions go to private helpers that log analytics events,
 * open an in-app web view or PDF download, post a bottom-navigation notification, or launch the
 * store.
 */
package group.flowbird.mpp.fragments.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.holders.ClickableListItem
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.listeners.OnWebViewItemClickListener
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.views.Popup

abstract class BaseMoreStaticListFragment : WebViewStaticListFragment() {

    private var headerStringRes: Int = 0

    /**
     * Set in onCreate from the arguments; stays null when there are no arguments or no Country
     * under the key, and then hasNoLegalDocuments returns true and the parent's URL getters
     * receive null.
     */
    protected var country: Country? = null

    override val headerStringResId: Int get() {
        return headerStringRes
    }

    /**
     * Returns an empty list when the fragment has no activity or there is no current customer. A
     * non-null activity that is not an AbstractActivity makes the cast throw.
     */
    override fun initList(): ArrayList<StaticListItemModel> {
        val list = ArrayList<StaticListItemModel>()
        (activity as AbstractActivity?)?.let {
            // The elvis returns from initList itself, so with no customer no entry is shown at
            // all, not even rate-us.
            val customer = repository.accountRepository.currentCustomer ?: return list
            // Resolved from the customer's favourite country code and used only to gate the
            // privacy-policy entry below.
            val deploymentCountry =
                TrademarkSingleton.getDeploymentCountry(customer.favouriteCountryCode)

            if (uiParams.isNewsDisplayEnabled) {
                list.add(
                    StaticListItemModel(
                        iconId = R.drawable.ic_more_news,
                        textId = R.string.my_account_more_news_item_text,
                        action = { openNewsFeed() },
                        iconColorId = uiParams.primaryIcon100,
                        isLeadToOtherScreen = true
                    )
                )
            }
            // Subclass entries always sit between the optional news entry and the optional
            // tutorial entry.
            list.addAll(getAppSpecificItems())
            if (uiParams.isTutorialEnabled) {
                list.add(
                    StaticListItemModel(
                        iconId = R.drawable.ic_tutorial,
                        textId = R.string.more_tutorial,
                        action = {
                            val bundle = Bundle().apply {
                                // The tutorial action opens no screen itself. It posts a
                                // bottom-navigation selection of R.id.parking with this flag in
                                // the bundle, and any listener of ON_SELECT_BOTTOM_NAV handles it.
                                putBoolean("is_show_tutorial_arg", true)
                            }
                            NotificationCenter.notify(NotificationCenter.ON_SELECT_BOTTOM_NAV, NoTitleActivity.BottomNavData(R.id.parking, bundle))
                        },
                        iconColorId = uiParams.primaryIcon100
                    )
                )
            }
            // Two-step mode shows one legal-references entry that leads to
            // LegalReferencesListFragment. Otherwise the EULA and privacy links are offered
            // directly.
            if (uiParams.isLegalInformationTwoStepsEnabled) {
                // The entry appears only when the country has at least one non-blank legal
                // document.
                if (!hasNoLegalDocuments()) {
                    list.add(
                        StaticListItemModel(
                            iconId = R.drawable.ic_legal_references,
                            textId = R.string.legal_references_tab_title,
                            action = { openLegalReferences() },
                            iconColorId = uiParams.primaryIcon100,
                            isLeadToOtherScreen = true
                        )
                    )
                }
            } else {
                // getEulaUrl and getPrivacyUrl belong to the parent, and a null result hides the
                // matching entry.
                val eulaUrl = getEulaUrl(country)
                if (eulaUrl != null) {
                    list.add(
                        StaticListItemModel(
                            iconId = R.drawable.ic_more_terms_and_conditions,
                            textId = R.string.general_legals,
                            action = { openDocumentOrWeb(eulaUrl) },
                            iconColorId = uiParams.primaryIcon100,
                            isLeadToOtherScreen = true
                        )
                    )
                }
                val privacyInfoUrl = getPrivacyUrl(country)
                // All three must hold: a known deployment country, dataPrivacyActive set on it,
                // and a non-null privacy URL.
                if (deploymentCountry != null && deploymentCountry.dataPrivacyActive && privacyInfoUrl != null) {
                    // Inside apply, this is the Context, and both listener variants below are
                    // built with it.
                    context?.apply {
                        // Used only in the analytics branch, where it hands the tracked listener a
                        // way to download the same URL as a PDF through the hosting
                        // AbstractActivity.
                        val pdfClickListener = object : ClickableListItem.OnItemClickListener {
                            override fun onClick() =
                                NavigationUtils.startDownloadPdfByUrl(activity as AbstractActivity, privacyInfoUrl)
                        }
                        list.add(
                            StaticListItemModel(
                                iconId = R.drawable.ic_dpp,
                                textId = R.string.data_privacy_policy_title,
                                action = if (!uiParams.isAppAnalyticsEnabled) {
                                    {
                                        // Without analytics, a plain web-view listener is built on
                                        // each click and fired at once.
                                        OnWebViewItemClickListener.Builder(this)
                                            .setUrl(privacyInfoUrl)
                                            .build()
                                            .onClick()
                                    }
                                } else {
                                    {
                                        // With analytics, the click is tracked under the
                                        // data-policy action and the PDF listener goes along with
                                        // it.
                                        TrackableWebViewClickListener(
                                            this, R.string.firebase_analytics_action_open_data_policy_info_page, privacyInfoUrl,
                                            pdfClickListener = pdfClickListener
                                        ).onClick()
                                    }
                                },
                                iconColorId = uiParams.primaryIcon100,
                                isLeadToOtherScreen = true
                            )
                        )
                    }
                }
            }
            // Added whenever a customer exists, whatever the flags are.
            list.add(
                StaticListItemModel(
                    iconId = R.drawable.ic_more_rate_us,
                    textId = R.string.more_rate_us,
                    action = { rateApp() },
                    iconColorId = uiParams.primaryIcon100,
                    isLeadToOtherScreen = true
                )
            )

            if (uiParams.isMoreEditorEnabled) {
                context?.let {
                    list.add(
                        StaticListItemModel(
                            iconId = R.drawable.ic_info_more,
                            textId = R.string.help_editor_title,
                            action = if (customer.countryData != null) {
                                // Unlike the other actions, this listener is built once while
                                // initList runs, and the action only calls its onClick. Without
                                // countryData the action calls onEditorHelpClick.
                                OnWebViewItemClickListener.Builder(it)
                                    .setUrl(
                                        customer.countryData?.impressum.let {
                                            // A non-empty impressum is used as is. A null or empty
                                            // one, for example "", falls back to the optional
                                            // impressum URL string.
                                            if (it.isNullOrEmpty()) getString(R.string.general_optional_impressum_url) else customer.countryData?.impressum ?: getString(R.string.general_optional_impressum_url)
                                        }
                                    )
                                    .build().let {
                                        { it.onClick() }
                                    }
                            } else {
                                {
                                    onEditorHelpClick()
                                }
                            },
                            iconColorId = uiParams.primaryIcon100,
                            isLeadToOtherScreen = false
                        )
                    )
                }
            }
        }
        return list
    }

    private fun onEditorHelpClick() {
        // Does nothing.
    }

    /**
     * A null country maps to true through the elvis. Otherwise the result is true only when both
     * the personal data policy and the terms are null or blank.
     */
    private fun hasNoLegalDocuments() = country?.let {
        it.personalDataPolicy.isNullOrBlank() && it.termAndConditions.isNullOrBlank()
    } ?: true

    abstract fun getAppSpecificItems(): ArrayList<StaticListItemModel>

    override val trackScreenNameResId: Int get() {
        return R.string.firebase_analytics_screen_app_info_screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes the system call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
        // The key must match the one the caller used when putting the Parcelable Country into the
        // arguments.
        country = arguments?.getParcelable("com.parkeon-mpp.androidapp.country_label_bundle_key")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes every item added before this point, so this screen shows no
        // menu entries.
        menu.clear()
    }

    private fun rateApp() {
        activity?.let { activity ->
            val analyticsCategory = getString(R.string.firebase_analytics_categpry_user)
            val analyticsAction = getString(R.string.firebase_analytics_action_rate_app)
            // The event is logged before the store launch, so it is recorded even when no store
            // can open.
            trackEvent(analyticsCategory, analyticsAction)
            val appPackageName = activity.packageName // getPackageName() from Context or Activity object
            try {
                // The market: URI needs an installed store app. Without one, startActivity throws
                // the ActivityNotFoundException caught below.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (anfe: ActivityNotFoundException) {
                val builder = Popup(activity, uiParams)
                builder.setMessage(R.string.others_feedback_google_play_missing)
                builder.setCancelable(true)
                builder.setNegativeButton(android.R.string.ok)
                // Skips showing the popup on an activity that is already finishing.
                if (!activity.isFinishing) {
                    builder.show()
                }
            }
        }
    }

    private fun openLegalReferences() {
        val analyticsCategory = getString(R.string.firebase_analytics_categpry_user)
        val analyticsAction = getString(R.string.firebase_analytics_action_open_legal_reference_info_page)
        trackEvent(analyticsCategory, analyticsAction)
        // Navigates through the parent's goToFragment using the fragment class's canonical name.
        goToFragment(LegalReferencesListFragment::class.java.canonicalName)
    }

    /**
     * Takes the customer's favourite country code, or the one ParkeonUtils stores when there is no
     * customer. It resolves the deployment country, then looks it up again in the trademark by its
     * countryCode. Any null along the way yields true, so the result is false only with no
     * activity or when occupancy is disabled for that country.
     */
    private fun isOccupancyFeatureEnabled(): Boolean {

        val activity = activity ?: return false
        val customer = repository.accountRepository.currentCustomer
        val currentCountryCode = customer?.let { it.favouriteCountryCode } ?: ParkeonUtils.getFavouriteCountryCode(
            activity
        )
        val countryFromCode = TrademarkSingleton.getDeploymentCountry(currentCountryCode)
        val country =
            countryFromCode?.let { TrademarkSingleton.getTrademark()?.getDeploymentCountry(it.countryCode) }
        return country?.isOccupancyEnabled ?: true
    }

    private fun openNewsFeed() {
        context?.let {
            // Does nothing when the fragment is detached. The URL comes from a translated string
            // resource.
            openWebPage(it, getTranslatedString(R.string.news_feed_url))
        }
    }

    private fun openDocumentOrWeb(url: String?) {
        val activity: AbstractActivity? = activity as AbstractActivity?
        if (activity != null && url != null) {
            // PDF URLs are downloaded. Any other URL opens in SimpleWebViewActivity, and a null
            // activity or URL does nothing.
            if (NavigationUtils.isPdfUrl(url)) {
                NavigationUtils.startDownloadPdfByUrl(activity, url)
            } else {
                openWebPage(activity, url)
            }
        }
    }

    private fun openWebPage(context: Context, url: String) {
        context.startActivity(SimpleWebViewActivity.getIntent(context, url))
    }

    protected fun onTutorialClick() {
        // Onboarding starts only when both flags and the per-click country check are all true.
        // requireContext throws if the fragment is detached.
        if (uiParams.isOnboardingEnabled && uiParams.isOccupancyEnabled && isOccupancyFeatureEnabled()) {
            startActivity(Intent(requireContext(), OnboardingActivity::class.java))
        }
    }
}
