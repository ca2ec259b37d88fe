/*
 * Lists the bought products that are not running: the inactive ones first, then those that start
 * later, then the blocked ones, each wrapped in the private InactiveTicket row. The rows are
 * rebuilt on every boughtProducts emission of the shared view model and read back by position in
 * updateUI. Both the row and its activate button call onClickAction, which opens
 * InactiveDetailsTicketFragment with the product as JSON text.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitInactiveTicketBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.InactiveDetailsTicketFragment
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.utils.getImage
import group.flowbird.transit.utils.getStartDate

/**
 * Tab of the tickets screen with the tickets bought and not activated yet, including the blocked
 * ones and those that start later; a tap opens the ticket, where it can be activated.
 */
class InactiveTicketTransitListFragment : AllTicketsTransitAbstractFragment() {

    override val noResultTextId: Int? = null

    override val buttonTextId: Int? = R.string.transit_buy_pass_screen_title

    override val onClickAction: ((Int) -> Unit) = { position ->
        (getAdapter().getItem(position) as? InactiveBoughtProduct)?.let { row ->
            screenManager?.goToFragment(
                InactiveDetailsTicketFragment::class.java.canonicalName,
                bundleOf("product" to row.boughtProduct.jsonDataAsString)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh?.setOnRefreshListener { model.updateData() }
        model.isLoading.observe(viewLifecycleOwner) { if (it) startRefreshing() }
        model.boughtProducts.observe(viewLifecycleOwner) { parsed ->
            val rows = (parsed.inactiveProducts + parsed.futureProducts + parsed.blockedProducts)
                .map { InactiveTicket(it) }
            getAdapter().setItems(rows)
            stopRefreshing(rows.isNotEmpty())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        InactiveTicketHolder(TransitInactiveTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * A row of this tab.
     */
    private class InactiveTicket(product: BoughtProduct) :
        InactiveBoughtProduct(product, R.layout.transit_inactive_ticket)

    inner class InactiveTicketHolder(private val rowBinding: TransitInactiveTicketBinding) : ViewHolder(rowBinding.root) {

        init {
            rowBinding.ticketRoot.setOnClickListener {
                bindingAdapterPosition.takeIf { it >= 0 }?.let { onClickAction(it) }
            }
            // The activate button does not activate anything itself; it opens the same details
            // screen as a tap on the row.
            rowBinding.btnActivate.setOnClickListener {
                bindingAdapterPosition.takeIf { it >= 0 }?.let { onClickAction(it) }
            }
        }

        override fun updateUI(position: Int) {
            val product = (getAdapter().getItem(position) as? InactiveBoughtProduct)?.boughtProduct ?: return
            with(rowBinding) {
                ticketParamTitle.applyTextColor(uiParams.black100)
                ticketParamTitle.text = product.dataBlockInfo?.label
                product.getImage()?.let { Glide.with(ticketImage).load(it).into(ticketImage) }
                btnActivate.text = getTranslatedString(R.string.transit_bought_product_activate_product_title)
                val startDate = product.getStartDate()
                // Holders are reused for other rows, so both texts are cleared when there is no
                // start date. Without this, a recycled row would still show the previous product's
                // activation date.
                if (startDate != null) {
                    titleInfo.text = getTranslatedString(R.string.transit_bought_product_detail_activation_date_screen_label)
                    // formatDetailsDate returns null for a date it cannot parse, and that leaves
                    // the value empty.
                    valueInfo.text = startDate.formatDetailsDate(root.context)
                } else {
                    titleInfo.text = ""
                    valueInfo.text = ""
                }
            }
        }
    }
}
