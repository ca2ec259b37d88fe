/*
 * Builds the app-specific entries of the More list, which the base list fragment collects through
 * getAppSpecificItems, and sets the list header to the general more string. Entries appear only
 * while a current customer is known. The FAQ and how-it-works actions are picked first, from
 * whether a country and a context exist and whether analytics is enabled. The FAQ rows then depend
 * on the extra-field flag, and the how-it-works row is added only when its own flag is on.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.more.BaseMoreStaticListFragment
import group.flowbird.mpp.fragments.more.FAQStaticListFragment
import group.flowbird.mpp.fragments.more.WebViewStaticListFragment
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.listeners.OnWebViewItemClickListener

class MoreStaticListFragment : BaseMoreStaticListFragment() {

    override val headerStringResId: Int get() {
        return R.string.general_more
    }

    /**
     * Returns an empty list when there is no current customer, because every row is added inside
     * that check.
     */
    override fun getAppSpecificItems(): ArrayList<StaticListItemModel> {
        val staticListItems = ArrayList<StaticListItemModel>()

        val activity = context
        val customer = repository.accountRepository.currentCustomer

        if (customer != null) {

            val appendFaq: () -> Unit
            val appendHowItWorksTutorial: () -> Unit

            // Without a country or a context, the FAQ action opens the in-app FAQ list fragment
            // instead of a web page, and the how-it-works action uses the base tutorial handler.
            if (country == null || activity == null) {
                appendFaq = { goToFragment(FAQStaticListFragment::class.java.canonicalName) }
                appendHowItWorksTutorial = { onTutorialClick() }
            } else {
                if (!uiParams.isAppAnalyticsEnabled) {
                    // The FAQ URL falls back to the translated default FAQ URL when the country
                    // FAQ value is null or empty.
                    val faqListener = OnWebViewItemClickListener.Builder(activity)
                        .setUrl(
                            if (this.country?.faq.isNullOrEmpty())
                                getTranslatedString(R.string.general_optional_faq_url)
                            else this.country?.faq ?: getTranslatedString(R.string.general_optional_faq_url)
                        )
                        .build()

                    appendFaq = { faqListener.onClick() }
                    appendHowItWorksTutorial = { onTutorialClick() }
                } else {
                    // With analytics enabled, both actions go through trackable listeners tagged
                    // with their analytics action strings, so how-it-works opens the country page
                    // rather than the tutorial.
                    val faqListener = TrackableWebViewClickListener(
                        activity,
                        R.string.firebase_analytics_action_open_faq_info_page,
                        this.country?.faq
                    )
                    val howItWorksListener = TrackableWebViewClickListener(
                        activity,
                        R.string.firebase_analytics_action_open_open_how_it_work_info_page,
                        this.country?.howItWorks
                    )
                    appendFaq = { faqListener.onClick() }
                    appendHowItWorksTutorial = { howItWorksListener.onClick() }
                }
            }

            // When the extra-field flag is on and a context exists, two rows for on-street and
            // off-street FAQ are added from the customer's country data. Each row falls back to
            // the default FAQ URL when its value is null, and the appendFaq action chosen above is
            // not used on this path.
            if (uiParams.isExtraFieldMoreEnabled && activity != null) {
                val defaultUrl = getTranslatedString(R.string.general_optional_faq_url)
                val faqOnStreetUrl = customer.countryData?.faqOnStreet ?: defaultUrl
                val faqOnStreetListener = OnWebViewItemClickListener.Builder(activity).setUrl(faqOnStreetUrl).build()
                staticListItems.add(StaticListItemModel(R.drawable.ic_faq, R.string.general_faq, { faqOnStreetListener.onClick() }, uiParams.primaryIcon100))

                val faqOffStreetUrl = customer.countryData?.faqOffStreet ?: defaultUrl
                val faqOffStreetListener = OnWebViewItemClickListener.Builder(activity).setUrl(faqOffStreetUrl).build()
                staticListItems.add(StaticListItemModel(R.drawable.ic_faq, R.string.general_faq_sp_off_street, { faqOffStreetListener.onClick() }, uiParams.primaryIcon100))
            } else {
                // Otherwise a single FAQ row is added only if the country FAQ value is non-empty,
                // so a null country adds no FAQ row.
                if (!country?.faq.isNullOrEmpty()) {
                    staticListItems.add(StaticListItemModel(R.drawable.ic_faq, R.string.general_faq, appendFaq, uiParams.primaryIcon100))
                }
            }
            if (uiParams.isHowItWorksEnabled) {
                staticListItems.add(StaticListItemModel(R.drawable.ic_car_picture, R.string.general_tutorial, appendHowItWorksTutorial, uiParams.primaryIcon100))
            }
        }

        return staticListItems
    }
}
