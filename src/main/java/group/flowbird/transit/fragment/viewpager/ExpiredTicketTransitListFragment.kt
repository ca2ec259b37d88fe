/*
 * Lists the expired tickets from the shared view model's boughtProducts, each mapped to an
 * ExpiredProduct row with its expiry date and a button to buy the same product again. A tap on the
 * row goes through onClickAction to the expired details screen. The buy-again button goes straight
 * to BuyAgainFragment. Both put the ExpiredProduct object itself into the arguments bundle, not
 * its JSON text.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitExpiredTicketBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.BuyAgainFragment
import group.flowbird.transit.fragment.details.ExpiredDetailsTicketFragment
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.utils.mapToExpiredTicket

/**
 * Tab of the tickets screen with the expired tickets; a tap opens the ticket, and "buy again"
 * buys the same product with the same parameters.
 */
class ExpiredTicketTransitListFragment : AllTicketsTransitAbstractFragment() {

    override val noResultTextId: Int? = null

    override val buttonTextId: Int? = R.string.transit_buy_pass_screen_title

    override val onClickAction: ((Int) -> Unit) = { position ->
        (getAdapter().getItem(position) as? ExpiredProduct)?.let { product ->
            screenManager?.goToFragment(
                ExpiredDetailsTicketFragment::class.java.canonicalName,
                bundleOf("product" to product)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refreshing here goes through thirdPartyHistory, which reloads the same bought products
        // that the other tabs read.
        swipeRefresh?.setOnRefreshListener { model.thirdPartyHistory() }
        model.isLoading.observe(viewLifecycleOwner) { if (it) startRefreshing() }
        // Every emission replaces the whole list, and stopRefreshing is told whether any expired
        // ticket was found.
        model.boughtProducts.observe(viewLifecycleOwner) { parsed ->
            val rows = parsed.expiredProducts.map { it.mapToExpiredTicket() }
            getAdapter().setItems(rows)
            stopRefreshing(rows.isNotEmpty())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ExpiredTicketHolder(TransitExpiredTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class ExpiredTicketHolder(private val rowBinding: TransitExpiredTicketBinding) : ViewHolder(rowBinding.root) {

        init {
            rowBinding.ticketRoot.setOnClickListener {
                // NO_POSITION (-1) means the row is no longer bound to an item, and such taps are
                // ignored.
                bindingAdapterPosition.takeIf { it >= 0 }?.let { onClickAction(it) }
            }
            rowBinding.btnBuyAgain.setOnClickListener {
                (getAdapter().getItem(bindingAdapterPosition) as? ExpiredProduct)?.let { product ->
                    screenManager?.goToFragment(
                        BuyAgainFragment::class.java.canonicalName,
                        bundleOf(BuyAgainFragment.EXPIRED_PRODUCT to product)
                    )
                }
            }
        }

        override fun updateUI(position: Int) {
            val product = getAdapter().getItem(position) as? ExpiredProduct ?: return
            with(rowBinding) {
                ticketParamTitle.applyTextColor(uiParams.black100)
                ticketParamTitle.text = product.label
                product.image?.let { Glide.with(ticketImage).load(it).into(ticketImage) }
                // The text is left empty when the product has no end date, and also when
                // formatDetailsDate cannot parse that date.
                ticketExpiryDate.text = product.endDate?.formatDetailsDate(root.context)
            }
        }
    }
}
