/*
 * Supplies the rows of a help screen built on the web-view static list base, naming its header and
 * screen-tracking label by string resource. initList picks one of two row sets from the analytics
 * flag in uiParams. Without analytics it builds plain web-page rows plus a tutorial row; with
 * analytics it builds four topic rows whose clicks go through TrackableWebViewClickListener. Every
 * row pairs an icon, a title and a click lambda with the same uiParams.primaryIcon100 value.
 */
package group.flowbird.mpp.fragments.more

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.listeners.OnWebViewItemClickListener

class FAQStaticListFragment : WebViewStaticListFragment() {

    /**
     * Read through a getter on each access, whereas the tracking resource id below is stored once
     * when the fragment is constructed.
     */
    override val headerStringResId: Int get() = R.string.general_faq

    override val trackScreenNameResId: Int = R.string.stats_screen_faq

    /**
     * Builds the help entries; with app analytics enabled the entries open tracked web pages.
     * @return list ready to be shown
     */
    public override fun initList(): ArrayList<StaticListItemModel> {

        // Returned even when the fragment has no context, in which case the caller gets an empty
        // list.
        val list = ArrayList<StaticListItemModel>()

        // context is null while the fragment is detached; the whole block is then skipped and no
        // rows are added.
        context?.let {

            // Negated check: the untracked web-page rows are built only when analytics is
            // disabled.
            if (!uiParams.isAppAnalyticsEnabled) {

                // Each listener is built before its row so the row's lambda captures a finished
                // listener and only forwards the click to it.
                val faqGeneralListener = OnWebViewItemClickListener.Builder(it)
                        .setUrl(R.string.faq_general_url)
                        .build()

                list.add(StaticListItemModel(
                        R.drawable.ico_other_faq, R.string.general_faq,
                        { faqGeneralListener.onClick() }, uiParams.primaryIcon100))


                val faqLegalsListener = OnWebViewItemClickListener.Builder(it)
                        .setUrl(R.string.help_legals_title_url)
                        .build()

                list.add(StaticListItemModel(
                        R.drawable.ico_other_paragraph, R.string.help_legals_title,
                        { faqLegalsListener.onClick() }, uiParams.primaryIcon100))

                val faqPrivacyListener = OnWebViewItemClickListener.Builder(it)
                        .setUrl(R.string.help_data_privacy_title_url)
                        .build()

                list.add(StaticListItemModel(
                        R.drawable.ico_other_paragraph, R.string.help_data_privacy_title,
                        { faqPrivacyListener.onClick() }, uiParams.primaryIcon100))

                // Unlike the other rows, this one passes a literal address string to setUrl
                // instead of a string resource id.
                val faqDocumentListener = OnWebViewItemClickListener.Builder(it)
                        .setUrl("https://docs.google.com/document/d/1QunOeBwa-x_cf28MtcVc4iEt2v6auuYYX_OU8K3ck4Q/pub?embedded=true")
                        .build()

                list.add(StaticListItemModel(
                        R.drawable.ico_other_paragraph, R.string.general_legals,
                        { faqDocumentListener.onClick() }, uiParams.primaryIcon100))

                val faqEditorsListener = OnWebViewItemClickListener.Builder(it)
                        .setUrl(R.string.help_editor_title_url)
                        .build()

                list.add(StaticListItemModel(
                        R.drawable.ico_other_info, R.string.help_editor_title,
                        { faqEditorsListener.onClick() }, uiParams.primaryIcon100))

                // This row starts OnboardingActivity instead of opening a web page; requireContext
                // throws if the row is clicked after the fragment has detached.
                list.add(StaticListItemModel(
                        R.drawable.ico_other_tutorial, R.string.general_tutorial,
                        { startActivity(android.content.Intent(requireContext(), OnboardingActivity::class.java)) }, uiParams.primaryIcon100))

            } else {

                // Arguments are the context, a stats label resource, the page URL resource and a
                // flag, here true for all four rows.
                val generalListener = TrackableWebViewClickListener(it, R.string.stats_label_general, R.string.faq_general_url, true)
                list.add(StaticListItemModel(R.drawable.ico_other_startanewparking, R.string.faq_menu_general_label,
                        { generalListener.onClick() },
                        uiParams.primaryIcon100))

                val paymentListener = TrackableWebViewClickListener(it, R.string.stats_label_payment_and_security, R.string.faq_payment_url, true)
                list.add(StaticListItemModel(R.drawable.ico_pgfaq_pointille_clock_car, R.string.faq_menu_payment_label,
                        { paymentListener.onClick() },
                        uiParams.primaryIcon100))

                val accountListener = TrackableWebViewClickListener(it, R.string.stats_label_my_account, R.string.faq_account_url, true)
                list.add(StaticListItemModel(R.drawable.ico_profil_pink, R.string.general_my_account,
                        { accountListener.onClick() },
                        uiParams.primaryIcon100))

                val servicesListener = TrackableWebViewClickListener(it, R.string.stats_label_service, R.string.faq_services_url, true)
                list.add(StaticListItemModel(R.drawable.ic_clock, R.string.faq_menu_service_label,
                        { servicesListener.onClick() },
                        uiParams.primaryIcon100))

            }

        }

        // Rows are added in display order: six when analytics is disabled, four when it is
        // enabled.
        return list
    }
}
