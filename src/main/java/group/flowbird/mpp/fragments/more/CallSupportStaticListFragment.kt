/*
 * Builds a contact-support list from a Country passed in the fragment arguments. initList turns
 * each non-blank contact field into a clickable row whose action starts an external intent: email,
 * dialer, WhatsApp or a web URI. When enabled, it also inserts a social-media header row before
 * the social links and records that header's index in socialMediaHeaderPosition. getItemViewType
 * reads that index to give the header its own view type, and ListViewHolder reads it to hide the
 * divider of the row just above. While country is null, initList yields an empty list.
 */
package group.flowbird.mpp.fragments.more

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.CallCenterUserInformation
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

open class CallSupportStaticListFragment : BaseStaticListFragment() {

    private var country: Country? = null
    /**
     * -1 means no header row. It stays -1 when social networks are disabled or when neither
     * facebook nor twitter is set, so no adapter position matches it.
     */
    private var socialMediaHeaderPosition = -1

    /**
     * A missing handler app is ignored silently here, whereas WhatsApp and email show a message
     * instead.
     */
    private fun openUri(uriString: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(uriString)).also {
            try {
                startActivity(it)
            } catch (_: ActivityNotFoundException) {
            }
        }
    }

    /**
     * ACTION_VIEW with a tel: URI opens the dialer with the number filled in rather than placing
     * the call itself.
     */
    private fun dialPhone(phone: String) {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("tel:${phone}")
        }.also {
            try {
                startActivity(it)
            } catch (_: ActivityNotFoundException) {
            }
        }
    }

    private fun openFacebookPage(uriString: String) {
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_open_facebook_info_page)
        )

        openUri(uriString)
    }

    /**
     * Does nothing when there is no current customer or the fragment has no context. The mail body
     * is the string form of CallCenterUserInformation for that customer.
     */
    private fun emailWithCustomerInfo(email: String) {
        val customer = repository.accountRepository.getCurrentCustomer()
        context?.let { context ->
            customer?.let {
                composeEmail(email, CallCenterUserInformation(context, it).toString())
            }
        }
    }

    private fun openTwitterPage(uriString: String) {
        trackEvent(
            getString(R.string.firebase_analytics_categpry_user),
            getString(R.string.firebase_analytics_action_open_twitter_info_page)
        )
        openUri(uriString)
    }

    private fun openWhatsApp(whatsAppNumber: String) {
        val customer = repository.accountRepository.getCurrentCustomer()
        val context = context
        if (context == null || customer == null) return

        // The customer information goes into the text parameter so the chat opens prefilled. If no
        // app handles the whatsapp scheme, the user is told WhatsApp is not installed.
        Uri.parse("whatsapp://send?phone=\'$whatsAppNumber\'&text=${CallCenterUserInformation(context, customer)}").also {
            Intent(Intent.ACTION_VIEW, it).apply {
                try {
                    startActivity(this)
                } catch (_: ActivityNotFoundException) {
                    displayMessage(R.string.more_call_support_whatsapp_not_installed_message)
                }
            }
        }
    }

    private fun composeEmail(mail: String, messageBodyString: String) {
        context?.let { context ->
            Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:") // only email apps should handle this

                // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in
                // one.
                putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.more_email_subject))
                putExtra(Intent.EXTRA_TEXT, messageBodyString)

                try {
                    startActivity(this)
                } catch (e: ActivityNotFoundException) {
                    displayMessage(R.string.more_call_support_email_app_not_installed_message)
                }
            }
        }
    }

    @get:StringRes
    override val headerStringResId: Int get() {
        return R.string.more_contact_us
    }

    override fun getItemViewType(position: Int): Int {
        // Only the recorded header index gets the header layout id as its view type.
        // onCreateViewHolder maps that id to HeaderViewHolder, and every other position falls
        // through to the base type and ListViewHolder.
        return if (uiParams.isSocialNetworksEnabled && position == socialMediaHeaderPosition)
            R.layout.item_header
        else
            super.getItemViewType(position)
    }

    /**
     * Rows are added in a fixed order: email, phone, WhatsApp, header, Facebook, Twitter,
     * LinkedIn. Each is skipped when null or blank. Example: email, phone and twitter set with
     * social networks enabled gives email at 0, phone at 1, header at 2 and Twitter at 3, so
     * socialMediaHeaderPosition becomes 2.
     */
    override fun initList(): ArrayList<StaticListItemModel> {
        val list = ArrayList<StaticListItemModel>()

        country?.let {
            it.email?.takeIf { it.isNotBlank() }?.let { email ->
                list.add(
                    StaticListItemModel(
                        R.drawable.ic_email,
                        R.string.more_call_support_email_us,
                        { emailWithCustomerInfo(email) },
                        uiParams.primaryIcon100,
                        withDivider = true
                    )
                )
            }

            it.phone?.takeIf { it.isNotBlank() }?.let { phone ->
                list.add(
                    StaticListItemModel(
                        R.drawable.ic_phone, R.string.more_call_support_call_us,
                        { dialPhone(phone) },
                        uiParams.primaryIcon100,
                        withDivider = true
                    )
                )
            }

            it.whatsApp?.takeIf { it.isNotBlank() }?.let { whatsApp ->
                list.add(
                    StaticListItemModel(
                        R.drawable.ic_whatsapp, R.string.more_call_support_whatsapp,
                        { openWhatsApp(whatsApp) },
                        uiParams.primaryIcon100,
                        withDivider = true
                    )
                )
            }

            if (uiParams.isSocialNetworksEnabled) {
                val facebook = it.facebook
                val twitter = it.twitter

                // The header depends only on Facebook or Twitter. A country with only LinkedIn
                // still gets its LinkedIn row, but with no header above it.
                if (!facebook.isNullOrBlank() || !twitter.isNullOrBlank()) {
                    // list.size before the add is exactly the index the header row will take.
                    socialMediaHeaderPosition = list.size

                    // The header row has no icon (-1), no click action, colour 0 and no divider.
                    // HeaderViewHolder reads only its textId.
                    list.add(
                        StaticListItemModel(
                            -1,
                            R.string.my_account_contact_us_social_media_title_text,
                            null,
                            0,
                            false
                        )
                    )
                }

                it.facebook?.takeIf { it.isNotBlank() }?.let { facebook ->
                    list.add(
                        StaticListItemModel(
                            R.drawable.ic_facebook_fill, R.string.my_account_contact_us_follow_us_facebook_item_text,
                            { openFacebookPage(facebook) },
                            uiParams.primaryIcon100, withDivider = true
                        )
                    )
                }

                it.twitter?.takeIf { it.isNotBlank() }?.let { twitter ->
                    list.add(
                        StaticListItemModel(
                            R.drawable.ic_twitter_fill,
                            R.string.more_twitter,
                            { openTwitterPage(twitter) },
                            uiParams.primaryIcon100, withDivider = true
                        )
                    )
                }

                it.linkedIn?.takeIf { it.isNotBlank() }?.let { linkedIn ->
                    list.add(
                        StaticListItemModel(
                            R.drawable.ic_linke_in_fill, R.string.my_account_contact_us_follow_us_linkedin_item_text,
                            { openUri(linkedIn) },
                            uiParams.primaryIcon100, withDivider = true
                        )
                    )
                }
            }
        }

        return list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // If the argument is missing under this key, country stays null and the list stays empty.
        arguments?.getParcelable<Country>("com.parkeon-mpp.androidapp.country_label_bundle_key")?.let {
            country = it
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item present in the menu at this point, so this screen shows no options
        // menu entries.
        menu.clear()
    }

    private open inner class HeaderViewHolder(itemView: View) : AbstractRecyclerViewFragment<Any>.ViewHolder(itemView) {

        private val titleView: MTextView
        private val dividerTopView: View

        init {
            itemView.apply {
                dividerTopView = findViewById(R.id.dividerTop)
                titleView = findViewById<MTextView>(R.id.headerTextView).apply {
                    // Header text and background colours come from uiParams, not from the layout.
                    applyTextColor(this, uiParams.black50)
                    setBackgroundColor(uiParams.mainBGColor)
                }
            }
        }

        override fun updateUI(position: Int) {
            // Negative positions are skipped, and items that are not StaticListItemModel are
            // ignored.
            if (position >= 0) {
                (adapter.getItem(position) as? StaticListItemModel)?.let {
                    titleView.apply {
                        // The typeface is reset to normal on each bind.
                        setTypeface(null, Typeface.NORMAL)
                        text = getTranslatedString(it.textId)
                    }
                }
            }
        }
    }

    protected inner class ListViewHolder(itemView: View) : BaseStaticListFragment.ListViewHolder(itemView) {

        private val dividerBottomView: View

        init {
            itemView.apply {
                dividerBottomView = findViewById(R.id.dividerBaseItemBottom)
                // The bottom divider is made visible when the holder is created. Later binds only
                // ever hide it.
                dividerBottomView.visibility = View.VISIBLE
            }
        }

        override fun updateUI(position: Int) {
            super.updateUI(position)

            // Example: with the header at 2, the row at 1 loses its bottom divider so no line sits
            // against the header. With no header (-1), the value is -2 and nothing matches. A
            // header at 1 gives 0, which fails the > 0 test, so row 0 keeps its divider.
            val lastItemBeforeHeader = socialMediaHeaderPosition - 1
            if (uiParams.isSocialNetworksEnabled && lastItemBeforeHeader > 0 && position == lastItemBeforeHeader)
                dividerBottomView.visibility = View.GONE
        }
    }

    /**
     * Returning null adds no item decoration. Separation between rows comes only from each row's
     * own divider views.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * The view type is just the layout id used as a key. The header type actually inflates
     * header_call_support, and every other type inflates base_list_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractRecyclerViewFragment<Any>.ViewHolder {
        return when (viewType) {
            R.layout.item_header -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.header_call_support,
                    parent,
                    false
                )
            )
            else -> ListViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.base_list_item,
                    parent,
                    false
                )
            )
        }
    }

}
