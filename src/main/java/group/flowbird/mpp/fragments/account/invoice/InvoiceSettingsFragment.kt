package group.flowbird.mpp.fragments.account.invoice

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.account.AccountCompanyBillingAddressFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class InvoiceSettingsFragment : BaseStaticListFragment() {
    /**
     * Backing list returned by initList. ListItemViewHolder reads its size to find the last row,
     * so it must hold the same rows the adapter shows.
     */
    val items: ArrayList<StaticListItemModel?> = ArrayList<StaticListItemModel?>()

    private val headerResId = R.string.my_account_payment_section_invoice_settings_item_text

    override val headerStringResId: Int get() {
        return headerResId
    }

    /**
     * The layout resource id doubles as the view type, and position 0 must match the banner entry
     * that initList adds first.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> R.layout.account_invoice_settings_banner_view
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Each create*Item method builds a row from an icon, a label string id, a click action and an
     * icon tint from uiParams. This row opens InvoiceFAOFragment by its canonical class name.
     */
    private fun createFaoItem() : StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_user,
            R.string.my_account_payment_section_invoice_settings_fao_item_text,
            {
                goToFragment(
                    InvoiceFAOFragment::class.java.canonicalName
                )

            },
            uiParams.primaryIcon100
        )
    }

    private fun createAnnotationsItem() : StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_invoice_setings_annotations,
            R.string.my_account_payment_section_invoice_settings_annotations_item_text,
            {
                goToFragment(
                    InvoiceAnnotationFragment::class.java.canonicalName
                )

            },
            uiParams.primaryIcon100
        )
    }

    private fun createEmailItem() : StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_email,
            R.string.my_account_payment_section_invoice_settings_email_item_text,
            {
                goToFragment(
                    InvoiceEmailFragment::class.java.canonicalName
                )

            },
            uiParams.primaryIcon100
        )
    }

    private fun createBillingAddressItem() : StaticListItemModel {
        return StaticListItemModel(
            R.drawable.ic_blue_location,
            R.string.my_account_payment_section_invoice_settings_billing_address_item_text,
            {
                // Unlike the other rows, this one passes null and false to goToFragment as extra
                // arguments.
                goToFragment(
                    AccountCompanyBillingAddressFragment::class.java.canonicalName,
                    null,
                    false
                )

            },
            uiParams.primaryIcon100
        )
    }

    /**
     * Resolved on first access, which is in onViewCreated, when view is set. lazy keeps whatever
     * it finds first, including null.
     */
    private val divider: View? by lazy {
        view?.findViewById<View>(R.id.divider)
    }

    override fun initList(): ArrayList<StaticListItemModel?> {
        // Placeholder entry for the banner row at position 0
        items.add(StaticListItemModel(-1, 0, null, 0, false))
        items.add(createFaoItem())
        items.add(createAnnotationsItem())
        items.add(createEmailItem())
        items.add(createBillingAddressItem())
        return items
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing after super removes any entries the base class inflated, so this screen shows
        // an empty options menu.
        menu.clear()
    }

    /**
     * viewType is the layout id returned by getItemViewType, so every type other than the banner
     * layout gets a regular list row inflated from base_list_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractRecyclerViewFragment<Any>.ViewHolder {
        return when (viewType) {
            R.layout.account_invoice_settings_banner_view -> BannerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.account_invoice_settings_banner_view, parent, false)
            )
            else -> ListItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.base_list_item, parent, false)
            )
        }
    }

    /**
     * Banner row. Its text comes from getTranslatedString in updateUI, not from the list model at
     * its position.
     */
    private inner class BannerViewHolder(itemView: View) : AbstractRecyclerViewFragment<Any>.ViewHolder(itemView) {

        private val bodyText = itemView.findViewById<TextView>(R.id.invoiceBannerSettingsBody)
        private val container = itemView.findViewById<View>(R.id.invoiceBannerSettingsContainer)

        init{
            container.setBackgroundColor(uiParams.mainBGColor)
            bodyText.applyTextColor(uiParams.warningColor)
            (bodyText.background as GradientDrawable).setStroke(1, uiParams.warningColor)
        }

        override fun updateUI(i: Int) {
            bodyText.text = getTranslatedString(R.string.my_account_payment_section_invoice_settings_banner_text)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, the fragment never receives onCreateOptionsMenu, so the menu clearing
        // there would not run.
        setHasOptionsMenu(true)
        divider?.visibility=View.INVISIBLE
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        // Returning null drops the default item decoration. Row separators come from the bottom
        // divider that ListItemViewHolder shows instead.
        return null
    }

    private inner class ListItemViewHolder(itemView: View) : BaseStaticListFragment.ListViewHolder(itemView) {

        private val bottomDivider: View = itemView.findViewById<View>(R.id.dividerBaseItemBottom)

        init {
            // Every regular row shows its bottom divider, whatever the layout's default visibility
            // is.
            bottomDivider.visibility = View.VISIBLE
        }

        override fun updateUI(i: Int) {
            super.updateUI(i)
            // With five items the last index is 4, so only the billing address row gets a zero
            // left margin, which makes its divider run to the left edge.
            if (i == items.size - 1) {
                val params = bottomDivider.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = 0
            }
        }
    }
}
