/*
 * Shows the bought products that are running now, each row with a progress ring of the time left,
 * and opens the matching details screen on a tap. Each boughtProducts emission of the shared view
 * model reaches onViewCreated, which wraps every active product in an ActiveTicketData with its
 * remaining time and hands the rows to the base adapter. The holders read the rows back by
 * position in updateUI. A tap goes from the holder's click listener to onClickAction, which picks
 * the details screen and passes the product on as its JSON text.
 */
package group.flowbird.transit.fragment.viewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import lordeno.response.model.LayoutType
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitActiveTicketBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.progressbar.SmallCircleProgress
import group.flowbird.transit.fragment.details.ActiveDetailsTicketFragment
import group.flowbird.transit.fragment.details.OngoingActiveDetailsTicketFragment
import group.flowbird.transit.fragment.details.OngoingUnlockActiveDetailsTicketFragment
import group.flowbird.transit.fragment.details.ParkingDetailsTicketFragment
import group.flowbird.transit.utils.getImage
import group.flowbird.transit.utils.getRestProgressTime
import group.flowbird.transit.utils.getStartDateUtcFormatted
import group.flowbird.transit.utils.typeOfTicket
import group.flowbird.transit.utils.DateUtil

/**
 * Tab of the tickets screen with the tickets running now, each with the time it has left; a tap
 * opens the ticket's details.
 */
class ActiveTicketTransitListFragment : AllTicketsTransitAbstractFragment() {

    override val noResultTextId: Int? = null

    override val buttonTextId: Int? = R.string.transit_buy_pass_screen_title

    /**
     * Parking sessions always open the parking details. For any other product, the callback that
     * typeOfTicket runs sets the screen, and ActiveDetailsTicketFragment is kept when no callback
     * runs.
     */
    override val onClickAction: ((Int) -> Unit) = { position ->
        (getAdapter().getItem(position) as? ActiveTicketData)?.boughtProduct?.let { product ->
            val details = when {
                product.layout == LayoutType.PARKING_SESSION -> ParkingDetailsTicketFragment::class.java
                else -> {
                    var screen: Class<*> = ActiveDetailsTicketFragment::class.java
                    product.typeOfTicket(
                        ongoingAbt = { screen = OngoingActiveDetailsTicketFragment::class.java },
                        simpleAbt = { screen = OngoingUnlockActiveDetailsTicketFragment::class.java },
                        notAbt = { screen = ActiveDetailsTicketFragment::class.java }
                    )
                    screen
                }
            }
            // Nothing opens when the fragment has no screenManager. The details screen gets the
            // product as JSON text under the key product.
            screenManager?.goToFragment(details.canonicalName, bundleOf("product" to product.jsonDataAsString))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh?.setOnRefreshListener { model.updateData() }
        // Only a true value starts the refresh spinner; it is stopped once the products arrive
        // below.
        model.isLoading.observe(viewLifecycleOwner) { if (it) startRefreshing() }
        // Each emission replaces all rows. The remaining time is worked out once here, from the
        // end date and the formatted start date, so it is a snapshot taken when the products
        // arrive.
        model.boughtProducts.observe(viewLifecycleOwner) { parsed ->
            val rows = parsed.activeProducts.map { product ->
                ActiveTicketData(
                    product,
                    getRestProgressTime(
                        product.dataBlock?.dataBlockContent?.dataBlockData?.endDate,
                        product.getStartDateUtcFormatted()
                    )
                )
            }
            getAdapter().setItems(rows)
            stopRefreshing(rows.isNotEmpty())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ActiveTicketHolder(TransitActiveTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class ActiveTicketHolder(private val rowBinding: TransitActiveTicketBinding) : ViewHolder(rowBinding.root) {

        init {
            rowBinding.ticketRoot.setOnClickListener {
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is being
                // removed or is not bound, so such taps are dropped before they reach getItem.
                bindingAdapterPosition.takeIf { it >= 0 }?.let { onClickAction(it) }
            }
        }

        override fun updateUI(position: Int) {
            val row = getAdapter().getItem(position) as? ActiveTicketData ?: return
            val product = row.boughtProduct
            with(rowBinding) {
                ticketParamTitle.applyTextColor(uiParams.black100)
                ticketParamTitle.text = product.dataBlockInfo?.label
                product.getImage()?.let { Glide.with(ticketImage).load(it).into(ticketImage) }
                // Total length of the ticket in seconds, which is the full span of the ring. A
                // start at 10:00:00 and an end at 11:30:00 UTC give 5,400,000 ms / 1000 = 5400. A
                // missing or unparsable date counts as 0 ms.
                val fullTime = ((DateUtil.parseFullDate(product.dataBlock?.dataBlockContent?.dataBlockData?.endDate) -
                        DateUtil.parseFullDate(product.getStartDateUtcFormatted())) / 1000).toInt()
                progressTime.initProgress(SmallCircleProgress(), uiParams, fullTime, row.remainingTime)
            }
        }

        // Moves the ring to new full and remaining times without binding the title and image
        // again.
        override fun updateTime(fullTime: Int, restTime: Int) {
            rowBinding.progressTime.applyState(fullTime, restTime)
        }
    }
}
